/*
 * Defines a GraphQL query that takes no variables and fetches the current user's accounts. It
 * gives Apollo the operation's id, text, name, selection tree and response adapter. Apollo decodes
 * the reply through that adapter into the nested Data, Me and Account classes.
 */
package unnamed

import adapter.AccountsQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AccountsQuerySelections

class AccountsQuery : Query<AccountsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = obj(AccountsQuery_ResponseAdapter.Data, false)

  override fun selections(): List<CompiledSelection> = AccountsQuerySelections.root

  /**
   * The query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Account(
    val id: String,
    val type: String?,
    val username: String?
  )

  data class Me(
    val accounts: List<Account?>?
  ) {
    /**
     * Drops null entries, so [a, null, b] gives [a, b]; a null accounts list stays null rather
     * than becoming empty.
     */
    fun accountsFilterNotNull(): List<Account>? = accounts?.filterNotNull()}

  data class Data(
    val me: Me?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "4986e8e3f9a1f75fe1fcdeb52a9cc1343a57a54b3ca0f08bb82c31396e3131b4"

    const val OPERATION_DOCUMENT: String =
        "query AccountsQuery { me { accounts { id type username } } }"

    const val OPERATION_NAME: String = "AccountsQuery"
  }
}
