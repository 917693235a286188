/*
 * Describes the GraphQL mutation that creates a board from an account ID, a board name and a
 * privacy value of the boardPrivacy type. The Apollo runtime takes the ID, document and name from
 * the companion constants. It writes the three variables through the variables adapter and parses
 * the response into Data, whose AddBoard holds the fields the document selects. The Data adapter
 * and the selections object have to agree with that selection set.
 */
package unnamed

import adapter.AddPinterestBoardMutation_ResponseAdapter
import adapter.AddPinterestBoardMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AddPinterestBoardMutationSelections
import type.boardPrivacy

/**
 * The boardPrivacy property has the same name as its imported type, and the document sends it as
 * the privacy argument.
 */
data class AddPinterestBoardMutation(
  val accountID: String,
  val boardName: String,
  val boardPrivacy: boardPrivacy
) : Mutation<AddPinterestBoardMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddPinterestBoardMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parsing fills AddBoard with the name, id and privacy fields that the document selects.
   */
  override fun adapter(): Adapter<Data> = AddPinterestBoardMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = AddPinterestBoardMutationSelections.root

  data class Data(
    val addBoard: AddBoard?
  ) : Mutation.Data

  /**
   * Every field is nullable, and privacy comes back as a String, not as the boardPrivacy type sent
   * in.
   */
  data class AddBoard(
    val name: String?,
    val id: String?,
    val privacy: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "150dc5f4f04c3aefe04fb0b386726d67dec2a63c53a74c5cda5f61fde960afff"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation AddPinterestBoard($accountID: String!, $boardName: String!, $boardPrivacy:
     *     boardPrivacy!) {
     *   addBoard(boardName: $boardName, accountID: $accountID, privacy: $boardPrivacy) {
     *     name
     *     id
     *     privacy
     *   }
     * }
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddPinterestBoard(${'$'}accountID: String!, ${'$'}boardName: String!, ${'$'}boardPrivacy: boardPrivacy!) { addBoard(boardName: ${'$'}boardName, accountID: ${'$'}accountID, privacy: ${'$'}boardPrivacy) { name id privacy } }"

    /**
     * Apollo uses this name to label the operation, and it must equal the name in
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "AddPinterestBoard"
  }
}
