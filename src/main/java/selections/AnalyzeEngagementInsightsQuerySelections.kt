/*
 * Describes, as Apollo compiled selections, the shape of an analytics query's response for one
 * account over a date range. The public root holds one analytics field whose arguments come from
 * the accountId, startDate and endDate operation variables. It nests two object fields,
 * performanceOverview and engagement, whose leaf fields live in the private lists above it. The
 * whole structure is built from immutable lists once, when the object is first touched. It holds
 * no other state and needs no order of calls.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.compiledFloatType
import com.apollographql.apollo3.api.compiledIntType
import type.Types

/**
 * Holds only constant selection lists; each private list is reachable only by being nested under
 * root, so root is the single entry point.
 */
object AnalyzeEngagementInsightsQuerySelections {
  /**
   * Leaf fields read under analytics.performanceOverview, all typed as integers. Fields prefixed
   * with previous pair with the ones prefixed with last. Because every entry is a scalar, none
   * carries its own selections. Adding a field here changes what is requested and read under
   * performanceOverview, and nothing else.
   */
  private val performanceOverview: List<CompiledSelection> = listOf(
    CompiledField(
      name = "previousLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousViewed",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "previousReplies",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastViewed",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "lastReplies",
      type = compiledIntType
    )
  )

  /**
   * Leaf fields read under analytics.engagement. They are grouped as all posts, photo, video and
   * carousel posts, stories, profile actions, and averages. Every engagement-rate field is a float
   * and most per-kind counters are integers. Every averagePost and averageStory field is a float
   * too, so a consumer should not expect an integer average even where the matching total is an
   * integer.
   */
  private val engagement: List<CompiledSelection> = listOf(
    CompiledField(
      name = "postAllEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "postAllImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "postAllImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "postAllReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "postAllLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "postAllComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "postAllSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "postPhotoEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "postPhotoImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "postPhotoReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "postPhotoLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "postPhotoComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "postPhotoSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "postVideoImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "postVideoViewed",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "postCarouselImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselLikes",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselComments",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselSaved",
      type = compiledIntType
    ),
    CompiledField(
      name = "postCarouselViewed",
      type = compiledIntType
    ),
    CompiledField(
      name = "storyEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "storyImpressions",
      type = compiledIntType
    ),
    CompiledField(
      name = "storyReach",
      type = compiledIntType
    ),
    CompiledField(
      name = "storyReplies",
      type = compiledIntType
    ),
    CompiledField(
      name = "storyTapsForward",
      type = compiledIntType
    ),
    CompiledField(
      name = "storyTapsBack",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileVisits",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileDirectionTaps",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileWebsiteTaps",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileCallTaps",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileTxtMsgTaps",
      type = compiledIntType
    ),
    CompiledField(
      name = "profileEmailTaps",
      type = compiledIntType
    ),
    CompiledField(
      name = "averagePostEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averagePostImpressions",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averagePostReach",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averagePostLikes",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averagePostComments",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averagePostSaved",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averageStoryEngagementRate",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averageStoryImpressions",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averageStoryReach",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averageStoryReplies",
      type = compiledFloatType
    ),
    CompiledField(
      name = "averageStoryTaps",
      type = compiledFloatType
    )
  )

  /**
   * Selections under the top-level analytics field: the two date fields echo the range, and the
   * two object fields point at the lists declared above. Kotlin initializes object properties in
   * declaration order. If this list were moved above performanceOverview or engagement, the
   * references would still be unset when it is built, and those selections would be missing.
   */
  private val analytics: List<CompiledSelection> = listOf(
    CompiledField(
      name = "startDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "endDate",
      type = Types.Moment
    ),
    CompiledField(
      name = "performanceOverview",
      type = Types.PerformanceOverview,
      selections = performanceOverview
    ),
    CompiledField(
      name = "engagement",
      type = Types.Engagement,
      selections = engagement
    )
  )

  /**
   * Each CompiledArgument names the schema argument and binds it to the operation variable of the
   * same name, so the value is filled in from the variables at run time rather than fixed here.
   * Apollo's normalized cache includes argument values in a field's key. So querying the same
   * accountId with a seven-day range and then a thirty-day range stores two separate analytics
   * entries.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "analytics",
      type = Types.Analytics,
      arguments = listOf(
        CompiledArgument(
          name = "accountId",
          value = CompiledVariable("accountId")
        ),
        CompiledArgument(
          name = "endDate",
          value = CompiledVariable("endDate")
        ),
        CompiledArgument(
          name = "startDate",
          value = CompiledVariable("startDate")
        )
      ),
      selections = analytics
    )
  )
}
