/*
 * Describes the GraphQL mutation that deletes one calendar event, holding its five variables as
 * constructor properties. Apollo writes those variables through the variables adapter in
 * serializeVariables and sends the operation given by id, document and name. It then reads the
 * reply into Data through the response adapter and the compiled selections.
 */
package unnamed

import adapter.DeleteCalendarEventMutation_ResponseAdapter
import adapter.DeleteCalendarEventMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.DeleteCalendarEventMutationSelections
import type.CalendarEventInput

/**
 * accountID, eventID and type map to the String! variables of the document, which are non-null;
 * series and event are nullable because their variables are optional there.
 */
data class DeleteCalendarEventMutation(
  val accountID: String,
  val eventID: String,
  val type: String,
  val series: Boolean?,
  val `event`: CalendarEventInput?,
) : Mutation<DeleteCalendarEventMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = DeleteCalendarEventMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = DeleteCalendarEventMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> =
      DeleteCalendarEventMutationSelections.root

  /**
   * deleteCalendarEvent has no sub-selection in the document, so its value is typed Any? and
   * callers must cast it themselves.
   */
  data class Data(
    val deleteCalendarEvent: Any?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "f7f84c21b6b763be8bec96477821db70d81f21d094d6cb7dd2734bed243769e3"

    const val OPERATION_DOCUMENT: String =
        "mutation DeleteCalendarEvent(\$accountID: String!, \$eventID: String!, \$type: String!, \$series: Boolean, \$event: CalendarEventInput) { deleteCalendarEvent(accountID: \$accountID, eventID: \$eventID, type: \$type, series: \$series, event: \$event) }"

    const val OPERATION_NAME: String = "DeleteCalendarEvent"
  }
}
