/*
 * Reads and writes the JSON result of the addPin mutation: Data holds one nullable addPin object,
 * parsed by AddPin, which in turn parses a nullable board through Board. Each fromJson keeps one
 * nullable local per field and fills it as reader.selectName matches keys against RESPONSE_NAMES.
 * It builds the model once the loop ends, so absent keys stay null. Each toJson writes every field
 * name in a fixed order with the matching scalar or nested adapter, nulls included. Nested objects
 * go through obj().nullable(), which turns a JSON null into null and otherwise runs the inner
 * adapter on the object's fields.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import type.ContentType
import type.adapter.ContentType_ResponseAdapter
import unnamed.AddPinterestPinMutation

// Adapter that maps GraphQL `addPin` responses into `AddPinterestPinMutation.Data`.
object AddPinterestPinMutation_ResponseAdapter {
  // Adapter converting the top-level mutation data object.
  object Data : Adapter<AddPinterestPinMutation.Data> {
    /**
     * The when in fromJson branches on the index selectName returns for this list, so position 0
     * must stay addPin.
     */
    val RESPONSE_NAMES: List<String> = listOf(
    "addPin"
    )

    /**
     * Keys may arrive in any order; if addPin never appears, Data is built with addPin null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPinterestPinMutation.Data {
      var _addPin: AddPinterestPinMutation.AddPin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives null through nullable(); otherwise obj() lets AddPin read the nested
          // object's fields. A repeated key overwrites the earlier value.
          0 -> _addPin = AddPin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddPinterestPinMutation.Data(
        addPin = _addPin
      )
    }

    /**
     * This method calls no beginObject or endObject itself; it writes only the name and value into
     * whatever object the writer has open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddPinterestPinMutation.Data) {
      writer.name("addPin")
      AddPin.obj().nullable().toJson(writer, customScalarAdapters, value.addPin)
    }
  }

  // Adapter converting individual `AddPin` payloads from the mutation response.
  object AddPin : Adapter<AddPinterestPinMutation.AddPin> {
    /**
     * Branches in fromJson match positions in this list, so reordering names shifts every branch:
     * swapping id and tag would store the id value in _tag.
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
    "modifiedAt"
    )

    /**
     * Every field starts null and only a matched key assigns it. For example, {"posted": true,
     * "id": "p1"} takes branch 10 and then branch 0. The result is an AddPin with posted true, id
     * p1, and the other sixteen fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPinterestPinMutation.AddPin {
      var _id: String? = null
      var _tag: String? = null
      var _pinterestID: String? = null
      var _description: String? = null
      var _imageUrl: String? = null
      var _sourceUrl: String? = null
      var _thumbnailUrl: String? = null
      var _largeUrl: String? = null
      var _board: AddPinterestPinMutation.Board? = null
      var _scheduleDate: Any? = null
      var _posted: Boolean? = null
      var _createdAt: String? = null
      var _contentType: ContentType? = null
      var _originalWidth: Int? = null
      var _originalHeight: Int? = null
      var _title: String? = null
      var _pinterestError: String? = null
      var _modifiedAt: Any? = null
      // Any selectName result that is not a listed index ends the loop; for duplicate keys, the
      // last value read is kept.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pinterestID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _largeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() hands the nested object's fields to the Board adapter, and nullable() maps a
          // JSON null board to null.
          8 -> _board = Board.obj().nullable().fromJson(reader, customScalarAdapters)
          // scheduleDate is read untyped through NullableAnyAdapter, so it holds whatever JSON
          // value arrived rather than a parsed date.
          9 -> _scheduleDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _posted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Decoding of contentType is delegated to ContentType_ResponseAdapter; nullable() turns
          // a JSON null into a null ContentType.
          12 -> _contentType = ContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          13 -> _originalWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _originalHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _pinterestError = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // modifiedAt, like scheduleDate, stays an untyped Any? value.
          17 -> _modifiedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddPinterestPinMutation.AddPin(
        id = _id,
        tag = _tag,
        pinterestID = _pinterestID,
        description = _description,
        imageUrl = _imageUrl,
        sourceUrl = _sourceUrl,
        thumbnailUrl = _thumbnailUrl,
        largeUrl = _largeUrl,
        board = _board,
        scheduleDate = _scheduleDate,
        posted = _posted,
        createdAt = _createdAt,
        contentType = _contentType,
        originalWidth = _originalWidth,
        originalHeight = _originalHeight,
        title = _title,
        pinterestError = _pinterestError,
        modifiedAt = _modifiedAt
      )
    }

    /**
     * Output order follows these statements, not the order in which fields were read. Every field
     * is written even when null, so a read-then-write turns missing keys into explicit nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddPinterestPinMutation.AddPin) {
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
      // Uses the same obj().nullable() pair as reading, so a null board is written as a JSON null.
      Board.obj().nullable().toJson(writer, customScalarAdapters, value.board)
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
      // Written with the same untyped adapter that read it, so no conversion is applied here.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.modifiedAt)
    }
  }

  // Adapter converting nested board information on the mutation response.
  object Board : Adapter<AddPinterestPinMutation.Board> {
    /**
     * The same positional rule applies here: indices 0 to 2 in fromJson stand for id, name and
     * privacy, in that order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "privacy"
    )

    /**
     * All three fields are plain nullable strings. A board object without privacy, for example,
     * returns a Board whose privacy is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddPinterestPinMutation.Board {
      var _id: String? = null
      var _name: String? = null
      var _privacy: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _privacy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddPinterestPinMutation.Board(
        id = _id,
        name = _name,
        privacy = _privacy
      )
    }

    /**
     * All three names are written even when their values are null, matching the fields fromJson
     * accepts.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddPinterestPinMutation.Board) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("privacy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
