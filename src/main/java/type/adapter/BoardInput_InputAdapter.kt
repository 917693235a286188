/*
 * Writes a BoardInput as name/value pairs of a request object, emitting a field only when its
 * Optional is Present; reading one back is refused with an exception.
 */
package type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import type.BoardInput

object BoardInput_InputAdapter : Adapter<BoardInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BoardInput {
    // Throws on every call, so this adapter can only serialize.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BoardInput,
  ) {
    // A Present(null) still writes the key followed by JSON null, while Absent writes nothing at
    // all.
    if(value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.name as
          Optional.Present))
    }
    if(value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.id as
          Optional.Present))
    }
    if(value.privacy is Optional.Present) {
      writer.name("privacy")
      // privacy goes through boardPrivacy_ResponseAdapter wrapped in nullable, so a Present(null)
      // is written as null without reaching that adapter.
      boardPrivacy_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters,
          (value.privacy as Optional.Present))
    }
    if(value.scheduleDate is Optional.Present) {
      writer.name("scheduleDate")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, (value.scheduleDate as
          Optional.Present))
    }
  }
}
