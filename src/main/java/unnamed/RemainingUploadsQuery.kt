/*
 * Describes an Apollo GraphQL query with no variables that fetches the me field's plan upload
 * counts and its accounts. Apollo takes the query text, name and id from the companion constants.
 * It then parses the reply into Data, Me, Plan and Account through the response adapter and the
 * compiled selections.
 */
package unnamed

import adapter.RemainingUploadsQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.RemainingUploadsQuerySelections

class RemainingUploadsQuery : Query<RemainingUploadsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = RemainingUploadsQuery_ResponseAdapter.Data.obj()

  companion object {
    const val OPERATION_ID: String = "c1ae460b4b8caab01f1ae34b74b467aa1b6398153104eafd471358e2d5b22e90"

    const val OPERATION_NAME: String = "RemainingUploadsQuery"

    const val OPERATION_DOCUMENT: String =
        "query RemainingUploadsQuery { me { plan { type uploadsRemain storyUploadsRemain pinterestUploadsRemain } accounts { id type isPrimary } } }"
  }
  data class Data(
    val me: Me?
  ) : Query.Data

  data class Me(
    val plan: Plan?,
    val accounts: List<Account?>?
  ) {
    /**
     * Removes null entries while a null list stays null; for example [a, null] gives [a].
     */
    fun accountsFilterNotNull(): List<Account>? = accounts?.filterNotNull()
  }

  /**
   * Only id is non-null here, so every parsed account has an id while type and isPrimary may be
   * missing.
   */
  data class Account(
    val id: String,
    val type: String?,
    val isPrimary: Boolean?
  )

  /**
   * Each remaining count is nullable, so callers must decide what a missing count means.
   */
  data class Plan(
    val type: String?,
    val uploadsRemain: Int?,
    val storyUploadsRemain: Int?,
    val pinterestUploadsRemain: Int?
  )

  override fun selections(): List<CompiledSelection> = RemainingUploadsQuerySelections.root
}
