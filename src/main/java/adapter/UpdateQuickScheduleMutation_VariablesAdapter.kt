/*
 * Writes the accountID of UpdateQuickScheduleMutation and its timeSlots list as members of a JSON
 * object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.adapter.QuickScheduleInput_InputAdapter
import unnamed.UpdateQuickScheduleMutation

object UpdateQuickScheduleMutation_VariablesAdapter : Adapter<UpdateQuickScheduleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateQuickScheduleMutation {
    // Throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateQuickScheduleMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("timeSlots")
    // Read the chain from the inside out: obj() writes one slot as an object, nullable() lets a
    // slot be null, and list() writes the array. The list itself must be non-null while its
    // entries may be null, so [slot, null] is sent as [{...}, null].
    QuickScheduleInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.timeSlots)
  }
}
