/*
 * Defines a GraphQL mutation that sends one optional input object to updateProfile, for the Apollo
 * Kotlin runtime. The input field is written by the variables adapter, and the response adapter
 * builds Data from the reply. id(), document() and name() return the companion constants.
 */
package unnamed

import adapter.UpdateProfileMutation_ResponseAdapter
import adapter.UpdateProfileMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdateProfileMutationSelections
import type.UpdateProfileInput

data class UpdateProfileMutation(
  val input: UpdateProfileInput?,
) : Mutation<UpdateProfileMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateProfileMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateProfileMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = UpdateProfileMutationSelections.root

  data class Data(
    val updateProfile: Boolean?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "37bc0d385b82d368f1853eac2137e3642f7b5b58e39b60a2889889afb6775ce3"

    const val OPERATION_DOCUMENT: String =
        "mutation UpdateProfile(${'$'}input: UpdateProfileInput) { updateProfile(input: ${'$'}input) }"

    const val OPERATION_NAME: String = "UpdateProfile"
  }
}
