/*
 * Defines an Apollo GraphQL query that fetches the boards for one account ID, with each board's
 * name, id and privacy. Apollo gets the operation text, name and id from the companion constants.
 * It writes accountID through the variables adapter and parses the response into Data using the
 * generated response adapter and selections.
 */
package unnamed

import adapter.PinterestBoardsQuery_ResponseAdapter
import adapter.PinterestBoardsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.PinterestBoardsQuerySelections

data class PinterestBoardsQuery(
  val accountID: String,
) : Query<PinterestBoardsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables object; accountID is its only entry, matching the non-null $accountID the
   * document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinterestBoardsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PinterestBoardsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = PinterestBoardsQuerySelections.root

  /**
   * Both the list and its entries may be null, so callers must handle a missing list and null
   * boards separately.
   */
  data class Data(
    val boards: List<Board?>?
  ) : Query.Data {
    /**
     * The non-null [Board]s, or `null` if [boards] is `null`.
     */
    fun boardsFilterNotNull(): List<Board>? = boards?.filterNotNull()
  }

  data class Board(
    val name: String?,
    val id: String?,
    val privacy: String?,
  )

  companion object {
    const val OPERATION_ID: String = "a8e98691ae730a455e7a14e93ec03b3c4d48ebbac8e048966e36748d025b8e38"

    const val OPERATION_NAME: String = "PinterestBoardsQuery"

    const val OPERATION_DOCUMENT: String = "query PinterestBoardsQuery(\$accountID: String!) { boards(accountID: \$accountID) { name id privacy } }"
  }
}
