/*
 * Converts the JSON response of the batch pin mutation into nested Kotlin objects and back. Data
 * reads the top-level batchAddPin list and passes each element to BatchAddPin, which passes its
 * board object to Board; each toJson walks the same chain in the other direction. Each fromJson
 * loops on selectName against its RESPONSE_NAMES, so keys may arrive in any order and absent keys
 * stay null. The toJson methods write only names and values and leave the enclosing object braces
 * to their caller, which for nested types is the obj wrapper.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.ContentType
import type.adapter.ContentType_ResponseAdapter
import unnamed.BatchAddPinterestPinsMutation

// @formatter:off
object BatchAddPinterestPinsMutation_ResponseAdapter {
  object Data : Adapter<BatchAddPinterestPinsMutation.Data> {
    /**
     * A name's position in this list is the number the when branch in fromJson matches, so
     * reordering the list without renumbering the branches would put values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "batchAddPin",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): BatchAddPinterestPinsMutation.Data {
      // Stays null if the response has no batchAddPin key.
      var batchAddPin: List<BatchAddPinterestPinsMutation.BatchAddPin?>? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES; any result without a
        // branch ends the loop, and the object is built from whatever was matched before that.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the outside in: the whole list may be null, and each element may
          // be null or an object decoded by BatchAddPin; for example [null, {"id":"a"}] gives a
          // two-element list whose first entry is null.
          0 -> batchAddPin =
              BatchAddPin.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BatchAddPinterestPinsMutation.Data(
        batchAddPin = batchAddPin
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: BatchAddPinterestPinsMutation.Data) {
      // Always writes the key, with a JSON null when the list is null, and uses the same chain as
      // fromJson.
      writer.name("batchAddPin")
      BatchAddPin.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.batchAddPin)
    }
  }

  object BatchAddPin : Adapter<BatchAddPinterestPinsMutation.BatchAddPin> {
    /**
     * The order sets the branch numbers in fromJson; for example "board" is at position 8 and is
     * handled by branch 8.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "tag",
      "pinterestID",
      "description",
      "imageUrl",
      "sourceUrl",
      "thumbnailUrl",
      "largeUrl",
      "board",
      "scheduleDate",
      "posted",
      "createdAt",
      "contentType",
      "originalWidth",
      "originalHeight",
      "title",
      "pinterestError",
      "modifiedAt",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): BatchAddPinterestPinsMutation.BatchAddPin {
      // Every field starts as null and stays null if its key never appears; if a key is repeated,
      // the later value overwrites the earlier one.
      var id: String? = null
      var tag: String? = null
      var pinterestID: String? = null
      var description: String? = null
      var imageUrl: String? = null
      var sourceUrl: String? = null
      var thumbnailUrl: String? = null
      var largeUrl: String? = null
      var board: BatchAddPinterestPinsMutation.Board? = null
      var scheduleDate: Any? = null
      var posted: Boolean? = null
      var createdAt: String? = null
      var contentType: ContentType? = null
      var originalWidth: Int? = null
      var originalHeight: Int? = null
      var title: String? = null
      var pinterestError: String? = null
      var modifiedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> pinterestID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> largeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested board object is decoded by Board, and a JSON null stays null.
          8 -> board =
              Board.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Read without a type, so the value keeps whatever form the reader produces instead of
          // being parsed as a date; modifiedAt is handled the same way.
          9 -> scheduleDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> posted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is wrapped with nullable so that a JSON null is accepted.
          12 -> contentType =
              ContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          13 -> originalWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> originalHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> pinterestError = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> modifiedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BatchAddPinterestPinsMutation.BatchAddPin(
        id = id,
        tag = tag,
        pinterestID = pinterestID,
        description = description,
        imageUrl = imageUrl,
        sourceUrl = sourceUrl,
        thumbnailUrl = thumbnailUrl,
        largeUrl = largeUrl,
        board = board,
        scheduleDate = scheduleDate,
        posted = posted,
        createdAt = createdAt,
        contentType = contentType,
        originalWidth = originalWidth,
        originalHeight = originalHeight,
        title = title,
        pinterestError = pinterestError,
        modifiedAt = modifiedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: BatchAddPinterestPinsMutation.BatchAddPin) {
      // Writes all eighteen keys in RESPONSE_NAMES order, null values included, with the same
      // adapter for each field that fromJson uses.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
      writer.name("pinterestID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pinterestID)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("sourceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("largeUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.largeUrl)
      writer.name("board")
      // Uses the same null-tolerant object wrapper as the read path.
      Board.obj(false).nullable().toJson(writer, customScalarAdapters, value.board)
      writer.name("scheduleDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduleDate)
      writer.name("posted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.posted)
      writer.name("createdAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("contentType")
      ContentType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentType)
      writer.name("originalWidth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.originalWidth)
      writer.name("originalHeight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.originalHeight)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("pinterestError")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pinterestError)
      writer.name("modifiedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.modifiedAt)
    }
  }

  /**
   * Decodes the board object nested inside each pin into three nullable strings.
   */
  object Board : Adapter<BatchAddPinterestPinsMutation.Board> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "privacy",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): BatchAddPinterestPinsMutation.Board {
      var id: String? = null
      var name: String? = null
      var privacy: String? = null
      // Uses the same selectName loop as the other adapters, so missing keys stay null and an
      // unmatched result ends the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> privacy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BatchAddPinterestPinsMutation.Board(
        id = id,
        name = name,
        privacy = privacy
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters:
        CustomScalarAdapters, value: BatchAddPinterestPinsMutation.Board) {
      // Writes all three keys, including null values.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("privacy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
