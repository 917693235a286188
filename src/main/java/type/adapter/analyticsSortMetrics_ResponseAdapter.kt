/*
 * Converts analyticsSortMetrics values to and from their JSON string names. fromJson reads one
 * string and picks the matching constant by exact comparison. toJson writes the value's rawValue
 * string.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.analyticsSortMetrics

object analyticsSortMetrics_ResponseAdapter : Adapter<analyticsSortMetrics> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      analyticsSortMetrics {
    // The !! asserts non-null, so a JSON null throws here rather than producing a value.
    val rawValue = reader.nextString()!!
    // Matching is case-sensitive, so "save" does not match SAVE. It falls through to
    // UNKNOWN__("save"), which keeps the received text rather than raising an error.
    return when (rawValue) {
      "ENGAGEMENT_RATE" -> analyticsSortMetrics.ENGAGEMENT_RATE
      "SAVE_RATE" -> analyticsSortMetrics.SAVE_RATE
      "ENGAGEMENT" -> analyticsSortMetrics.ENGAGEMENT
      "CLICKTHROUGH_RATE" -> analyticsSortMetrics.CLICKTHROUGH_RATE
      "CLOSEUP_RATE" -> analyticsSortMetrics.CLOSEUP_RATE
      "CLICKTHROUGH" -> analyticsSortMetrics.CLICKTHROUGH
      "SAVE" -> analyticsSortMetrics.SAVE
      "IMPRESSION" -> analyticsSortMetrics.IMPRESSION
      "CLOSEUP" -> analyticsSortMetrics.CLOSEUP
      else -> analyticsSortMetrics.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: analyticsSortMetrics
  ) {
    writer.value(value.rawValue)
  }
}
