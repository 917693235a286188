/*
 * Writes the userID of UpdateCalendarSettingsMutation and its list of settings input objects as
 * members of a JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import type.adapter.RegionInput_InputAdapter
import unnamed.UpdateCalendarSettingsMutation

object UpdateCalendarSettingsMutation_VariablesAdapter : Adapter<UpdateCalendarSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCalendarSettingsMutation {
    // Throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateCalendarSettingsMutation
  ) {
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("settings")
    // obj() writes each element as a nested object and list() wraps the elements in a JSON array.
    // Neither the list nor its elements may be null, and an empty list is written as [].
    RegionInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.settings)
  }
}
