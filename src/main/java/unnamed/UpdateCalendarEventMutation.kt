/*
 * Defines an Apollo GraphQL mutation that updates one calendar event for an account and returns
 * the edited event's fields. The variables adapter writes the constructor values as operation
 * variables. The response adapter parses the reply into Data. The id, document and name constants
 * identify the operation to the server.
 */
package unnamed

import adapter.UpdateCalendarEventMutation_ResponseAdapter
import adapter.UpdateCalendarEventMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.UpdateCalendarEventMutationSelections

/**
 * event is sent as the JSON! variable, so its value must be something the custom scalar adapters
 * can serialize; series fills the nullable Boolean variable.
 */
data class UpdateCalendarEventMutation(
    val accountID: String,
    val event: Any,
    val series: Boolean?
): Mutation<UpdateCalendarEventMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = UpdateCalendarEventMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = UpdateCalendarEventMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = UpdateCalendarEventMutationSelections.root

  companion object {
    /**
     * id() returns this value to identify OPERATION_DOCUMENT, so the two must be kept in step.
     */
    const val OPERATION_ID: String = "f7ac58dc246ae566ab3ae5220b8518917bfe5c580490ab3e1fbbd9bd9ce18c3f"

    const val OPERATION_DOCUMENT: String = "mutation UpdateCalendarEvent(\$accountID: String!, \$event: JSON!, \$series: Boolean) { updateCalendarEvent(accountID: \$accountID, event: \$event, series: \$series) { id parentId eventType eventStart eventEnd title description text region category ctaTitle ctaUrl color intervalAmount } }"

    const val OPERATION_NAME: String = "UpdateCalendarEvent"
  }

  /**
   * updateCalendarEvent is nullable because the schema field it reads is nullable.
   */
  data class Data(
    val updateCalendarEvent: UpdateCalendarEvent?
  ): Mutation.Data

  /**
   * The fields mirror the selection set in OPERATION_DOCUMENT, so adding or removing a selected
   * field must change this class too.
   */
  data class UpdateCalendarEvent(
    val id: String,
    val parentId: String?,
    val eventType: String,
    val eventStart: Any,
    val eventEnd: Any?,
    val title: String?,
    val description: String?,
    val text: String?,
    val region: String?,
    val category: String?,
    val ctaTitle: String?,
    val ctaUrl: String?,
    val color: String?,
    val intervalAmount: String?
  )
}
