/*
 * Describes a GraphQL query for one board's pin analytics within an account. The three constructor
 * values become the operation's variables through the variables adapter. The response adapter
 * reads the reply into the nested Data classes. The companion constants supply the id, document
 * text and name that the Query methods return.
 */
package unnamed

import adapter.PinterestBoardAnalyticsQuery_ResponseAdapter
import adapter.PinterestBoardAnalyticsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.PinterestBoardAnalyticsQuerySelections

/**
 * Each instance holds one set of variables, and as a data class two queries with equal values
 * compare equal.
 */
data class PinterestBoardAnalyticsQuery(
  val accountID: String,
  val boardID: String,
  val limit: Int,
) : Query<PinterestBoardAnalyticsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes accountID, boardID and limit, so it must stay in step with the variables
    // declared in OPERATION_DOCUMENT.
    PinterestBoardAnalyticsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Reads the reply's data object into Data.
   */
  override fun adapter(): Adapter<Data> = PinterestBoardAnalyticsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = PinterestBoardAnalyticsQuerySelections.root

  /**
   * boardPinAnalytics is nullable, so a null from the server gives Data without analytics.
   */
  data class Data(
    val boardPinAnalytics: BoardPinAnalytics?,
  ) : Query.Data

  data class BoardPinAnalytics(
    val pinCount: Int?,
    val followingCount: Int?,
    val pastSevenDaysAverage: PastSevenDaysAverage?,
    val pastThirtyDaysAverage: PastThirtyDaysAverage?,
    val pastNintyDaysAverage: PastNintyDaysAverage?,
  )

  /**
   * The three average classes share the same six nullable fields, matching the identical
   * sub-selections in the document.
   */
  data class PastSevenDaysAverage(
    val closeup: Double?,
    val save: Double?,
    val clickThrough: Double?,
    val impression: Double?,
    val videoViews: Double?,
    val videoAvgTime: Double?,
  )

  data class PastThirtyDaysAverage(
    val closeup: Double?,
    val save: Double?,
    val clickThrough: Double?,
    val impression: Double?,
    val videoViews: Double?,
    val videoAvgTime: Double?,
  )

  data class PastNintyDaysAverage(
    val closeup: Double?,
    val save: Double?,
    val clickThrough: Double?,
    val impression: Double?,
    val videoViews: Double?,
    val videoAvgTime: Double?,
  )

  companion object {
    /**
     * id() returns this as the operation's identifier, kept apart from the document text.
     */
    const val OPERATION_ID: String =
        "7b9754d4eb1c41eb7c865f822923c7870b56d3d7f2c65dabdb5f99d2474926e2"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would begin a Kotlin string template.
     */
    const val OPERATION_DOCUMENT: String =
        "query PinterestBoardAnalyticsQuery(${'$'}accountID: String!, ${'$'}boardID: String!, ${'$'}limit: Int!) { boardPinAnalytics(accountID: ${'$'}accountID, boardID: ${'$'}boardID, limit: ${'$'}limit) { pinCount followingCount pastSevenDaysAverage { closeup save clickThrough impression videoViews videoAvgTime } pastThirtyDaysAverage { closeup save clickThrough impression videoViews videoAvgTime } pastNintyDaysAverage { closeup save clickThrough impression videoViews videoAvgTime } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "PinterestBoardAnalyticsQuery"
  }
}
