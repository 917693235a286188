/*
 * Writes the id and type variables of UnlinkAccountMutation as members of a JSON object the caller
 * has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.adapter.AccountType_ResponseAdapter
import unnamed.UnlinkAccountMutation

object UnlinkAccountMutation_VariablesAdapter : Adapter<UnlinkAccountMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAccountMutation {
    // Any attempt to read throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnlinkAccountMutation
  ) {
    writer.name("id")
    // id is written first, as a non-null string.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    // type goes through its own type's adapter rather than StringAdapter, unlike the string type
    // variable of AddCalendarEventMutation.
    AccountType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
