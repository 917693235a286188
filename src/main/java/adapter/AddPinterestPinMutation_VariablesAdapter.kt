/*
 * Writes the variables of AddPinterestPinMutation, accountID and the pin input object, as members
 * of a JSON object the caller has already opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.PinAddInput_InputAdapter
import unnamed.AddPinterestPinMutation

object AddPinterestPinMutation_VariablesAdapter : Adapter<AddPinterestPinMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPinterestPinMutation {
    // Throws on every call, because this adapter only writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddPinterestPinMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("pin")
    // obj() lets the input-object adapter write a nested object, and nullable() writes JSON null
    // when pin is null instead of calling that adapter.
    PinAddInput_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pin)
  }
}
