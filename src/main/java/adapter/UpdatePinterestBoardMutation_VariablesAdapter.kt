/*
 * Writes the accountID, boardID and newBoardName variables of UpdatePinterestBoardMutation as
 * string members of a JSON object the caller has opened.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import unnamed.UpdatePinterestBoardMutation

object UpdatePinterestBoardMutation_VariablesAdapter : Adapter<UpdatePinterestBoardMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePinterestBoardMutation {
    // Reading is not supported and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePinterestBoardMutation
  ) {
    writer.name("accountID")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountID)
    writer.name("boardID")
    StringAdapter.toJson(writer, customScalarAdapters, value.boardID)
    // The new name is sent under the key newBoardName, not boardName as in
    // AddPinterestBoardMutation, and StringAdapter requires it to be non-null.
    writer.name("newBoardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.newBoardName)
  }
}
