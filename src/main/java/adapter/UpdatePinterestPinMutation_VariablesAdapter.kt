/*
 * Writes the accountID of UpdatePinterestPinMutation and its optional pin input object as members
 * of a JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.PinUpdateInput_InputAdapter
import unnamed.UpdatePinterestPinMutation

object UpdatePinterestPinMutation_VariablesAdapter : Adapter<UpdatePinterestPinMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePinterestPinMutation {
    // Any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePinterestPinMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("pin")
    // nullable() wraps the object adapter so that a null pin becomes JSON null. The key is written
    // either way, so the JSON carries an explicit null rather than leaving the key out.
    PinUpdateInput_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pin)
  }
}
