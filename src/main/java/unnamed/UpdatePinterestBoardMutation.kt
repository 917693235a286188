/*
 * Defines a GraphQL mutation that renames a board for an account, sending three string variables
 * and reading back the board's name, id and privacy. serializeVariables writes the variables
 * through the generated adapter, and adapter() reads the reply into Data.
 */
package unnamed

import adapter.UpdatePinterestBoardMutation_ResponseAdapter
import adapter.UpdatePinterestBoardMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdatePinterestBoardMutationSelections

/**
 * The document passes these to updateBoard in a different order, which is harmless because GraphQL
 * arguments are named.
 */
data class UpdatePinterestBoardMutation(
  val accountID: String,
  val boardID: String,
  val newBoardName: String,
) : Mutation<UpdatePinterestBoardMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdatePinterestBoardMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun selections(): List<CompiledSelection> = UpdatePinterestBoardMutationSelections.root

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePinterestBoardMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val updateBoard: UpdateBoard?,
  ) : Mutation.Data

  /**
   * Every field is nullable, so the reply parses even when the server leaves any of them null.
   */
  data class UpdateBoard(
    val name: String?,
    val id: String?,
    val privacy: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "aca4b3b12de6025253c1bfa388994fec71fdcc7b5cf676fbbb7e39f2cf16643f"

    /**
     * Each ${'$'} yields a plain dollar sign for the variable names.
     */
    const val OPERATION_DOCUMENT: String = "mutation UpdatePinterestBoard(${'$'}accountID: String!, ${'$'}boardID: String!, ${'$'}newBoardName: String!) { updateBoard(boardID: ${'$'}boardID, newBoardName: ${'$'}newBoardName, accountID: ${'$'}accountID) { name id privacy } }"

    const val OPERATION_NAME: String = "UpdatePinterestBoard"
  }
}
