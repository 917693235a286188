/*
 * Converts MediaType enum values to and from JSON strings, recognizing exactly the four listed
 * names. Any other string, including a differently cased one such as "Video", is kept in
 * UNKNOWN__. toJson writes rawValue, so such a value goes back out as it came in.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.MediaType

object MediaType_ResponseAdapter : Adapter<MediaType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    // Values not listed here map to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return when(rawValue) {
      "carousel" -> type.MediaType.carousel
      "image" -> type.MediaType.image
      "story" -> type.MediaType.story
      "video" -> type.MediaType.video
      else -> type.MediaType.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaType,
  ) {
    writer.value(value.rawValue)
  }
}
