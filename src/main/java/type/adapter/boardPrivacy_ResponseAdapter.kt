/*
 * Converts boardPrivacy between lowercase JSON strings and its values. Unmatched strings become
 * UNKNOWN__ holding the text, and toJson writes rawValue.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.boardPrivacy

object boardPrivacy_ResponseAdapter : Adapter<boardPrivacy> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      boardPrivacy {
    val rawValue = reader.nextString()!!
    // The JSON text and the Kotlin name differ for two entries: "protected" maps to protected_ and
    // "public" to public_. Look these up by string, not by constant name.
    return when (rawValue) {
      "protected" -> boardPrivacy.protected_
      "secret" -> boardPrivacy.secret
      "public" -> boardPrivacy.public_
      else -> boardPrivacy.UNKNOWN__(rawValue)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: boardPrivacy
  ) {
    writer.value(value.rawValue)
  }
}
