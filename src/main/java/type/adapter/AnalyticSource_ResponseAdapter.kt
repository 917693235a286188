/*
 * Maps AnalyticSource to and from its JSON string. fromJson matches the read string against the
 * known names, and toJson writes rawValue.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.AnalyticSource

object AnalyticSource_ResponseAdapter : Adapter<AnalyticSource> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnalyticSource {
    // Matching is exact and case-sensitive, so "all" does not become ALL and instead lands in
    // UNKNOWN__("all").
    return when(val __value = reader.nextString()!!) {
      "YOUR_PINS" -> AnalyticSource.YOUR_PINS
      "ALL" -> AnalyticSource.ALL
      "OTHER_PINS" -> AnalyticSource.OTHER_PINS
      else -> AnalyticSource.UNKNOWN__(__value)
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AnalyticSource,
  ) {
    writer.value(value.rawValue)
  }
}
