/*
 * Converts the JSON response of the board analytics query into nested PinterestBoardAnalyticsQuery
 * objects and back. Data reads one top-level field and hands it to BoardPinAnalytics, which reads
 * two integer counts and passes three nested objects to PastSevenDaysAverage,
 * PastThirtyDaysAverage and PastNintyDaysAverage, each of which reads six decimal metrics. Each
 * fromJson matches keys by their position in its own RESPONSE_NAMES and leaves absent keys as
 * null. Each toJson writes every field in that same list order. Nested objects go through
 * obj().nullable(), which opens and closes the JSON object around the inner adapter and turns a
 * JSON null into a Kotlin null.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableDoubleAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.obj

import unnamed.PinterestBoardAnalyticsQuery

object PinterestBoardAnalyticsQuery_ResponseAdapter {
  /**
   * Handles the root of the response. It expects the reader to already be inside the root object,
   * and it does not open or close that object itself.
   */
  object Data : Adapter<PinterestBoardAnalyticsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestBoardAnalyticsQuery.Data {
      // Starts as null, so a response without the key still yields a Data whose field is null.
      var boardPinAnalytics:
          PinterestBoardAnalyticsQuery.BoardPinAnalytics? = null
      while (true) {
        // selectName returns the index of the matched key in RESPONSE_NAMES. Any result with no
        // branch breaks the loop, and the reader is expected to give such a result once the
        // object's keys are used up.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is needed because BoardPinAnalytics.fromJson only loops over keys and never
          // calls beginObject or endObject itself. nullable() lets an explicit JSON null come back
          // as null instead of being parsed as an object.
          0 -> boardPinAnalytics = BoardPinAnalytics.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PinterestBoardAnalyticsQuery.Data(
        boardPinAnalytics = boardPinAnalytics
      )
    }

    /**
     * Writes only the name and value pair. The caller must open and close the enclosing JSON
     * object around this call.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinterestBoardAnalyticsQuery.Data
    ) {
      writer.name("boardPinAnalytics")
      // A null boardPinAnalytics is written as a JSON null rather than left out, so the key is
      // always present in the output.
      BoardPinAnalytics.obj().nullable().toJson(writer, customScalarAdapters, value.boardPinAnalytics)
    }

    /**
     * The position of each name must match its branch number in fromJson. Reordering this list
     * without renumbering the when branches would send values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("boardPinAnalytics")
  }

  /**
   * Reads the board totals and the three rolling-average objects. Every field is nullable, so a
   * partial object still parses.
   */
  object BoardPinAnalytics : Adapter<PinterestBoardAnalyticsQuery.BoardPinAnalytics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestBoardAnalyticsQuery.BoardPinAnalytics {
      var pinCount: Int? = null
      var followingCount: Int? = null
      var pastSevenDaysAverage:
          PinterestBoardAnalyticsQuery.PastSevenDaysAverage? = null
      var pastThirtyDaysAverage:
          PinterestBoardAnalyticsQuery.PastThirtyDaysAverage? = null
      var pastNintyDaysAverage:
          PinterestBoardAnalyticsQuery.PastNintyDaysAverage? = null
      while (true) {
        // Example: for the key "followingCount", selectName returns 1, so the integer goes to
        // followingCount. If the same key appears twice, the later assignment overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pinCount = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> followingCount = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The three average fields each use their own adapter, even though the shapes match.
          // Editing one average adapter leaves the other two unchanged.
          2 -> pastSevenDaysAverage = PastSevenDaysAverage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> pastThirtyDaysAverage = PastThirtyDaysAverage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> pastNintyDaysAverage = PastNintyDaysAverage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Keys that never appeared stay at their initial null, so missing and explicitly null inputs
      // produce the same object.
      return PinterestBoardAnalyticsQuery.BoardPinAnalytics(
        pinCount = pinCount,
        followingCount = followingCount,
        pastSevenDaysAverage = pastSevenDaysAverage,
        pastThirtyDaysAverage = pastThirtyDaysAverage,
        pastNintyDaysAverage = pastNintyDaysAverage
      )
    }

    /**
     * Emits all five keys every time, in the same order as RESPONSE_NAMES. Null counts and null
     * nested objects are written as JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinterestBoardAnalyticsQuery.BoardPinAnalytics
    ) {
      writer.name("pinCount")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.pinCount)

      writer.name("followingCount")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.followingCount)

      writer.name("pastSevenDaysAverage")
      PastSevenDaysAverage.obj().nullable().toJson(writer, customScalarAdapters,
          value.pastSevenDaysAverage)

      writer.name("pastThirtyDaysAverage")
      PastThirtyDaysAverage.obj().nullable().toJson(writer, customScalarAdapters,
          value.pastThirtyDaysAverage)

      writer.name("pastNintyDaysAverage")
      PastNintyDaysAverage.obj().nullable().toJson(writer, customScalarAdapters,
          value.pastNintyDaysAverage)
    }

    /**
     * The indices run 0 to 4 and must stay aligned with the five when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("pinCount", "followingCount",
        "pastSevenDaysAverage", "pastThirtyDaysAverage", "pastNintyDaysAverage")
  }

  /**
   * Reads six decimal metrics for the seven-day window. Its field set and ordering are the same as
   * the thirty-day and ninety-day adapters.
   */
  object PastSevenDaysAverage : Adapter<PinterestBoardAnalyticsQuery.PastSevenDaysAverage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestBoardAnalyticsQuery.PastSevenDaysAverage {
      // All six metrics begin as null, so a window object that carries only some of them keeps the
      // rest as null.
      var closeup: Double? = null
      var save: Double? = null
      var clickThrough: Double? = null
      var impression: Double? = null
      var videoViews: Double? = null
      var videoAvgTime: Double? = null
      while (true) {
        // Example: for the key "videoAvgTime", selectName returns 5, and the value is read as a
        // nullable Double.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> closeup = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> save = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> clickThrough = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> impression = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> videoViews = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> videoAvgTime = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The result is built only after the loop ends, so the key order in the input does not
      // affect which field receives which value.
      return PinterestBoardAnalyticsQuery.PastSevenDaysAverage(
        closeup = closeup,
        save = save,
        clickThrough = clickThrough,
        impression = impression,
        videoViews = videoViews,
        videoAvgTime = videoAvgTime
      )
    }

    /**
     * Writes the six metrics with nullableDoubleAdapter. A missing metric comes out as a JSON
     * null, not an omitted key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinterestBoardAnalyticsQuery.PastSevenDaysAverage
    ) {
      writer.name("closeup")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.closeup)

      writer.name("save")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.save)

      writer.name("clickThrough")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clickThrough)

      writer.name("impression")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.impression)

      writer.name("videoViews")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoViews)

      writer.name("videoAvgTime")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoAvgTime)
    }

    /**
     * The six names map to branches 0 to 5 above. Adding a metric requires a new entry here, a new
     * branch, a new variable and a new write step in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("closeup", "save", "clickThrough", "impression",
        "videoViews", "videoAvgTime")
  }

  /**
   * Same parsing rules as PastSevenDaysAverage, but it produces the thirty-day type, so the two
   * results cannot be swapped.
   */
  object PastThirtyDaysAverage : Adapter<PinterestBoardAnalyticsQuery.PastThirtyDaysAverage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestBoardAnalyticsQuery.PastThirtyDaysAverage {
      var closeup: Double? = null
      var save: Double? = null
      var clickThrough: Double? = null
      var impression: Double? = null
      var videoViews: Double? = null
      var videoAvgTime: Double? = null
      while (true) {
        // Uses this object's own RESPONSE_NAMES. Its order must match the branch numbers here,
        // independent of the other two average adapters.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> closeup = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> save = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> clickThrough = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> impression = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> videoViews = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> videoAvgTime = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestBoardAnalyticsQuery.PastThirtyDaysAverage(
        closeup = closeup,
        save = save,
        clickThrough = clickThrough,
        impression = impression,
        videoViews = videoViews,
        videoAvgTime = videoAvgTime
      )
    }

    /**
     * Writes keys in list order. The enclosing object is opened and closed by the obj() wrapper
     * used in BoardPinAnalytics.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinterestBoardAnalyticsQuery.PastThirtyDaysAverage
    ) {
      writer.name("closeup")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.closeup)

      writer.name("save")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.save)

      writer.name("clickThrough")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clickThrough)

      writer.name("impression")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.impression)

      writer.name("videoViews")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoViews)

      writer.name("videoAvgTime")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoAvgTime)
    }

    /**
     * Kept in step with the branches in this object's fromJson, from index 0 for closeup to index
     * 5 for videoAvgTime.
     */
    val RESPONSE_NAMES: List<String> = listOf("closeup", "save", "clickThrough", "impression",
        "videoViews", "videoAvgTime")
  }

  /**
   * The ninety-day counterpart. The odd spelling of its name matches the key
   * "pastNintyDaysAverage" that BoardPinAnalytics reads and writes, so renaming either alone would
   * break the pairing.
   */
  object PastNintyDaysAverage : Adapter<PinterestBoardAnalyticsQuery.PastNintyDaysAverage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinterestBoardAnalyticsQuery.PastNintyDaysAverage {
      var closeup: Double? = null
      var save: Double? = null
      var clickThrough: Double? = null
      var impression: Double? = null
      var videoViews: Double? = null
      var videoAvgTime: Double? = null
      while (true) {
        // Any key selectName cannot match to branches 0 to 5 ends the loop, as in the other
        // adapters.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> closeup = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> save = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> clickThrough = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> impression = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> videoViews = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> videoAvgTime = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinterestBoardAnalyticsQuery.PastNintyDaysAverage(
        closeup = closeup,
        save = save,
        clickThrough = clickThrough,
        impression = impression,
        videoViews = videoViews,
        videoAvgTime = videoAvgTime
      )
    }

    /**
     * Output order matches fromJson's list, so writing a value and reading it back gives the same
     * six fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinterestBoardAnalyticsQuery.PastNintyDaysAverage
    ) {
      writer.name("closeup")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.closeup)

      writer.name("save")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.save)

      writer.name("clickThrough")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clickThrough)

      writer.name("impression")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.impression)

      writer.name("videoViews")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoViews)

      writer.name("videoAvgTime")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoAvgTime)
    }

    /**
     * Must list the same six names in the same order as the when branches above, since lookup is
     * purely by index.
     */
    val RESPONSE_NAMES: List<String> = listOf("closeup", "save", "clickThrough", "impression",
        "videoViews", "videoAvgTime")
  }
}
