/*
 * Defines a GraphQL mutation that sends updatePin for an account and reads back the updated pin's
 * id, for the Apollo Kotlin runtime. The constructor fields are the operation's variables, which
 * serializeVariables hands to the variables adapter. adapter() supplies the response adapter that
 * builds Data from the reply, and selections() gives the compiled field tree. id(), document() and
 * name() return the fixed companion constants.
 */
package unnamed

import adapter.UpdatePinterestPinMutation_ResponseAdapter
import adapter.UpdatePinterestPinMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdatePinterestPinMutationSelections
import type.PinUpdateInput

data class UpdatePinterestPinMutation(
  val accountID: String,
  val pin: PinUpdateInput?,
) : Mutation<UpdatePinterestPinMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UpdatePinterestPinMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdatePinterestPinMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = UpdatePinterestPinMutationSelections.root

  data class Data(
    val updatePin: UpdatePin?,
  ) : Mutation.Data

  data class UpdatePin(
    val id: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "3e7134868e62579f37826470fecb67b5d36c0ee5fc3b53a6f701fb692c62729d"

    const val OPERATION_DOCUMENT: String =
        "mutation UpdatePinterestPin(${'$'}accountID: String!, ${'$'}pin: PinUpdateInput) { updatePin(accountID: ${'$'}accountID, pin: ${'$'}pin) { id } }"

    const val OPERATION_NAME: String = "UpdatePinterestPin"
  }
}
