/*
 * Describes the GraphQL mutation that deletes a Pinterest pin for an account. Apollo writes id and
 * accountID through the variables adapter, sends the operation constants, and reads the reply into
 * Data with the response adapter and compiled selections.
 */
package unnamed

import adapter.DeletePinterestPinMutation_ResponseAdapter
import adapter.DeletePinterestPinMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.DeletePinterestPinMutationSelections

/**
 * The property id is the pin variable; it is separate from the id() override, which returns the
 * operation constant.
 */
data class DeletePinterestPinMutation(
  val id: String,
  val accountID: String,
) : Mutation<DeletePinterestPinMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = DeletePinterestPinMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = DeletePinterestPinMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> =
      DeletePinterestPinMutationSelections.root

  /**
   * Holds the scalar string returned by deletePin, or null when the server sends null.
   */
  data class Data(
    val deletePin: String?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "7d8a66bd05ac96153d39a52540de1c8ecf616ee6b2ccb58fb974bd0b382dcc05"

    /**
     * Both variables are declared String! here, which matches the two non-null constructor
     * properties.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation DeletePinterestPin(\$id: String!, \$accountID: String!) { deletePin(id: \$id, accountID: \$accountID) }"

    const val OPERATION_NAME: String = "DeletePinterestPin"
  }
}
