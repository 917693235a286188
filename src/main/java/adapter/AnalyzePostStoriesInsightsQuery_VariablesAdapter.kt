/*
 * Writes the variables of AnalyzePostStoriesInsightsQuery as named JSON fields and refuses to read
 * them back.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.adapter.MediaType_ResponseAdapter
import unnamed.AnalyzePostStoriesInsightsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "unused")
object AnalyzePostStoriesInsightsQuery_VariablesAdapter :
    Adapter<AnalyzePostStoriesInsightsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnalyzePostStoriesInsightsQuery {
    // These variables are only ever written, so reading them always throws instead of returning a
    // query.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnalyzePostStoriesInsightsQuery
  ) {
    // IntAdapter and StringAdapter take non-null values, so accountId, startDate and endDate must
    // be set. The dates are written as plain strings with no format check here.
    writer.name("accountId")
    IntAdapter.toJson(writer, customScalarAdapters, value.accountId)
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("mediaType")
    // mediaType is written by MediaType_ResponseAdapter, which decides its JSON form.
    MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
  }
}
