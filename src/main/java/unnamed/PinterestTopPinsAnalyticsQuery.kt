/*
 * Describes one GraphQL query that fetches top pins, each with its board and metrics, for the
 * Apollo Kotlin runtime. The five constructor values are the query variables, and
 * serializeVariables passes this instance to the variables adapter to write them as JSON. The
 * operation text, name and id come from companion constants, while the response adapter parses the
 * reply into Data and its nested classes, whose fields are all nullable.
 */
package unnamed

import adapter.PinterestTopPinsAnalyticsQuery_ResponseAdapter
import adapter.PinterestTopPinsAnalyticsQuery_VariablesAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import selections.PinterestTopPinsAnalyticsQuerySelections

import type.AnalyticSource
import type.analyticsSortMetrics

/**
 * Being a data class, equality and hashCode come from these five variables, so two queries with
 * identical arguments compare equal.
 */
data class PinterestTopPinsAnalyticsQuery(
  val accountID: String,
  val startDate: String,
  val endDate: String,
  val sortMetrics: analyticsSortMetrics,
  val analyticSource: AnalyticSource
) : Query<PinterestTopPinsAnalyticsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinterestTopPinsAnalyticsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object, and Data's fields must match
   * those requested in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = PinterestTopPinsAnalyticsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = PinterestTopPinsAnalyticsQuerySelections.root

  data class Data(
    val topPinsAnalytics: List<TopPinsAnalytic?>?
  ) : Query.Data {
    /**
     * Null entries are dropped, but a null list stays null, so an absent field stays distinct from
     * an empty result; for example [a, null, b] gives [a, b].
     */
    fun topPinsAnalyticsFilterNotNull(): List<TopPinsAnalytic>? = topPinsAnalytics?.filterNotNull()
  }

  data class Metrics(
    val impression: Int?,
    val save: Int?,
    val saveRate: Int?,
    val clickThrough: Int?,
    val clickThroughRate: Double?,
    val engagement: Int?,
    val engagementRate: Double?,
    val closeup: Int?,
    val closeupRate: Double?,
    val videoViews: Int?,
    val videoAvgTime: Double?
  )

  data class Board(
    val id: String?,
    val name: String?,
    val privacy: String?
  )

  data class TopPinsAnalytic(
    val id: String?,
    val tag: String?,
    val contentType: String?,
    val description: String?,
    val sourceUrl: String?,
    val thumbnailUrl: String?,
    val largeUrl: String?,
    val board: Board?,
    val scheduleDate: Any?,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val metrics: Metrics?,
    val isVideo: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "d99e7ac981380f191e49cf1f87fef2eab0db45e4cb53beb6cb107ad0cef98367"

    /**
     * The five variables declared here match the constructor properties in name and order.
     */
    const val OPERATION_DOCUMENT: String =
        "query PinterestTopPinsAnalyticsQuery(\$accountID: String!, \$startDate: String!, \$endDate: String!, \$sortMetrics: analyticsSortMetrics!, \$analyticSource: AnalyticSource!) { topPinsAnalytics(accountID: \$accountID, startDate: \$startDate, endDate: \$endDate, sortMetrics: \$sortMetrics, analyticSource: \$analyticSource) { id tag contentType description sourceUrl thumbnailUrl largeUrl board { id name privacy } scheduleDate originalWidth originalHeight metrics { impression save saveRate clickThrough clickThroughRate engagement engagementRate closeup closeupRate videoViews videoAvgTime } isVideo } }"

    const val OPERATION_NAME: String = "PinterestTopPinsAnalyticsQuery"
  }
}
