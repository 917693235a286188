/*
 * Describes a GraphQL mutation for the Apollo Kotlin client that adds a pin to an account and
 * reads back the stored pin. An instance carries accountID and the optional pin input.
 * serializeVariables passes the instance to the variables adapter, which writes them as JSON.
 * adapter() parses the response into Data, whose nested AddPin and Board classes mirror the
 * selection set in the document text.
 */
package unnamed

import adapter.AddPinterestPinMutation_ResponseAdapter
import adapter.AddPinterestPinMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AddPinterestPinMutationSelections
import type.ContentType
import type.PinAddInput

data class AddPinterestPinMutation(
    val accountID: String,
    val pin: PinAddInput?,
) : Mutation<AddPinterestPinMutation.Data> {

  companion object {
    const val OPERATION_ID: String =
        "2e1b9ee6733e336095c116f7059ea879c9eab2605fe8846d90cecd9d8593ce53"

    const val OPERATION_NAME: String = "AddPinterestPin"

    /**
     * The fields selected here must stay in step with AddPin, Board, the selections and the
     * response adapter. The backslashes keep Kotlin from reading the variable names as string
     * templates.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddPinterestPin(\$accountID: String!, \$pin: PinAddInput) { addPin(accountID: \$accountID, pin: \$pin) { id tag pinterestID description imageUrl sourceUrl thumbnailUrl largeUrl board { id name privacy } scheduleDate posted createdAt contentType originalWidth originalHeight title pinterestError modifiedAt } }"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    // pin may be null, which fits its optional PinAddInput type in the document.
    AddPinterestPinMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddPinterestPinMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = AddPinterestPinMutationSelections.root

  /**
   * addPin is null whenever the response holds no pin object.
   */
  data class Data(
    val addPin: AddPin?,
  ) : Mutation.Data

  data class AddPin(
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
    val createdAt: String?,
    val contentType: ContentType?,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val title: String?,
    val pinterestError: String?,
    val modifiedAt: Any?,
  )

  data class Board(
    val id: String?,
    val name: String?,
    val privacy: String?,
  )
}
