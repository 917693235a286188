/*
 * Defines a GraphQL query that asks the server for one account's analytics between a start date
 * and an end date, and maps the answer into nested Kotlin data classes. The Apollo runtime reads
 * the operation's id, text and name from the companion constants. It writes the three constructor
 * values as request variables through the variables adapter. It then parses the JSON reply through
 * the response adapter into Data, Analytics, PerformanceOverview and Engagement.
 */
package unnamed

import adapter.AnalyzeEngagementInsightsQuery_ResponseAdapter
import adapter.AnalyzeEngagementInsightsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AnalyzeEngagementInsightsQuerySelections

/**
 * The three properties are the query's variables, so two instances with equal account and dates
 * compare equal as data classes.
 */
data class AnalyzeEngagementInsightsQuery(
  val accountId: Int,
  val startDate: String,
  val endDate: String
) : Query<AnalyzeEngagementInsightsQuery.Data> {
  /**
   * Returns the fixed identifier string from the companion object; Apollo can send this identifier
   * with or instead of the full document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The adapter writes accountId, startDate and endDate as JSON variables; Apollo calls this while
   * building the request body.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AnalyzeEngagementInsightsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads a JSON object into Data, including the nested
   * classes.
   */
  override fun adapter(): Adapter<Data> = AnalyzeEngagementInsightsQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled selection tree mirrors the fields in OPERATION_DOCUMENT and tells the runtime
   * which fields to read and store.
   */
  override fun selections(): List<CompiledSelection> =
      AnalyzeEngagementInsightsQuerySelections.root

  /**
   * analytics is null whenever the server returns null for that field.
   */
  data class Data(
    val analytics: Analytics?
  ) : Query.Data

  /**
   * startDate and endDate are typed Any?, so callers must check or cast the value the response
   * adapter puts there.
   */
  data class Analytics(
    val startDate: Any?,
    val endDate: Any?,
    val performanceOverview: PerformanceOverview?,
    val engagement: Engagement?
  )

  /**
   * Every counter is nullable, so a field that is missing or null in the reply becomes null here
   * rather than zero.
   */
  data class PerformanceOverview(
    val previousLikes: Int?,
    val previousComments: Int?,
    val previousImpressions: Int?,
    val previousReach: Int?,
    val previousSaved: Int?,
    val previousViewed: Int?,
    val previousReplies: Int?,
    val lastLikes: Int?,
    val lastReach: Int?,
    val lastViewed: Int?,
    val lastSaved: Int?,
    val lastImpressions: Int?,
    val lastComments: Int?,
    val lastReplies: Int?
  )

  /**
   * Rates and averages are Double and plain totals are Int, so averages can carry fractions.
   */
  data class Engagement(
    val postAllEngagementRate: Double?,
    val postAllImpressions: Int?,
    val postAllReach: Int?,
    val postAllLikes: Int?,
    val postAllComments: Int?,
    val postAllSaved: Int?,
    val postPhotoEngagementRate: Double?,
    val postPhotoImpressions: Int?,
    val postPhotoReach: Int?,
    val postPhotoLikes: Int?,
    val postPhotoComments: Int?,
    val postPhotoSaved: Int?,
    val postVideoEngagementRate: Double?,
    val postVideoImpressions: Int?,
    val postVideoReach: Int?,
    val postVideoLikes: Int?,
    val postVideoComments: Int?,
    val postVideoSaved: Int?,
    val postVideoViewed: Int?,
    val postCarouselEngagementRate: Double?,
    val postCarouselImpressions: Int?,
    val postCarouselReach: Int?,
    val postCarouselLikes: Int?,
    val postCarouselComments: Int?,
    val postCarouselSaved: Int?,
    val postCarouselViewed: Int?,
    val storyEngagementRate: Double?,
    val storyImpressions: Int?,
    val storyReach: Int?,
    val storyReplies: Int?,
    val storyTapsForward: Int?,
    val storyTapsBack: Int?,
    val profileVisits: Int?,
    val profileDirectionTaps: Int?,
    val profileWebsiteTaps: Int?,
    val profileCallTaps: Int?,
    val profileTxtMsgTaps: Int?,
    val profileEmailTaps: Int?,
    val averagePostEngagementRate: Double?,
    val averagePostImpressions: Double?,
    val averagePostReach: Double?,
    val averagePostLikes: Double?,
    val averagePostComments: Double?,
    val averagePostSaved: Double?,
    val averageStoryEngagementRate: Double?,
    val averageStoryImpressions: Double?,
    val averageStoryReach: Double?,
    val averageStoryReplies: Double?,
    val averageStoryTaps: Double?
  )

  companion object {
    // Each dollar sign is escaped so Kotlin does not treat the GraphQL variables as string
    // templates; the Int! and String! types match the non-null constructor properties.
    const val OPERATION_DOCUMENT: String =
        "query AnalyzeEngagementInsightsQuery(\$accountId: Int!, \$startDate: String!, \$endDate: String!) { analytics(accountId: \$accountId, startDate: \$startDate, endDate: \$endDate) { startDate endDate performanceOverview { previousLikes previousComments previousImpressions previousReach previousSaved previousViewed previousLikes previousReplies lastLikes lastReach lastLikes lastViewed lastSaved lastImpressions lastComments lastReplies } engagement { postAllEngagementRate postAllImpressions postAllImpressions postAllReach postAllLikes postAllComments postAllSaved postPhotoEngagementRate postPhotoImpressions postPhotoReach postPhotoLikes postPhotoComments postPhotoSaved postVideoEngagementRate postVideoImpressions postVideoReach postVideoLikes postVideoComments postVideoSaved postVideoViewed postCarouselEngagementRate postCarouselImpressions postCarouselReach postCarouselLikes postCarouselComments postCarouselSaved postCarouselViewed storyEngagementRate storyImpressions storyReach storyReplies storyTapsForward storyTapsBack profileVisits profileDirectionTaps profileWebsiteTaps profileCallTaps profileTxtMsgTaps profileEmailTaps averagePostEngagementRate averagePostImpressions averagePostReach averagePostLikes averagePostComments averagePostSaved averageStoryEngagementRate averageStoryImpressions averageStoryReach averageStoryReplies averageStoryTaps } } }"

    const val OPERATION_ID: String =
        "cfe0495e878a4d1dd54964fa454987b4bc0587aafb749e3d2cb781965c6a5bad"

    // Must equal the operation name inside OPERATION_DOCUMENT, since name() returns this constant
    // as the operation's name.
    const val OPERATION_NAME: String = "AnalyzeEngagementInsightsQuery"
  }
}
