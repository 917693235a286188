/*
 * Converts the JSON response of an engagement-insights GraphQL query to and from typed result
 * objects, with one adapter per nested object level. Data reads the top-level "analytics" key and
 * passes its object to Analytics, which in turn hands "performanceOverview" and "engagement" to
 * PerformanceOverview and Engagement. Each fromJson loops on the reader's selectName, stores each
 * recognized value in a local nullable variable, and builds the result once the object has no more
 * keys. Each toJson writes every field by name in a fixed order. Nested adapters are wrapped with
 * obj() and nullable(), so those wrappers open and close the nested JSON objects and handle JSON
 * null.
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.nullableAnyAdapter
import com.apollographql.apollo3.api.nullableDoubleAdapter
import com.apollographql.apollo3.api.nullableIntAdapter
import com.apollographql.apollo3.api.obj
import unnamed.AnalyzeEngagementInsightsQuery

/**
 * Groups the four adapters as nested singleton objects that hold no mutable state, so the same
 * instances serve every call.
 */
public object AnalyzeEngagementInsightsQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response. Unlike the nested adapters it is not wrapped with obj()
   * here, so fromJson expects the reader to be inside an already opened object, and toJson writes
   * only name/value pairs without opening an object itself.
   */
  public object Data : Adapter<AnalyzeEngagementInsightsQuery.Data> {
    /**
     * Position in this list is the index selectName returns, so 0 is the only branch below. Adding
     * a field means appending a name here and adding a matching when branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("analytics")

    /**
     * A response with "analytics": null and one with no "analytics" key both produce
     * Data(analytics = null), because the local stays null unless a non-null object is read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeEngagementInsightsQuery.Data {
      // Starts null so a missing key leaves the field null instead of failing. If the key appears
      // twice, the later value overwrites the earlier one.
      var _analytics: AnalyzeEngagementInsightsQuery.Analytics? = null
      // Runs once per key in the current object; the only exit is the else branch, reached when
      // selectName reports no further matching key.
      while (true) {
        // selectName returns the index of the next key within RESPONSE_NAMES. Keys outside the
        // list are skipped by the reader, and -1 at the end of the object falls through to else
        // and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Analytics.fromJson, and
          // nullable() returns null for a JSON null before the inner adapter is called.
          0 -> _analytics = Analytics.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Built only after the loop, so every key has been read, in whatever order it arrived,
      // before construction.
      return AnalyzeEngagementInsightsQuery.Data(
        analytics = _analytics
      )
    }

    /**
     * Always writes the "analytics" name followed by either the nested object or a JSON null, so
     * Data(analytics = null) is written as "analytics": null rather than an omitted key.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzeEngagementInsightsQuery.Data,
    ) {
      // Name first, then value; each object member is emitted as this pair of calls.
      writer.name("analytics")
      // Same wrapper chain as in fromJson, which keeps reading and writing symmetric.
      Analytics.obj().nullable().toJson(writer, customScalarAdapters, value.analytics)
    }
  }

  /**
   * Reads the object under "analytics": two untyped date values plus two optional nested sections.
   */
  public object Analytics : Adapter<AnalyzeEngagementInsightsQuery.Analytics> {
    /**
     * Indices follow this order: startDate 0, endDate 1, performanceOverview 2, engagement 3. The
     * branches in fromJson are numbered to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate", "performanceOverview",
        "engagement")

    /**
     * Keys may arrive in any order. For example, {"engagement": {...}, "startDate": "x"} reaches
     * branch 3 first, then branch 0, and leaves endDate and performanceOverview null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeEngagementInsightsQuery.Analytics {
      // Typed Any? because the dates go through nullableAnyAdapter, so the field holds the generic
      // value the reader decodes (for example a string or a number) rather than a date type.
      var _startDate: Any? = null
      var _endDate: Any? = null
      var _performanceOverview: AnalyzeEngagementInsightsQuery.PerformanceOverview? = null
      var _engagement: AnalyzeEngagementInsightsQuery.Engagement? = null
      // Same selectName loop as in Data; each pass consumes one key and its value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // endDate below is read the same way, so the two dates may hold different JSON types.
          0 -> _startDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endDate = nullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Delegates the whole nested object to PerformanceOverview; a JSON null here yields null
          // without entering that adapter.
          2 -> _performanceOverview = PerformanceOverview.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Engagement is read through the same obj().nullable() chain, so a null or absent
          // "engagement" leaves the field null.
          3 -> _engagement = Engagement.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing keys stay null in the constructed value; nothing here checks that any field was
      // present.
      return AnalyzeEngagementInsightsQuery.Analytics(
        startDate = _startDate,
        endDate = _endDate,
        performanceOverview = _performanceOverview,
        engagement = _engagement
      )
    }

    /**
     * Writes the four fields in RESPONSE_NAMES order, each present even when null, so the written
     * object always has exactly these four keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzeEngagementInsightsQuery.Analytics,
    ) {
      // nullableAnyAdapter writes the stored generic value back out, so a date read as a string is
      // written as a string.
      writer.name("startDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      nullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)

      // Nested sections go through obj().nullable(), so the wrapper opens and closes their objects
      // or writes null when the field is absent.
      writer.name("performanceOverview")
      PerformanceOverview.obj().nullable().toJson(writer, customScalarAdapters,
          value.performanceOverview)

      // Last field written; the enclosing object is closed by the caller's obj() wrapper, not
      // here.
      writer.name("engagement")
      Engagement.obj().nullable().toJson(writer, customScalarAdapters, value.engagement)
    }
  }

  /**
   * Reads fourteen nullable integer counters split into a "previous" group and a "last" group.
   */
  public object PerformanceOverview : Adapter<AnalyzeEngagementInsightsQuery.PerformanceOverview> {
    /**
     * The two groups are not in the same order. The previous group runs Likes, Comments,
     * Impressions, Reach, Saved, Viewed, Replies (0 to 6), while the last group runs Likes, Reach,
     * Viewed, Saved, Impressions, Comments, Replies (7 to 13). So lastReach is index 8, not 10,
     * and branch numbers must be checked against this list rather than inferred from the previous
     * group.
     */
    public val RESPONSE_NAMES: List<String> = listOf("previousLikes", "previousComments",
        "previousImpressions", "previousReach", "previousSaved", "previousViewed",
        "previousReplies", "lastLikes", "lastReach", "lastViewed", "lastSaved",
        "lastImpressions", "lastComments", "lastReplies")

    /**
     * Each counter is read with nullableIntAdapter, so a JSON null or an absent key leaves that
     * counter null rather than 0.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeEngagementInsightsQuery.PerformanceOverview {
      // Fourteen locals, one per entry in RESPONSE_NAMES, all starting at null.
      var _previousLikes: Int? = null
      var _previousComments: Int? = null
      var _previousImpressions: Int? = null
      var _previousReach: Int? = null
      var _previousSaved: Int? = null
      var _previousViewed: Int? = null
      var _previousReplies: Int? = null
      var _lastLikes: Int? = null
      var _lastReach: Int? = null
      var _lastViewed: Int? = null
      var _lastSaved: Int? = null
      var _lastImpressions: Int? = null
      var _lastComments: Int? = null
      var _lastReplies: Int? = null
      // Loops until selectName signals the end of the object; each recognized key fills exactly
      // one local.
      while (true) {
        // Index mapping example: key "lastSaved" is at position 10 in RESPONSE_NAMES, so
        // selectName returns 10 and that branch assigns _lastSaved.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _previousLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _previousComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _previousImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _previousReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _previousSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _previousViewed = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _previousReplies = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Start of the "last" group; branches 7 to 13 follow the reordered second half of the
          // list.
          7 -> _lastLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _lastReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _lastViewed = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _lastSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _lastImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _lastComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Index 13 is the highest. The end-of-object result, -1, goes to else and ends the loop.
          13 -> _lastReplies = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are named, so this constructor call does not depend on the order of
      // RESPONSE_NAMES.
      return AnalyzeEngagementInsightsQuery.PerformanceOverview(
        previousLikes = _previousLikes,
        previousComments = _previousComments,
        previousImpressions = _previousImpressions,
        previousReach = _previousReach,
        previousSaved = _previousSaved,
        previousViewed = _previousViewed,
        previousReplies = _previousReplies,
        lastLikes = _lastLikes,
        lastReach = _lastReach,
        lastViewed = _lastViewed,
        lastSaved = _lastSaved,
        lastImpressions = _lastImpressions,
        lastComments = _lastComments,
        lastReplies = _lastReplies
      )
    }

    /**
     * Writes all fourteen counters in RESPONSE_NAMES order, each as a number or JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzeEngagementInsightsQuery.PerformanceOverview,
    ) {
      // The "previous" group comes first, matching indices 0 to 6.
      writer.name("previousLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousLikes)

      writer.name("previousComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousComments)

      writer.name("previousImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousImpressions)

      writer.name("previousReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousReach)

      writer.name("previousSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousSaved)

      writer.name("previousViewed")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousViewed)

      writer.name("previousReplies")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.previousReplies)

      // Follows the reordered "last" sequence from RESPONSE_NAMES, so written keys appear in the
      // same order as that list.
      writer.name("lastLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastLikes)

      writer.name("lastReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastReach)

      writer.name("lastViewed")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastViewed)

      writer.name("lastSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastSaved)

      writer.name("lastImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastImpressions)

      writer.name("lastComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastComments)

      // Final counter. No closing call is needed because the surrounding obj() wrapper ends the
      // object.
      writer.name("lastReplies")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.lastReplies)
    }
  }

  /**
   * Reads forty-nine metrics. Counts are nullable Int, while the engagement rates and every
   * average are nullable Double.
   */
  public object Engagement : Adapter<AnalyzeEngagementInsightsQuery.Engagement> {
    /**
     * Forty-nine names in eight groups: postAll 0–5, postPhoto 6–11, postVideo 12–18, postCarousel
     * 19–25, story 26–31, profile 32–37, averagePost 38–43, averageStory 44–48. Video and carousel
     * each carry an extra Viewed entry, which shifts every later index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("postAllEngagementRate", "postAllImpressions",
        "postAllReach", "postAllLikes", "postAllComments", "postAllSaved",
        "postPhotoEngagementRate", "postPhotoImpressions", "postPhotoReach", "postPhotoLikes",
        "postPhotoComments", "postPhotoSaved", "postVideoEngagementRate",
        "postVideoImpressions", "postVideoReach", "postVideoLikes", "postVideoComments",
        "postVideoSaved", "postVideoViewed", "postCarouselEngagementRate",
        "postCarouselImpressions", "postCarouselReach", "postCarouselLikes",
        "postCarouselComments", "postCarouselSaved", "postCarouselViewed", "storyEngagementRate",
        "storyImpressions", "storyReach", "storyReplies", "storyTapsForward", "storyTapsBack",
        "profileVisits", "profileDirectionTaps", "profileWebsiteTaps", "profileCallTaps",
        "profileTxtMsgTaps", "profileEmailTaps", "averagePostEngagementRate",
        "averagePostImpressions", "averagePostReach", "averagePostLikes",
        "averagePostComments", "averagePostSaved", "averageStoryEngagementRate",
        "averageStoryImpressions", "averageStoryReach", "averageStoryReplies", "averageStoryTaps")

    /**
     * The type of each local decides which scalar adapter its branch uses. A field's local type,
     * the adapter in its branch and the adapter in toJson must agree, since the assignment takes
     * whatever type that adapter returns.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyzeEngagementInsightsQuery.Engagement {
      // Each group's engagement rate is a Double, read with nullableDoubleAdapter.
      var _postAllEngagementRate: Double? = null
      var _postAllImpressions: Int? = null
      var _postAllReach: Int? = null
      var _postAllLikes: Int? = null
      var _postAllComments: Int? = null
      var _postAllSaved: Int? = null
      var _postPhotoEngagementRate: Double? = null
      var _postPhotoImpressions: Int? = null
      var _postPhotoReach: Int? = null
      var _postPhotoLikes: Int? = null
      var _postPhotoComments: Int? = null
      var _postPhotoSaved: Int? = null
      var _postVideoEngagementRate: Double? = null
      var _postVideoImpressions: Int? = null
      var _postVideoReach: Int? = null
      var _postVideoLikes: Int? = null
      var _postVideoComments: Int? = null
      var _postVideoSaved: Int? = null
      var _postVideoViewed: Int? = null
      var _postCarouselEngagementRate: Double? = null
      var _postCarouselImpressions: Int? = null
      var _postCarouselReach: Int? = null
      var _postCarouselLikes: Int? = null
      var _postCarouselComments: Int? = null
      var _postCarouselSaved: Int? = null
      var _postCarouselViewed: Int? = null
      var _storyEngagementRate: Double? = null
      var _storyImpressions: Int? = null
      var _storyReach: Int? = null
      var _storyReplies: Int? = null
      var _storyTapsForward: Int? = null
      var _storyTapsBack: Int? = null
      var _profileVisits: Int? = null
      var _profileDirectionTaps: Int? = null
      var _profileWebsiteTaps: Int? = null
      var _profileCallTaps: Int? = null
      var _profileTxtMsgTaps: Int? = null
      var _profileEmailTaps: Int? = null
      var _averagePostEngagementRate: Double? = null
      // From here on all averages are Double, including averagePostImpressions and
      // averagePostReach whose per-post counterparts are Int. A fractional average such as 12.5
      // therefore fits, where an Int local would not.
      var _averagePostImpressions: Double? = null
      var _averagePostReach: Double? = null
      var _averagePostLikes: Double? = null
      var _averagePostComments: Double? = null
      var _averagePostSaved: Double? = null
      var _averageStoryEngagementRate: Double? = null
      var _averageStoryImpressions: Double? = null
      var _averageStoryReach: Double? = null
      var _averageStoryReplies: Double? = null
      var _averageStoryTaps: Double? = null
      // Same selectName loop as the other adapters, over 49 possible indices.
      while (true) {
        // Example: key "storyReach" is at position 28, so selectName returns 28 and branch 28
        // fills _storyReach. A key not in the list never reaches a branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Rate branches (0, 6, 12, 19, 26) use nullableDoubleAdapter; the count branches between
          // them use nullableIntAdapter.
          0 -> _postAllEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _postAllImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _postAllReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _postAllLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _postAllComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _postAllSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _postPhotoEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _postPhotoImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _postPhotoReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _postPhotoLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _postPhotoComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _postPhotoSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _postVideoEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _postVideoImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _postVideoReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _postVideoLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _postVideoComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _postVideoSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> _postVideoViewed = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _postCarouselEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          20 -> _postCarouselImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> _postCarouselReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> _postCarouselLikes = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> _postCarouselComments = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          24 -> _postCarouselSaved = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          25 -> _postCarouselViewed = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          26 -> _storyEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          27 -> _storyImpressions = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          28 -> _storyReach = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          29 -> _storyReplies = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          30 -> _storyTapsForward = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          31 -> _storyTapsBack = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          32 -> _profileVisits = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          33 -> _profileDirectionTaps = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          34 -> _profileWebsiteTaps = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          35 -> _profileCallTaps = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          36 -> _profileTxtMsgTaps = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          37 -> _profileEmailTaps = nullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Branches 38 to 48 are all averages, and all use nullableDoubleAdapter.
          38 -> _averagePostEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          39 -> _averagePostImpressions = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          40 -> _averagePostReach = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          41 -> _averagePostLikes = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          42 -> _averagePostComments = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          43 -> _averagePostSaved = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          44 -> _averageStoryEngagementRate = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          45 -> _averageStoryImpressions = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          46 -> _averageStoryReach = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          47 -> _averageStoryReplies = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Highest index; selectName's end-of-object result goes to else.
          48 -> _averageStoryTaps = nullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Named arguments again, so reordering RESPONSE_NAMES would only require renumbering the
      // when branches, not changing this call.
      return AnalyzeEngagementInsightsQuery.Engagement(
        postAllEngagementRate = _postAllEngagementRate,
        postAllImpressions = _postAllImpressions,
        postAllReach = _postAllReach,
        postAllLikes = _postAllLikes,
        postAllComments = _postAllComments,
        postAllSaved = _postAllSaved,
        postPhotoEngagementRate = _postPhotoEngagementRate,
        postPhotoImpressions = _postPhotoImpressions,
        postPhotoReach = _postPhotoReach,
        postPhotoLikes = _postPhotoLikes,
        postPhotoComments = _postPhotoComments,
        postPhotoSaved = _postPhotoSaved,
        postVideoEngagementRate = _postVideoEngagementRate,
        postVideoImpressions = _postVideoImpressions,
        postVideoReach = _postVideoReach,
        postVideoLikes = _postVideoLikes,
        postVideoComments = _postVideoComments,
        postVideoSaved = _postVideoSaved,
        postVideoViewed = _postVideoViewed,
        postCarouselEngagementRate = _postCarouselEngagementRate,
        postCarouselImpressions = _postCarouselImpressions,
        postCarouselReach = _postCarouselReach,
        postCarouselLikes = _postCarouselLikes,
        postCarouselComments = _postCarouselComments,
        postCarouselSaved = _postCarouselSaved,
        postCarouselViewed = _postCarouselViewed,
        storyEngagementRate = _storyEngagementRate,
        storyImpressions = _storyImpressions,
        storyReach = _storyReach,
        storyReplies = _storyReplies,
        storyTapsForward = _storyTapsForward,
        storyTapsBack = _storyTapsBack,
        profileVisits = _profileVisits,
        profileDirectionTaps = _profileDirectionTaps,
        profileWebsiteTaps = _profileWebsiteTaps,
        profileCallTaps = _profileCallTaps,
        profileTxtMsgTaps = _profileTxtMsgTaps,
        profileEmailTaps = _profileEmailTaps,
        averagePostEngagementRate = _averagePostEngagementRate,
        averagePostImpressions = _averagePostImpressions,
        averagePostReach = _averagePostReach,
        averagePostLikes = _averagePostLikes,
        averagePostComments = _averagePostComments,
        averagePostSaved = _averagePostSaved,
        averageStoryEngagementRate = _averageStoryEngagementRate,
        averageStoryImpressions = _averageStoryImpressions,
        averageStoryReach = _averageStoryReach,
        averageStoryReplies = _averageStoryReplies,
        averageStoryTaps = _averageStoryTaps
      )
    }

    /**
     * Emits all forty-nine keys in RESPONSE_NAMES order. Null fields are written as JSON null, so
     * the written object always carries every key.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AnalyzeEngagementInsightsQuery.Engagement,
    ) {
      // Each pair writes a name and then its value; the value call must directly follow its name
      // call for the member to be well formed.
      writer.name("postAllEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.postAllEngagementRate)

      writer.name("postAllImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postAllImpressions)

      writer.name("postAllReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postAllReach)

      writer.name("postAllLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postAllLikes)

      writer.name("postAllComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postAllComments)

      writer.name("postAllSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postAllSaved)

      writer.name("postPhotoEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.postPhotoEngagementRate)

      writer.name("postPhotoImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postPhotoImpressions)

      writer.name("postPhotoReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postPhotoReach)

      writer.name("postPhotoLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postPhotoLikes)

      writer.name("postPhotoComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postPhotoComments)

      writer.name("postPhotoSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postPhotoSaved)

      writer.name("postVideoEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.postVideoEngagementRate)

      writer.name("postVideoImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoImpressions)

      writer.name("postVideoReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoReach)

      writer.name("postVideoLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoLikes)

      writer.name("postVideoComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoComments)

      writer.name("postVideoSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoSaved)

      writer.name("postVideoViewed")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postVideoViewed)

      writer.name("postCarouselEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.postCarouselEngagementRate)

      writer.name("postCarouselImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselImpressions)

      writer.name("postCarouselReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselReach)

      writer.name("postCarouselLikes")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselLikes)

      writer.name("postCarouselComments")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselComments)

      writer.name("postCarouselSaved")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselSaved)

      writer.name("postCarouselViewed")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.postCarouselViewed)

      writer.name("storyEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.storyEngagementRate)

      writer.name("storyImpressions")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyImpressions)

      writer.name("storyReach")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyReach)

      writer.name("storyReplies")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyReplies)

      writer.name("storyTapsForward")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyTapsForward)

      writer.name("storyTapsBack")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.storyTapsBack)

      writer.name("profileVisits")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileVisits)

      writer.name("profileDirectionTaps")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileDirectionTaps)

      writer.name("profileWebsiteTaps")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileWebsiteTaps)

      writer.name("profileCallTaps")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileCallTaps)

      writer.name("profileTxtMsgTaps")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileTxtMsgTaps)

      writer.name("profileEmailTaps")
      nullableIntAdapter.toJson(writer, customScalarAdapters, value.profileEmailTaps)

      // Average fields are written with nullableDoubleAdapter, matching how they are read.
      writer.name("averagePostEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostEngagementRate)

      writer.name("averagePostImpressions")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostImpressions)

      writer.name("averagePostReach")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostReach)

      writer.name("averagePostLikes")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostLikes)

      writer.name("averagePostComments")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostComments)

      writer.name("averagePostSaved")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averagePostSaved)

      writer.name("averageStoryEngagementRate")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageStoryEngagementRate)

      writer.name("averageStoryImpressions")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageStoryImpressions)

      writer.name("averageStoryReach")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageStoryReach)

      writer.name("averageStoryReplies")
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageStoryReplies)

      writer.name("averageStoryTaps")
      // Last pair; the enclosing obj() wrapper closes the object after this method returns.
      nullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageStoryTaps)
    }
  }
}
