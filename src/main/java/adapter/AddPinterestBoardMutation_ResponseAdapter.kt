/*
 * Converts the AddPinterestBoardMutation response between JSON and its Kotlin model. Data wraps
 * one optional AddBoard object, read and written through obj() so that the inner adapter handles
 * the object around it. AddBoard gathers three optional strings while selectName keeps matching,
 * then builds the model. Its toJson writes the same three keys back in list order.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import unnamed.AddPinterestBoardMutation

object AddPinterestBoardMutation_ResponseAdapter {

  /**
   * @see [unnamed.AddPinterestBoardMutation.Data]
   */
  object Data : Adapter<AddPinterestBoardMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("addBoard")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): AddPinterestBoardMutation.Data {
      var addBoard: AddPinterestBoardMutation.AddBoard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key and JSON null both leave addBoard as null.
          0 -> addBoard = AddBoard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddPinterestBoardMutation.Data(
          addBoard = addBoard
      )
    }

    /**
     * Writes only the key and its value, so the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddPinterestBoardMutation.Data) {
      writer.name("addBoard")
      AddBoard.obj().nullable().toJson(writer, customScalarAdapters, value.addBoard)
    }
  }

  /**
   * @see [unnamed.AddPinterestBoardMutation.AddBoard]
   */
  object AddBoard : Adapter<AddPinterestBoardMutation.AddBoard> {
    /**
     * Index i here must match branch i in fromJson, so any added name has to be appended together
     * with its branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "id", "privacy")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): AddPinterestBoardMutation.AddBoard {
      var name: String? = null
      var id: String? = null
      var privacy: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All three fields, id included, use nullableStringAdapter. A board object with no id
          // therefore still builds, with id set to null.
          0 -> name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> privacy = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddPinterestBoardMutation.AddBoard(
          name = name,
          id = id,
          privacy = privacy
      )
    }

    /**
     * Always writes name, id and privacy, including nulls, so a key that was missing on input
     * comes back as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: AddPinterestBoardMutation.AddBoard) {
      writer.name("name")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("privacy")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
