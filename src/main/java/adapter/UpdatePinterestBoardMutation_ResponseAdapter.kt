/*
 * Reads and writes the JSON response of UpdatePinterestBoardMutation, going from Data to the
 * optional nested UpdateBoard object. Every field here is nullable, so absent values give null
 * properties instead of exceptions. The two adapters share nothing except their constant name
 * lists.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.UpdatePinterestBoardMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdatePinterestBoardMutation_ResponseAdapter {
  // Type: UpdatePinterestBoardMutation.Data
  object Data : Adapter<UpdatePinterestBoardMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateBoard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePinterestBoardMutation.Data {
      var updateBoard: UpdatePinterestBoardMutation.UpdateBoard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null board to a null updateBoard; a missing field leaves it
          // null as well.
          0 -> updateBoard = UpdateBoard.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePinterestBoardMutation.Data(
        updateBoard = updateBoard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePinterestBoardMutation.Data
    ) {
      writer.name("updateBoard")
      UpdateBoard.obj().nullable().toJson(writer, customScalarAdapters, value.updateBoard)
    }
  }

  // Type: UpdatePinterestBoardMutation.UpdateBoard
  object UpdateBoard : Adapter<UpdatePinterestBoardMutation.UpdateBoard> {
    /**
     * Index 0 is name, 1 is id and 2 is privacy; the when branches depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "id", "privacy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePinterestBoardMutation.UpdateBoard {
      var name: String? = null
      var id: String? = null
      var privacy: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullableStringAdapter accepts JSON null, so each field may end up null whether it is
          // absent or explicitly null.
          0 -> name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> privacy = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! here, so {"id":"b1"} yields a board whose name and privacy are null.
      return UpdatePinterestBoardMutation.UpdateBoard(
        name = name,
        id = id,
        privacy = privacy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdatePinterestBoardMutation.UpdateBoard
    ) {
      // Each name is written unconditionally, even when its value is null.
      writer.name("name")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("privacy")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
