/*
 * Defines an Apollo GraphQL query that fetches user analytics for one account between a start date
 * and an end date. Apollo writes the three constructor values as request variables through
 * serializeVariables, sends the query text, and parses the JSON reply into Data through adapter(),
 * using the compiled selections as a guide. Every result field is nullable, so callers must handle
 * null both for the whole UserAnalytics object and for each metric.
 */
package unnamed

import adapter.PinterestUserAnalyticsQuery_ResponseAdapter
import adapter.PinterestUserAnalyticsQuery_VariablesAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import selections.PinterestUserAnalyticsQuerySelections

data class PinterestUserAnalyticsQuery(
  val accountID: String,
  val startDate: String,
  val endDate: String
) : Query<PinterestUserAnalyticsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance to the generated adapter, so accountID, startDate and endDate become
    // the $accountID, $startDate and $endDate arguments.
    PinterestUserAnalyticsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PinterestUserAnalyticsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = PinterestUserAnalyticsQuerySelections.root

  data class Data(
    val userAnalytics: UserAnalytics?
  ) : Query.Data

  /**
   * These fields mirror the selection set in OPERATION_DOCUMENT one for one, and adding a field
   * here alone does not request it.
   */
  data class UserAnalytics(
    val impression: Int?,
    val saveRate: Int?,
    val clickThrough: Int?,
    val clickThroughRate: Double?,
    val videoViews: Int?,
    val videoAvgTime: Double?,
    val engagement: Int?,
    val closeupRate: Double?,
    val engagementRate: Double?,
    val closeup: Int?,
    val save: Int?,
    val pins: Int?,
    val followers: Int?,
    val boards: Int?,
    val likes: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "e920f722ed21c98ad0747427fc9622181b9cc80849cb7ee17eb0130960a75f8c"

    const val OPERATION_DOCUMENT: String =
        "query PinterestUserAnalyticsQuery(\$accountID: String!, \$startDate: String!, \$endDate: String!) { userAnalytics(accountID: \$accountID, startDate: \$startDate, endDate: \$endDate) { impression saveRate clickThrough clickThroughRate videoViews videoAvgTime engagement closeupRate engagementRate closeup save pins followers boards likes } }"

    const val OPERATION_NAME: String = "PinterestUserAnalyticsQuery"
  }
}
