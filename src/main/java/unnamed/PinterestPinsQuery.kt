/*
 * Describes a paged GraphQL query that fetches pins for one account and pin type, carrying the
 * query text, its variables and the response model together. The client writes accountID, pinType
 * and next through serializeVariables, sends the document, and decodes the reply with the response
 * adapter into Data1. Its pins hold a page of Data items plus a next cursor, with nested Board and
 * Metrics matching the selection sets. Every response field is nullable.
 */
package unnamed

import adapter.PinterestPinsQuery_ResponseAdapter
import adapter.PinterestPinsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.PinterestPinsQuerySelections
import type.ContentType
import type.PinType
import type.VideoReviewStatus

/**
 * The three constructor properties are the query variables; all are non-null, matching the String!
 * and PinType! declarations in the document.
 */
data class PinterestPinsQuery(
  val accountID: String,
  val pinType: PinType,
  val next: String
) : Query<PinterestPinsQuery.Data1> {
  data class Data1(
    val pins: Pins?
  ) : Query.Data

  data class Pins(
    val data: List<Data?>?,
    val next: String?
  ) {
    /**
     * Drops null entries so callers get only present pins, but returns null rather than an empty
     * list when data itself was absent.
     */
    fun dataFilterNotNull(): List<Data>? {
      return data?.filterNotNull()
    }
  }

  data class Data(
    val id: String?,
    val tag: String?,
    val pinterestID: String?,
    val description: String?,
    val imageUrl: String?,
    val sourceUrl: String?,
    val thumbnailUrl: String?,
    val largeUrl: String?,
    val board: Board?,
    val scheduleDate: Any?,
    val posted: Boolean?,
    val contentType: ContentType?,
    val createdAt: String?,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val title: String?,
    val pinterestError: String?,
    val metrics: Metrics?,
    val isVideo: Boolean?,
    val videoReviewStatus: VideoReviewStatus?
  )

  data class Board(
    val id: String?,
    val name: String?,
    val privacy: String?
  )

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

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads this instance's properties to write the JSON variables object.
    PinterestPinsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data1 adapter so the response is read as a JSON object.
   */
  override fun adapter(): Adapter<Data1> = PinterestPinsQuery_ResponseAdapter.Data1.obj()

  override fun selections(): List<CompiledSelection> = PinterestPinsQuerySelections.root

  companion object {
    const val OPERATION_ID: String =
        "8e64f25afecce91423c9920db4582610a09b47b82d77f9195ef4ed35556cf89d"

    /**
     * The page size is fixed at 18 in the text rather than passed as a variable, and the returned
     * next can be fed back as the next argument.
     */
    const val OPERATION_DOCUMENT: String =
        "query PinterestPinsQuery(${'$'}accountID: String!, ${'$'}pinType: PinType!, ${'$'}next: String!) { pins(accountID: ${'$'}accountID, pinType: ${'$'}pinType, limit: 18, next: ${'$'}next) { data { id tag pinterestID description imageUrl sourceUrl thumbnailUrl largeUrl board { id name privacy } scheduleDate posted contentType createdAt originalWidth originalHeight title pinterestError metrics { impression save saveRate clickThrough clickThroughRate engagement engagementRate closeup closeupRate videoViews videoAvgTime } isVideo videoReviewStatus } next } }"

    const val OPERATION_NAME: String = "PinterestPinsQuery"
  }
}
