/*
 * Describes an Apollo GraphQL mutation that unlinks an account, named by an id and an AccountType,
 * and reads back one nullable Boolean. serializeVariables writes both constructor values as the
 * required $id and $type variables. adapter() decodes the reply into Data, and selections()
 * supplies the same field tree in compiled form.
 */
package unnamed

import adapter.UnlinkAccountMutation_ResponseAdapter
import adapter.UnlinkAccountMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UnlinkAccountMutationSelections
import type.AccountType

/**
 * Endpoint to unlink an account.
 *
 * ### Arguments
 * * **id**: The ID of the account to unlink
 * * **type**: The type of the account
 */
public data class UnlinkAccountMutation(
  public val id: String,
  public val type: AccountType,
) : Mutation<UnlinkAccountMutation.Data> {
  /**
   * This id() returns the operation id from OPERATION_ID, not the account id property. Kotlin lets
   * the function and the property share the name because one is called and the other is read.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance, so both the account id and the non-null type go out with the request.
    UnlinkAccountMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = UnlinkAccountMutation_ResponseAdapter.Data.obj()

  public override fun selections(): List<CompiledSelection> = UnlinkAccountMutationSelections.root

  /**
   * @param unlink Unlink an account
   */
  public data class Data(
    public val unlink: Boolean?,
  ) : Mutation.Data

  public companion object {
    /**
     * unlink is a scalar field, so the document selects no subfields. Data.unlink holds the
     * Boolean as the server sends it, including null.
     */
    public const val OPERATION_DOCUMENT: String = "mutation UnlinkAccount(${'$'}id: String!, ${'$'}type: AccountType!) { unlink(id: ${'$'}id, type: ${'$'}type) }"

    public const val OPERATION_ID: String =
        "7e1634343a391f891b6e01643243da9046e75467e98610ea8b25faa55e7bf0fa"

    public const val OPERATION_NAME: String = "UnlinkAccount"
  }
}
