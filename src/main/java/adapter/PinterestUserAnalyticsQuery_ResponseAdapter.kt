/*
 * Converts the JSON response of a user-analytics query to and from the
 * unnamed.PinterestUserAnalyticsQuery types. Data.fromJson reads the top-level "userAnalytics" key
 * and hands its object to UserAnalytics.fromJson through the obj() and nullable() wrappers, which
 * produces a record of fifteen nullable counts and rates. The toJson methods follow the same path
 * in reverse. No state is kept between calls; each adapter is a stateless singleton.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")

package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinterestUserAnalyticsQuery_ResponseAdapter {
  object Data : Adapter<unnamed.PinterestUserAnalyticsQuery.Data> {
    /**
     * The reader reports a matched key as its position in this list, so position 0 is what the "0
     * ->" branch in fromJson handles.
     */
    val RESPONSE_NAMES: List<String> = listOf("userAnalytics")

    /**
     * The loop reads key names directly and never opens an object itself, so the caller must
     * already have entered the response object before calling this.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        unnamed.PinterestUserAnalyticsQuery.Data {
      var _userAnalytics: unnamed.PinterestUserAnalyticsQuery.UserAnalytics? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field, and obj() opens and closes the nested
          // object around UserAnalytics.fromJson.
          0 -> _userAnalytics = UserAnalytics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "userAnalytics" never appears, the field stays null, and no error is raised.
      return unnamed.PinterestUserAnalyticsQuery.Data(
        userAnalytics = _userAnalytics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: unnamed.PinterestUserAnalyticsQuery.Data
    ) {
      writer.name("userAnalytics")
      // The key is written even when value.userAnalytics is null, in which case nullable() emits a
      // JSON null.
      UserAnalytics.obj().nullable().toJson(writer, customScalarAdapters, value.userAnalytics)
    }
  }

  object UserAnalytics : Adapter<unnamed.PinterestUserAnalyticsQuery.UserAnalytics> {
    /**
     * Each key's position here must match the numbered branch in fromJson: "impression" is 0 and
     * "likes" is 14, so reordering or inserting a name without renumbering the branches stores
     * values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("impression", "saveRate", "clickThrough",
        "clickThroughRate", "videoViews", "videoAvgTime", "engagement", "closeupRate",
        "engagementRate", "closeup", "save", "pins", "followers", "boards", "likes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        unnamed.PinterestUserAnalyticsQuery.UserAnalytics {
      // Every field starts as null, so any key missing from the JSON object yields null in the
      // result rather than a default of zero.
      var _impression: Int? = null
      var _saveRate: Int? = null
      var _clickThrough: Int? = null
      var _clickThroughRate: Double? = null
      var _videoViews: Int? = null
      var _videoAvgTime: Double? = null
      var _engagement: Int? = null
      var _closeupRate: Double? = null
      var _engagementRate: Double? = null
      var _closeup: Int? = null
      var _save: Int? = null
      var _pins: Int? = null
      var _followers: Int? = null
      var _boards: Int? = null
      var _likes: Int? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value; for
      // example, {"likes": 2, "likes": 5} gives likes = 5. A selectName result outside 0 to 14
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _impression = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _saveRate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clickThrough = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // saveRate above is read as an Int, but clickThroughRate, closeupRate and engagementRate
          // are read as Double; changing a field's type means changing its adapter here and in
          // toJson.
          3 -> _clickThroughRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _videoViews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _videoAvgTime = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _engagement = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _closeupRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _engagementRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _closeup = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _save = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _pins = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _followers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _boards = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _likes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return unnamed.PinterestUserAnalyticsQuery.UserAnalytics(
        impression = _impression,
        saveRate = _saveRate,
        clickThrough = _clickThrough,
        clickThroughRate = _clickThroughRate,
        videoViews = _videoViews,
        videoAvgTime = _videoAvgTime,
        engagement = _engagement,
        closeupRate = _closeupRate,
        engagementRate = _engagementRate,
        closeup = _closeup,
        save = _save,
        pins = _pins,
        followers = _followers,
        boards = _boards,
        likes = _likes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: unnamed.PinterestUserAnalyticsQuery.UserAnalytics
    ) {
      // All fifteen keys are always written in this fixed order, nulls included, whatever order
      // they had when read.
      writer.name("impression")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.impression)

      writer.name("saveRate")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.saveRate)

      writer.name("clickThrough")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.clickThrough)

      writer.name("clickThroughRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.clickThroughRate)

      writer.name("videoViews")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoViews)

      writer.name("videoAvgTime")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.videoAvgTime)

      writer.name("engagement")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.engagement)

      writer.name("closeupRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.closeupRate)

      writer.name("engagementRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.engagementRate)

      writer.name("closeup")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closeup)

      writer.name("save")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.save)

      writer.name("pins")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pins)

      writer.name("followers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.followers)

      writer.name("boards")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.boards)

      writer.name("likes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likes)
    }
  }
}
