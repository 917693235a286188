/*
 * Converts the JSON response of PinterestBoardsQuery into its Data and Board classes and writes
 * them back out. Data reads the "boards" array and hands each element to Board through the
 * nullable, list and obj wrappers, so both the array and any entry in it may be null. Reading
 * accepts keys in any order, while writing emits them in the fixed order of the code.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import unnamed.PinterestBoardsQuery

public object PinterestBoardsQuery_ResponseAdapter {
  public object Data : Adapter<PinterestBoardsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("boards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestBoardsQuery.Data {
      var _boards: List<PinterestBoardsQuery.Board?>? = null
      while (true) {
        // selectName gives the position of the next matched name in RESPONSE_NAMES, so the when
        // branches must keep the list's order; a result with no branch ends the loop, and a key
        // that never arrives leaves its variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _boards = nullable(list(nullable(obj(Board)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestBoardsQuery.Data(
        boards = _boards
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestBoardsQuery.Data,
    ) {
      writer.name("boards")
      nullable(list(nullable(obj(Board)))).toJson(writer, customScalarAdapters, value.boards)
    }
  }

  public object Board : Adapter<PinterestBoardsQuery.Board> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "id", "privacy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestBoardsQuery.Board {
      var _name: String? = null
      var _id: String? = null
      var _privacy: String? = null
      while (true) {
        // Index 0 is name and 1 is id here, the reverse of the Board adapter for the pin query, so
        // {"id":"b1"} gives id = "b1" and name = null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _privacy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestBoardsQuery.Board(
        name = _name,
        id = _id,
        privacy = _privacy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestBoardsQuery.Board,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("privacy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
