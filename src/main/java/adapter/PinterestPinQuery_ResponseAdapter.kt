/*
 * Converts the JSON response of PinterestPinQuery into its Data, Pin and Board classes and writes
 * them back out. Data reads "pin" through Pin, and Pin reads "board" through Board. Each nested
 * object goes through obj() inside nullable(), since neither Pin nor Board opens or closes a JSON
 * object itself. Every field is nullable, so a missing key and a JSON null both leave the field
 * null. Reading accepts keys in any order, while writing emits all keys, nulls included, in the
 * order the code lists them.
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
import unnamed.PinterestPinQuery

public object PinterestPinQuery_ResponseAdapter {
  public object Data : Adapter<PinterestPinQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("pin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestPinQuery.Data {
      var _pin: PinterestPinQuery.Pin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper lets "pin": null produce a Data whose pin is null without
          // calling Pin.fromJson.
          0 -> _pin = nullable(obj(Pin)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestPinQuery.Data(
        pin = _pin
      )
    }

    /**
     * "pin" is always written, as JSON null when value.pin is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinQuery.Data,
    ) {
      writer.name("pin")
      nullable(obj(Pin)).toJson(writer, customScalarAdapters, value.pin)
    }
  }

  public object Pin : Adapter<PinterestPinQuery.Pin> {
    /**
     * The position of each name is the number used in the when of fromJson, for example "board" is
     * 8 and "isVideo" is 17, so adding or moving a name means renumbering every branch after it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "tag", "pinterestID", "description",
        "imageUrl", "sourceUrl", "thumbnailUrl", "largeUrl", "board", "scheduleDate", "posted",
        "contentType", "createdAt", "originalWidth", "originalHeight", "title", "pinterestError",
        "isVideo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestPinQuery.Pin {
      // Each variable starts null and stays null if its key never comes, so a response of only
      // {"id":"p1"} gives a Pin with id set and the other 17 fields null.
      var _id: String? = null
      var _tag: String? = null
      var _pinterestID: String? = null
      var _description: String? = null
      var _imageUrl: String? = null
      var _sourceUrl: String? = null
      var _thumbnailUrl: String? = null
      var _largeUrl: String? = null
      var _board: PinterestPinQuery.Board? = null
      var _scheduleDate: Any? = null
      var _posted: Boolean? = null
      var _contentType: ContentType? = null
      var _createdAt: String? = null
      var _originalWidth: Int? = null
      var _originalHeight: Int? = null
      var _title: String? = null
      var _pinterestError: String? = null
      var _isVideo: Boolean? = null
      while (true) {
        // When a key repeats, the later value overwrites the earlier one; the loop ends once
        // selectName returns a number with no branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pinterestID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _sourceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _largeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _board = nullable(obj(Board)).fromJson(reader, customScalarAdapters)
          // scheduleDate has no fixed type: NullableAnyAdapter keeps whatever JSON value arrives,
          // so callers get Any? and must check its runtime type.
          9 -> _scheduleDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _posted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper maps a JSON null to null before ContentType_ResponseAdapter is
          // reached.
          11 -> _contentType = nullable(ContentType_ResponseAdapter).fromJson(reader,
              customScalarAdapters)
          12 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _originalWidth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _originalHeight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _pinterestError = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _isVideo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestPinQuery.Pin(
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
        contentType = _contentType,
        createdAt = _createdAt,
        originalWidth = _originalWidth,
        originalHeight = _originalHeight,
        title = _title,
        pinterestError = _pinterestError,
        isVideo = _isVideo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinQuery.Pin,
    ) {
      // Keys are written in RESPONSE_NAMES order, with null fields written as JSON null, so
      // fromJson followed by toJson yields all 18 keys even when the input had fewer.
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
      // Board's own toJson writes only name/value pairs, so obj() supplies the surrounding braces
      // under "board".
      nullable(obj(Board)).toJson(writer, customScalarAdapters, value.board)

      writer.name("scheduleDate")
      // The untyped value is written back in the JSON shape it was read in.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduleDate)

      writer.name("posted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.posted)

      writer.name("contentType")
      nullable(ContentType_ResponseAdapter).toJson(writer, customScalarAdapters, value.contentType)

      writer.name("createdAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("originalWidth")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.originalWidth)

      writer.name("originalHeight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.originalHeight)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("pinterestError")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pinterestError)

      writer.name("isVideo")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVideo)
    }
  }

  public object Board : Adapter<PinterestPinQuery.Board> {
    /**
     * Here id is index 0 and name index 1, the reverse of the Board adapter of the boards query;
     * each query keeps its own Board type and adapter, so the two must not be swapped.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "privacy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestPinQuery.Board {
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
      return PinterestPinQuery.Board(
        id = _id,
        name = _name,
        privacy = _privacy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinQuery.Board,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("privacy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }
}
