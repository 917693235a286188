/*
 * Converts ContentType enum values to and from their JSON string form. Matching is exact and
 * case-sensitive, so "Image" becomes UNKNOWN__("Image"). toJson writes rawValue, so an unknown
 * string is written back as it was read.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.ContentType

object ContentType_ResponseAdapter : Adapter<ContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContentType {
    // Values not listed here map to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return when(rawValue) {
      "image" -> type.ContentType.image
      "video" -> type.ContentType.video
      else -> type.ContentType.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentType,
  ) {
    writer.value(value.rawValue)
  }
}
