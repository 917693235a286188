/*
 * Serializes the variables of AnalyzeEngagementInsightsQuery into a JSON object the caller has
 * opened. These are the same accountId, startDate and endDate that the audience-insights query
 * sends.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.AnalyzeEngagementInsightsQuery

object AnalyzeEngagementInsightsQuery_VariablesAdapter : Adapter<AnalyzeEngagementInsightsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeEngagementInsightsQuery {
    // The variables only flow outward, so fromJson always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnalyzeEngagementInsightsQuery
  ) {
    // Member names are case-sensitive: this query's key is accountId, unlike the accountID key
    // used by the calendar and Pinterest adapters.
    writer.name("accountId")
    // IntAdapter writes accountId as a JSON number, not as a string.
    IntAdapter.toJson(writer, customScalarAdapters, value.accountId)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
  }
}
