/*
 * Writes the three variables of AddPinterestBoardMutation as members of a JSON object the caller
 * has opened, in the order accountID, boardName, boardPrivacy.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.adapter.boardPrivacy_ResponseAdapter
import unnamed.AddPinterestBoardMutation

object AddPinterestBoardMutation_VariablesAdapter : Adapter<AddPinterestBoardMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPinterestBoardMutation {
    // The variables are write-only here, and parsing them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddPinterestBoardMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("boardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.boardName)
    writer.name("boardPrivacy")
    // boardPrivacy is written through its own type's adapter rather than StringAdapter, so its
    // JSON form is whatever that adapter produces for the value.
    boardPrivacy_ResponseAdapter.toJson(writer, customScalarAdapters, value.boardPrivacy)
  }
}
