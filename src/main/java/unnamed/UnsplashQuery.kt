/*
 * Defines a GraphQL query that Apollo Kotlin sends with query and page as variables, and whose
 * response JSON becomes nested Data, Unsplash and Media objects. Variable writing and response
 * parsing go through generated adapters, and selections gives the field tree used for cache reads
 * and writes.
 */
package unnamed

import adapter.UnsplashQuery_ResponseAdapter
import adapter.UnsplashQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UnsplashQuerySelections

data class UnsplashQuery(
  val query: String,
  val page: Int,
) : Query<UnsplashQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes both properties as the non-null $query and $page variables that the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UnsplashQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response object, in which every field down to each Media property may be null.
   */
  override fun adapter(): Adapter<Data> = UnsplashQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = UnsplashQuerySelections.root

  data class Data(
    val unsplash: Unsplash?,
  ) : Query.Data

  data class Unsplash(
    val medias: List<Media?>?,
    val next: String?,
  ) {
    /**
     * Drops null entries, so [a, null, b] becomes [a, b]; a null medias list stays null rather
     * than becoming empty.
     */
    fun mediasFilterNotNull(): List<Media>? = medias?.filterNotNull()
  }

  data class Media(
    val id: String?,
    val url: String?,
    val thumbUrl: String?,
    val downloadUrl: String?,
    val altDescription: String?,
    val author: String?,
    val portfolioUrl: String?,
    val tags: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "1c92615e9c68c34598fc3c0cf1c9c3ff778ff84f19a5004bff981124e5a85580"

    /**
     * The raw GraphQL document.
     */
    const val OPERATION_DOCUMENT: String =
        "query UnsplashQuery(\$query: String!, \$page: Int!) { unsplash(query: \$query, page: \$page) { medias { id url thumbUrl downloadUrl altDescription author portfolioUrl tags } next } }"

    /**
     * Operation name.
     */
    const val OPERATION_NAME: String = "UnsplashQuery"
  }
}
