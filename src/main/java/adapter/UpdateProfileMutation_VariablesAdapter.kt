/*
 * Writes the single input variable of UpdateProfileMutation, an optional input object, as a member
 * of a JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.UpdateProfileInput_InputAdapter
import unnamed.UpdateProfileMutation

object UpdateProfileMutation_VariablesAdapter : Adapter<UpdateProfileMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProfileMutation {
    // Always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateProfileMutation
  ) {
    writer.name("input")
    // When input is null, nullable() writes JSON null; otherwise obj() writes the input object's
    // fields as a nested object.
    UpdateProfileInput_InputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.input)
  }
}
