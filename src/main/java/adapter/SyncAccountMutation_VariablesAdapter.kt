/*
 * Writes the accountID variable of SyncAccountMutation as a string member of a JSON object the
 * caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.SyncAccountMutation

object SyncAccountMutation_VariablesAdapter : Adapter<SyncAccountMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncAccountMutation {
    // Throws IllegalStateException on every call, since this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SyncAccountMutation
  ) {
    // The caller supplies the surrounding object, and this method writes only this member.
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
  }
}
