/*
 * Fetches a single Pinterest pin for an account through Apollo Kotlin. A query instance holds the
 * two required variables, which serializeVariables writes as JSON. The client sends the document,
 * or the operation id, and decodes the reply through the response adapter into Data. Every
 * response field is nullable, so a missing pin or board arrives as null rather than failing.
 */
package unnamed

import adapter.PinterestPinQuery_ResponseAdapter
import adapter.PinterestPinQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.PinterestPinQuerySelections
import type.ContentType

data class PinterestPinQuery(
  val accountID: String,
  val id: String,
) : Query<PinterestPinQuery.Data> {
  /**
   * The fixed hash names this exact document, so a server that knows it can be sent the id instead
   * of the full text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinterestPinQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the reply's data object.
   */
  override fun adapter(): Adapter<Data> = PinterestPinQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = PinterestPinQuerySelections.root

  data class Data(
    val pin: Pin?,
  ) : Query.Data {
  }

  data class Pin(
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
    val isVideo: Boolean?,
  )

  data class Board(
    val id: String?,
    val name: String?,
    val privacy: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "03298dccbf25a8117b94ea5b148914992362cbf59f961cc1a221b9c1c7c4d6ba"

    const val OPERATION_NAME: String = "PinterestPinQuery"

    /**
     * The text must list the same fields as the selections and the response adapter, or parsing
     * the reply fails.
     */
    const val OPERATION_DOCUMENT: String =
        "query PinterestPinQuery(\$accountID: String!, \$id: String!) { pin(accountID: \$accountID, id: \$id) { id tag pinterestID description imageUrl sourceUrl thumbnailUrl largeUrl board { id name privacy } scheduleDate posted contentType createdAt originalWidth originalHeight title pinterestError isVideo } }"
  }
}
