/*
 * Converts the JSON response of AnalyzePostStoriesInsightsQuery to and from Kotlin objects. Data
 * reads the top-level medias field and hands each list element to Media, which reads one media's
 * identity, caption, URLs, posting time and counts. Both readers walk the fields of the current
 * object by index into their RESPONSE_NAMES list and collect values in local nullable variables.
 * They build the result once the loop ends. The writers emit the same fields in a fixed order,
 * nulls included.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.nullableStringAdapter
import com.apollographql.apollo3.api.obj
import unnamed.AnalyzePostStoriesInsightsQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "unused")
object AnalyzePostStoriesInsightsQuery_ResponseAdapter {
  /**
   * Adapter for the response root; it calls no beginObject or endObject, so the reader must
   * already be inside the object when fromJson starts, and toJson output must be wrapped in an
   * object by the caller.
   */
  object Data : Adapter<AnalyzePostStoriesInsightsQuery.Data> {
    /**
     * The index of a name in this list is the number selectName returns and the when branch that
     * handles it, so entries can only be reordered together with those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("medias")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AnalyzePostStoriesInsightsQuery.Data {
      // Stays null when the response object has no medias key.
      var medias: List<AnalyzePostStoriesInsightsQuery.Media?>? = null
      while (true) {
        // Any result without a branch, such as the value returned once no listed name is left,
        // ends the loop; a name seen twice overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The adapters wrap from the inside out: each element is an object read by Media and may
          // be null, the elements form a list, and the whole list may be null. For example, [null,
          // {...}] gives a two-entry list whose first entry is null.
          0 -> medias = Media.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AnalyzePostStoriesInsightsQuery.Data(
        medias = medias
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzePostStoriesInsightsQuery.Data
    ) {
      // The same wrapper chain as the read is used here, so a null list is written as JSON null
      // rather than left out.
      writer.name("medias")
      Media.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.medias)
    }
  }

  /**
   * Reads and writes the fields of one media element; the obj() wrapper used in Data supplies the
   * surrounding object begin and end.
   */
  object Media : Adapter<AnalyzePostStoriesInsightsQuery.Media> {
    /**
     * Each position must match a branch number in fromJson: tapsForward is entry 21 and is read by
     * branch 21. A new name needs a new branch and a matching write in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
            "id", "type",       "caption",
            "likes", "comments", "newComments",
            "postedAt", "smallUrl", "mediumUrl","thumbnailUrl",
            "engagement",
            "impressions", "reach", "replies", "saved",
            "videoViews",
            "carouselAlbumEngagement", "carouselAlbumImpressions", "carouselAlbumReach", "carouselAlbumSaved","carouselAlbumVideoViews",
            "tapsForward", "tapsBack", "exits",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AnalyzePostStoriesInsightsQuery.Media {
      // Every field starts null, so a key absent from the JSON object yields null in the built
      // Media; no key is required.
      var id: String? = null
      var type: String? = null
      var caption: String? = null
      var likes: Int? = null
      var comments: Int? = null
      var newComments: Int? = null
      var postedAt: Any? = null
      var smallUrl: String? = null
      var mediumUrl: String? = null
      var thumbnailUrl: String? = null
      var engagement: Int? = null
      var impressions: Int? = null
      var reach: Int? = null
      var replies: Int? = null
      var saved: Int? = null
      var videoViews: Int? = null
      var carouselAlbumEngagement: Int? = null
      var carouselAlbumImpressions: Int? = null
      var carouselAlbumReach: Int? = null
      var carouselAlbumSaved: Int? = null
      var carouselAlbumVideoViews: Int? = null
      var tapsForward: Int? = null
      var tapsBack: Int? = null
      var exits: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> caption = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> likes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> comments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> newComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // postedAt goes through the untyped adapter, so it holds whatever JSON value the reader
          // produces rather than a typed value.
          6 -> postedAt = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> smallUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> mediumUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> thumbnailUrl = nullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> engagement = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> impressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> reach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> replies = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> saved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> videoViews = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> carouselAlbumEngagement = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> carouselAlbumImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> carouselAlbumReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> carouselAlbumSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> carouselAlbumVideoViews = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> tapsForward = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> tapsBack = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The last branch covers index 23, the final entry of RESPONSE_NAMES; any higher index
          // falls to else.
          23 -> exits = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The constructor receives every collected value, whether it was read or left null.
      return AnalyzePostStoriesInsightsQuery.Media(
        id = id,
        type = type,
        caption = caption,
        likes = likes,
        comments = comments,
        newComments = newComments,
        postedAt = postedAt,
        smallUrl = smallUrl,
        mediumUrl = mediumUrl,
        thumbnailUrl = thumbnailUrl,
        engagement = engagement,
        impressions = impressions,
        reach = reach,
        replies = replies,
        saved = saved,
        videoViews = videoViews,
        carouselAlbumEngagement = carouselAlbumEngagement,
        carouselAlbumImpressions = carouselAlbumImpressions,
        carouselAlbumReach = carouselAlbumReach,
        carouselAlbumSaved = carouselAlbumSaved,
        carouselAlbumVideoViews = carouselAlbumVideoViews,
        tapsForward = tapsForward,
        tapsBack = tapsBack,
        exits = exits
      )
    }

    /**
     * Emits all 24 fields in RESPONSE_NAMES order and writes JSON null for unset values, so the
     * output always carries every key. It does not open or close the object itself.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzePostStoriesInsightsQuery.Media
    ) {
      writer.name("id")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("caption")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("likes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.likes)
      writer.name("comments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.comments)
      writer.name("newComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.newComments)
      writer.name("postedAt")
      // This mirrors the untyped read of postedAt above.
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.postedAt)
      writer.name("smallUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.smallUrl)
      writer.name("mediumUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.mediumUrl)
      writer.name("thumbnailUrl")
      nullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("engagement")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.engagement)
      writer.name("impressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.impressions)
      writer.name("reach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.reach)
      writer.name("replies")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.replies)
      writer.name("saved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.saved)
      writer.name("videoViews")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.videoViews)
      // The carousel album counts are separate fields from the plain counts above; both groups are
      // written whether set or not.
      writer.name("carouselAlbumEngagement")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.carouselAlbumEngagement)
      writer.name("carouselAlbumImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.carouselAlbumImpressions)
      writer.name("carouselAlbumReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.carouselAlbumReach)
      writer.name("carouselAlbumSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.carouselAlbumSaved)
      writer.name("carouselAlbumVideoViews")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.carouselAlbumVideoViews)
      writer.name("tapsForward")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.tapsForward)
      writer.name("tapsBack")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.tapsBack)
      writer.name("exits")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.exits)
    }
  }
}
