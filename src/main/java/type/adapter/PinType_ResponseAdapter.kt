/*
 * Converts PinType enum values to and from JSON strings, recognizing six names. Matching is exact,
 * so "Posted" or "scheduled_posted" become UNKNOWN__ holding that string, and toJson writes
 * rawValue, so the string is written back unchanged. A JSON null makes the !! on nextString throw
 * instead of producing a value.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.PinType

object PinType_ResponseAdapter : Adapter<PinType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinType {
    // Values not listed here map to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return when(rawValue) {
      "posted" -> type.PinType.posted
      "contentPosted" -> type.PinType.contentPosted
      "scheduled" -> type.PinType.scheduled
      "unscheduled" -> type.PinType.unscheduled
      "scheduledPosted" -> type.PinType.scheduledPosted
      "content" -> type.PinType.content
      else -> type.PinType.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinType,
  ) {
    writer.value(value.rawValue)
  }
}
