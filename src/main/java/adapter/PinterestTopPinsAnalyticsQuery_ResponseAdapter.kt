/*
 * Converts the JSON response of the top-pins analytics query into PinterestTopPinsAnalyticsQuery
 * data classes and back. Data reads the top-level topPinsAnalytics array and passes each element
 * to TopPinsAnalytic, which hands its board and metrics sub-objects to Board and Metrics, so each
 * adapter handles one level of nesting. Each fromJson matches keys by their position in its own
 * RESPONSE_NAMES list, and each toJson writes fields in that same order. None of the adapters
 * keeps state between calls, so one shared instance of each serves every parse.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableBooleanAdapter
import com.apollographql.apollo3.api.nullableDoubleAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.PinterestTopPinsAnalyticsQuery

public object PinterestTopPinsAnalyticsQuery_ResponseAdapter {
  public object Data : Adapter<PinterestTopPinsAnalyticsQuery.Data> {
    /**
     * The position of each name in this list is the number selectName returns for it, so
     * "topPinsAnalytics" is branch 0 below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("topPinsAnalytics")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestTopPinsAnalyticsQuery.Data {
      var _topPinsAnalytics: List<PinterestTopPinsAnalyticsQuery.TopPinsAnalytic?>? = null
      // The loop reads keys until selectName gives a value with no matching branch, which ends the
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers are applied from the inside out: obj reads one pin object with
          // TopPinsAnalytic, the inner nullable allows null elements, list reads the array, and
          // the outer nullable allows the whole field to be null. For example, [{...}, null]
          // becomes a two-element list whose second entry is null.
          0 -> _topPinsAnalytics = nullable(list(nullable(obj(TopPinsAnalytic)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appears, topPinsAnalytics stays null, exactly as if the server had sent
      // an explicit null.
      return PinterestTopPinsAnalyticsQuery.Data(
        topPinsAnalytics = _topPinsAnalytics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinterestTopPinsAnalyticsQuery.Data) {
      // Only the name/value pair is written here, so the caller must already have opened the
      // enclosing JSON object.
      writer.name("topPinsAnalytics")
      nullable(list(nullable(obj(TopPinsAnalytic)))).toJson(writer, customScalarAdapters, value.topPinsAnalytics)
    }
  }

  public object TopPinsAnalytic : Adapter<PinterestTopPinsAnalyticsQuery.TopPinsAnalytic> {
    /**
     * The index of each name must equal its branch number in fromJson. For example, "board" is 7
     * and "metrics" is 11. Inserting a name in the middle shifts every later index and breaks the
     * mapping unless the when branches are renumbered to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "tag", "contentType", "description",
        "sourceUrl", "thumbnailUrl", "largeUrl", "board", "scheduleDate", "originalWidth",
        "originalHeight", "metrics", "isVideo")

    /**
     * Every field starts as null, so a key missing from the response leaves that property null. If
     * a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestTopPinsAnalyticsQuery.TopPinsAnalytic {
      var _id: String? = null
      var _tag: String? = null
      var _contentType: String? = null
      var _description: String? = null
      var _sourceUrl: String? = null
      var _thumbnailUrl: String? = null
      var _largeUrl: String? = null
      var _board: PinterestTopPinsAnalyticsQuery.Board? = null
      var _scheduleDate: Any? = null
      var _originalWidth: Int? = null
      var _originalHeight: Int? = null
      var _metrics: PinterestTopPinsAnalyticsQuery.Metrics? = null
      var _isVideo: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tag = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _contentType = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sourceUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _thumbnailUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _largeUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The board value is a nested object, so obj hands it to the Board adapter, and nullable
          // lets the field be JSON null.
          7 -> _board = nullable(obj(Board)).fromJson(reader, customScalarAdapters)
          // scheduleDate has no fixed type here. The any-adapter keeps whatever JSON value
          // arrives, such as a string, number, map or list, and toJson writes it back through the
          // same adapter.
          8 -> _scheduleDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _originalWidth = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _originalHeight = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _metrics = nullable(obj(Metrics)).fromJson(reader, customScalarAdapters)
          12 -> _isVideo = nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The constructor receives all thirteen values as named arguments, so the order of reading
      // keys does not affect the result.
      return PinterestTopPinsAnalyticsQuery.TopPinsAnalytic(
        id = _id,
        tag = _tag,
        contentType = _contentType,
        description = _description,
        sourceUrl = _sourceUrl,
        thumbnailUrl = _thumbnailUrl,
        largeUrl = _largeUrl,
        board = _board,
        scheduleDate = _scheduleDate,
        originalWidth = _originalWidth,
        originalHeight = _originalHeight,
        metrics = _metrics,
        isVideo = _isVideo
      )
    }

    /**
     * All thirteen keys are written, including those whose value is null. A key that was absent
     * when parsed therefore comes out as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinterestTopPinsAnalyticsQuery.TopPinsAnalytic) {
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tag")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
      writer.name("contentType")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
      writer.name("description")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("sourceUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceUrl)
      writer.name("thumbnailUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("largeUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.largeUrl)
      writer.name("board")
      nullable(obj(Board)).toJson(writer, customScalarAdapters, value.board)
      writer.name("scheduleDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduleDate)
      writer.name("originalWidth")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.originalWidth)
      writer.name("originalHeight")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.originalHeight)
      writer.name("metrics")
      nullable(obj(Metrics)).toJson(writer, customScalarAdapters, value.metrics)
      writer.name("isVideo")
      nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVideo)
    }
  }

  public object Board : Adapter<PinterestTopPinsAnalyticsQuery.Board> {
    /**
     * The indices run 0 to 2 in this order, matching the three branches in Board.fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "privacy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestTopPinsAnalyticsQuery.Board {
      var _id: String? = null
      var _name: String? = null
      var _privacy: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _privacy = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A board object with none of these keys still yields a Board, with all three properties
      // null.
      return PinterestTopPinsAnalyticsQuery.Board(
        id = _id,
        name = _name,
        privacy = _privacy
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinterestTopPinsAnalyticsQuery.Board) {
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("privacy")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.privacy)
    }
  }

  public object Metrics : Adapter<PinterestTopPinsAnalyticsQuery.Metrics> {
    /**
     * There are eleven names here, with indices 0 to 10. Each index matches a branch in
     * Metrics.fromJson and a variable type below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("impression", "save", "saveRate", "clickThrough",
        "clickThroughRate", "engagement", "engagementRate", "closeup", "closeupRate", "videoViews",
        "videoAvgTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinterestTopPinsAnalyticsQuery.Metrics {
      var _impression: Int? = null
      var _save: Int? = null
      // saveRate uses the int adapter, while clickThroughRate, engagementRate and closeupRate use
      // the double adapter. The read here and the write in toJson must keep the same adapter.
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
      // Keys that were not sent stay null, so a pin without video data still builds a Metrics with
      // videoViews and videoAvgTime null.
      return PinterestTopPinsAnalyticsQuery.Metrics(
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
     * Fields are written in RESPONSE_NAMES order, with the same Int or Double adapter that
     * fromJson used for each one, so a parsed value writes back with its original JSON number
     * type.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinterestTopPinsAnalyticsQuery.Metrics) {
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
