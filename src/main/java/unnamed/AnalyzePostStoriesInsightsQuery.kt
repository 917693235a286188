/*
 * Describes one GraphQL query for Apollo Kotlin that fetches per-media metrics (likes, reach,
 * story taps, carousel totals and more) for an account over a date range and media type. The
 * client writes the four constructor properties as variables through serializeVariables, sends the
 * operation text or id, then parses the reply with adapter() into Data holding a list of Media
 * rows, guided by the compiled selections.
 */
package unnamed

import adapter.AnalyzePostStoriesInsightsQuery_ResponseAdapter
import adapter.AnalyzePostStoriesInsightsQuery_VariablesAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import selections.AnalyzePostStoriesInsightsQuerySelections

import type.MediaType

data class AnalyzePostStoriesInsightsQuery(
  val accountId: Int,
  val startDate: String,
  val endDate: String,
  val mediaType: MediaType,
) : Query<AnalyzePostStoriesInsightsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // All four properties are non-null, matching the Int! and String! declarations in
    // OPERATION_DOCUMENT, so every variable is always written.
    AnalyzePostStoriesInsightsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AnalyzePostStoriesInsightsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> =
      AnalyzePostStoriesInsightsQuerySelections.root

  data class Data(
    val medias: List<Media?>?,
  ) : Query.Data {
    /**
     * Drops null entries but keeps a null list as null: [a, null, b] gives [a, b].
     */
    fun mediasFilterNotNull(): List<Media>? = medias?.filterNotNull()
  }

  /**
   * Every field is nullable, so a missing metric in the reply parses as null, not as an error.
   */
  data class Media(
    val id: String?,
    val type: String?,
    val caption: String?,
    val likes: Int?,
    val comments: Int?,
    val newComments: Int?,
    val postedAt: Any?,
    val smallUrl: String?,
    val mediumUrl: String?,
    val thumbnailUrl: String?,
    val engagement: Int?,
    val impressions: Int?,
    val reach: Int?,
    val replies: Int?,
    val saved: Int?,
    val videoViews: Int?,
    val carouselAlbumEngagement: Int?,
    val carouselAlbumImpressions: Int?,
    val carouselAlbumReach: Int?,
    val carouselAlbumSaved: Int?,
    val carouselAlbumVideoViews: Int?,
    val tapsForward: Int?,
    val tapsBack: Int?,
    val exits: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "7d93c759d1926f4b778639206f6d10cbce3f3734a0f00c8a16b22b0793b65c4c"

    const val OPERATION_NAME: String = "AnalyzePostStoriesInsightsQuery"

    /**
     * ${'$'} writes a literal dollar sign so Kotlin does not read $accountId as a string template.
     */
    const val OPERATION_DOCUMENT: String =
        "query AnalyzePostStoriesInsightsQuery(${'$'}accountId: Int!, ${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}mediaType: MediaType!) { medias(accountId: ${'$'}accountId, startDate: ${'$'}startDate, endDate: ${'$'}endDate, mediaType: ${'$'}mediaType) { id type caption likes comments newComments postedAt smallUrl mediumUrl thumbnailUrl engagement impressions reach replies saved videoViews carouselAlbumEngagement carouselAlbumImpressions carouselAlbumReach carouselAlbumSaved carouselAlbumVideoViews tapsForward tapsBack exits } }"
  }
}
