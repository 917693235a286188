/*
 * Defines a GraphQL mutation that replaces an account's quick-schedule time slots and reads back
 * each slot's dayOfWeek and time. The two constructor fields are the variables written by the
 * variables adapter. The response adapter turns the reply into Data, and selections() mirrors the
 * document's field list.
 */
package unnamed

import adapter.UpdateQuickScheduleMutation_ResponseAdapter
import adapter.UpdateQuickScheduleMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdateQuickScheduleMutationSelections
import type.QuickScheduleInput

data class UpdateQuickScheduleMutation(
  val accountID: String,
  val timeSlots: List<QuickScheduleInput?>,
) : Mutation<UpdateQuickScheduleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = UpdateQuickScheduleMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateQuickScheduleMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> =
      UpdateQuickScheduleMutationSelections.root

  data class Data(
    val updateQuickSchedule: List<UpdateQuickSchedule?>?,
  ) : Mutation.Data {
    /**
     * Drops null entries but keeps an outer null. A missing field gives null, while [a, null, b]
     * gives [a, b].
     */
    fun updateQuickScheduleFilterNotNull(): List<UpdateQuickSchedule>? =
        updateQuickSchedule?.filterNotNull()
  }

  data class UpdateQuickSchedule(
    val dayOfWeek: Int?,
    val time: Int?,
  )

  /**
   * Filters the input list the same way. It always returns a list because timeSlots is non-null.
   */
  fun timeSlotsFilterNotNull(): List<QuickScheduleInput> = timeSlots.filterNotNull()

  companion object {
    const val OPERATION_ID: String =
        "429da643c67a233f50934f7cd3472d3f51f9eb9659fb61b6aeb012ebe6e6efc1"

    const val OPERATION_DOCUMENT: String =
        "mutation UpdateQuickSchedule(${'$'}accountID: String!, ${'$'}timeSlots: [QuickScheduleInput]!) { updateQuickSchedule(accountID: ${'$'}accountID, timeSlots: ${'$'}timeSlots) { dayOfWeek time } }"

    const val OPERATION_NAME: String = "UpdateQuickSchedule"
  }
}
