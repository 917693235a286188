/*
 * Converts between JSON and the PinterestPinsQuery model classes, with one adapter object for each
 * nested type. Reading starts at Data1, which passes the "pins" object to Pins. Pins reads a list
 * of Data entries plus a "next" string, and each Data entry passes "board" to Board and "metrics"
 * to Metrics, while its enum fields go to the imported ContentType and VideoReviewStatus adapters.
 * Every fromJson keeps one null-initialised local per field, fills them from the reader in a loop
 * and builds the model at the end, while every toJson writes each field by name in a fixed order.
 * Besides their constant name lists, the adapters hold no state between calls.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "RemoveExplicitTypeArguments",
  "USELESS_CAST",
  "RedundantExplicitType"
)

package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableDoubleAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import type.ContentType
import type.VideoReviewStatus
import type.adapter.ContentType_ResponseAdapter
import type.adapter.VideoReviewStatus_ResponseAdapter
import unnamed.PinterestPinsQuery

object PinterestPinsQuery_ResponseAdapter {
  object Data1 : Adapter<PinterestPinsQuery.Data1> {
    /**
     * A name's position in this list is the index selectName returns, so each numbered when branch
     * must match that position; adding a field means appending its name here and adding a branch
     * with the next number.
     */
    val RESPONSE_NAMES: List<String> = listOf("pins")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestPinsQuery.Data1 {
      // Stays null if the response has no "pins" key, so a missing field and an explicit JSON null
      // give the same result.
      var _pins: PinterestPinsQuery.Pins? = null
      // Reads one field per pass; any selectName result without a branch of its own falls into
      // else -> break and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Pins so the object's braces are handled around its own field loop, and
          // nullable() turns a JSON null into a null Pins without entering that loop.
          0 -> _pins = Pins.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestPinsQuery.Data1(
        pins = _pins
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinsQuery.Data1
    ) {
      // This method writes only name/value pairs and no braces of its own; the braces come from
      // the wrapper, in the same way that Pins, Data, Board and Metrics are wrapped with obj() in
      // this file.
      writer.name("pins")
      // A null pins is still written, as an explicit JSON null, so the "pins" key is present in
      // every output.
      Pins.obj().nullable().toJson(writer, customScalarAdapters, value.pins)
    }
  }

  object Pins : Adapter<PinterestPinsQuery.Pins> {
    val RESPONSE_NAMES: List<String> = listOf("data", "next")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestPinsQuery.Pins {
      // Null here means there is no list at all; inside a list, each element may be null on its
      // own.
      var _data: List<PinterestPinsQuery.Data?>? = null
      var _next: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: Data.obj() reads one pin object, nullable()
          // allows null entries, list() reads the array, and the last nullable() allows the whole
          // array to be null. Example: "data": [{"id":"a"}, null] gives a two-element list whose
          // second element is null.
          0 -> _data = Data.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // next keeps whatever string or null the response sends, unchanged.
          1 -> _next = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestPinsQuery.Pins(
        data = _data,
        next = _next
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinsQuery.Pins
    ) {
      writer.name("data")
      // Uses the same chain as fromJson, so a list read there is written back in the same shape,
      // null entries included.
      Data.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
      writer.name("next")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.next)
    }
  }

  object Data : Adapter<PinterestPinsQuery.Data> {
    /**
     * Twenty names; the when below uses indices 0 to 19 in exactly this order, so inserting a name
     * anywhere but the end shifts every later branch.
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
      "contentType",
      "createdAt",
      "originalWidth",
      "originalHeight",
      "title",
      "pinterestError",
      "metrics",
      "isVideo",
      "videoReviewStatus"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestPinsQuery.Data {
      // Each local starts null and changes only when its key is read; if a key appears twice, the
      // later value replaces the earlier one.
      var _id: String? = null
      var _tag: String? = null
      var _pinterestID: String? = null
      var _description: String? = null
      var _imageUrl: String? = null
      var _sourceUrl: String? = null
      var _thumbnailUrl: String? = null
      var _largeUrl: String? = null
      var _board: PinterestPinsQuery.Board? = null
      var _scheduleDate: Any? = null
      var _posted: Boolean? = null
      var _contentType: ContentType? = null
      var _createdAt: String? = null
      var _originalWidth: Int? = null
      var _originalHeight: Int? = null
      var _title: String? = null
      var _pinterestError: String? = null
      var _metrics: PinterestPinsQuery.Metrics? = null
      var _isVideo: Boolean? = null
      var _videoReviewStatus: VideoReviewStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tag = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pinterestID = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _imageUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _sourceUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _thumbnailUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _largeUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested board goes through obj(), so Board reads its own braces; a JSON null skips
          // Board entirely.
          8 -> _board = Board.obj().nullable().fromJson(reader, customScalarAdapters)
          // scheduleDate uses the any-type adapter, so the value keeps whatever JSON shape
          // arrives, whether string, number, map or list, and is not parsed as a date here.
          9 -> _scheduleDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _posted = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The JSON value is turned into a ContentType by ContentType_ResponseAdapter, and the
          // nullable() wrapper keeps a JSON null as null.
          11 -> _contentType =
              ContentType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> _createdAt = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _originalWidth = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _originalHeight = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _title = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _pinterestError = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _metrics = Metrics.obj().nullable().fromJson(reader, customScalarAdapters)
          18 -> _isVideo = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> _videoReviewStatus =
              VideoReviewStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing checks that any field was present, so an empty pin object {} yields a Data with
      // every property null.
      return PinterestPinsQuery.Data(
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
        metrics = _metrics,
        isVideo = _isVideo,
        videoReviewStatus = _videoReviewStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinsQuery.Data
    ) {
      // Writes all twenty fields in the same order as RESPONSE_NAMES, nulls included, so the
      // output always carries every key.
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tag")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
      writer.name("pinterestID")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.pinterestID)
      writer.name("description")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("sourceUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
      writer.name("thumbnailUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("largeUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.largeUrl)
      writer.name("board")
      Board.obj().nullable().toJson(writer, customScalarAdapters, value.board)
      writer.name("scheduleDate")
      // Written back through the same any-type adapter, so the value goes out in the shape it was
      // read in.
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduleDate)
      writer.name("posted")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.posted)
      writer.name("contentType")
      ContentType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.contentType)
      writer.name("createdAt")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("originalWidth")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.originalWidth)
      writer.name("originalHeight")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.originalHeight)
      writer.name("title")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("pinterestError")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.pinterestError)
      writer.name("metrics")
      Metrics.obj().nullable().toJson(writer, customScalarAdapters, value.metrics)
      writer.name("isVideo")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVideo)
      writer.name("videoReviewStatus")
      VideoReviewStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.videoReviewStatus)
    }
  }

  object Board : Adapter<PinterestPinsQuery.Board> {
    /**
     * Indices 0, 1 and 2 in the when below map to id, name and privacy.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "privacy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestPinsQuery.Board {
      var _id: String? = null
      var _name: String? = null
      // privacy is read as a plain string rather than an enum, so any string the response sends is
      // kept as is.
      var _privacy: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _privacy = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestPinsQuery.Board(
        id = _id,
        name = _name,
        privacy = _privacy
      )
    }

    /**
     * Mirrors fromJson field for field and in the same order, so a Board written here reads back
     * with the same three values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinsQuery.Board
    ) {
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("privacy")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }

  object Metrics : Adapter<PinterestPinsQuery.Metrics> {
    /**
     * Eleven names, indexed 0 to 10 in this order for the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "impression",
      "save",
      "saveRate",
      "clickThrough",
      "clickThroughRate",
      "engagement",
      "engagementRate",
      "closeup",
      "closeupRate",
      "videoViews",
      "videoAvgTime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestPinsQuery.Metrics {
      var _impression: Int? = null
      var _save: Int? = null
      var _saveRate: Int? = null
      var _clickThrough: Int? = null
      var _clickThroughRate: Double? = null
      var _engagement: Int? = null
      var _engagementRate: Double? = null
      var _closeup: Int? = null
      var _closeupRate: Double? = null
      var _videoViews: Int? = null
      var _videoAvgTime: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _impression = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _save = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // saveRate goes through the Int adapter like the count fields, while clickThroughRate,
          // engagementRate, closeupRate and videoAvgTime go through the Double adapter.
          2 -> _saveRate = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _clickThrough = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _clickThroughRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _engagement = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _engagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _closeup = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _closeupRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _videoViews = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _videoAvgTime = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key that never appeared stays null, while a reported 0 stays 0, so callers can tell a
      // missing metric from a zero one.
      return PinterestPinsQuery.Metrics(
        impression = _impression,
        save = _save,
        saveRate = _saveRate,
        clickThrough = _clickThrough,
        clickThroughRate = _clickThroughRate,
        engagement = _engagement,
        engagementRate = _engagementRate,
        closeup = _closeup,
        closeupRate = _closeupRate,
        videoViews = _videoViews,
        videoAvgTime = _videoAvgTime
      )
    }

    /**
     * Each field uses the same Int or Double adapter that fromJson used for it, so every value is
     * written back with the numeric type it was read as.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinterestPinsQuery.Metrics
    ) {
      // The order here matches RESPONSE_NAMES, and every key is written even when its value is
      // null.
      writer.name("impression")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.impression)
      writer.name("save")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.save)
      writer.name("saveRate")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.saveRate)
      writer.name("clickThrough")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.clickThrough)
      writer.name("clickThroughRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clickThroughRate)
      writer.name("engagement")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.engagement)
      writer.name("engagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.engagementRate)
      writer.name("closeup")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.closeup)
      writer.name("closeupRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.closeupRate)
      writer.name("videoViews")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.videoViews)
      writer.name("videoAvgTime")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoAvgTime)
    }
  }
}
