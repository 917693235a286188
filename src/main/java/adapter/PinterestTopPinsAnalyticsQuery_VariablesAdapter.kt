/*
 * Writes the five variables of the top-pins analytics query into a JSON request body; it cannot
 * read them back and throws if asked to. The enum-like sortMetrics and analyticSource values are
 * delegated to their own adapters.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.adapter.AnalyticSource_ResponseAdapter
import type.adapter.analyticsSortMetrics_ResponseAdapter
import unnamed.PinterestTopPinsAnalyticsQuery

public object PinterestTopPinsAnalyticsQuery_VariablesAdapter :
    Adapter<PinterestTopPinsAnalyticsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinterestTopPinsAnalyticsQuery {
    // Variables only flow from client to server, so any attempt to parse them throws at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinterestTopPinsAnalyticsQuery,
  ) {
    // Only name/value pairs are written, so the caller must have opened the variables object.
    // StringAdapter is not nullable, so accountID, startDate and endDate must be non-null.
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("sortMetrics")
    // sortMetrics and analyticSource are serialized by the adapters in type.adapter rather than as
    // plain strings here.
    analyticsSortMetrics_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortMetrics)
    writer.name("analyticSource")
    AnalyticSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.analyticSource)
  }
}
