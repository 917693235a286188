/*
 * Defines a GraphQL mutation that adds a calendar event to an account and returns the stored
 * event's fields. The constructor properties are the mutation's variables. serializeVariables
 * hands the whole object to the variables adapter. The response adapter decodes the reply into
 * Data and AddCalendarEvent, matching the fields selected in the document.
 */
package unnamed

import adapter.AddCalendarEventMutation_ResponseAdapter
import adapter.AddCalendarEventMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AddCalendarEventMutationSelections

/**
 * accountID, event and type match the document's String!, JSON! and String! variables; event is
 * Any so it can hold whatever value is sent for the JSON variable.
 */
data class AddCalendarEventMutation(
  val accountID: String,
  val event: Any,
  val type: String
) : Mutation<AddCalendarEventMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this whole object, so the adapter writes its three properties as the variables
    // object.
    AddCalendarEventMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = obj(AddCalendarEventMutation_ResponseAdapter.Data, false)

  override fun selections(): List<CompiledSelection> = AddCalendarEventMutationSelections.root

  /**
   * Mirrors the fields selected in the document, in the same order; only id, eventType and
   * eventStart are non-null.
   */
  data class AddCalendarEvent(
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

  /**
   * addCalendarEvent is null when the response carries no event.
   */
  data class Data(
    val addCalendarEvent: AddCalendarEvent?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "bd3ac5eee4a4e8c06c987b8df324c711a8845777849183274aff04597c0a0d8c"

    /**
     * ${'$'} emits a literal dollar sign, so references such as $accountID survive Kotlin string
     * templating.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddCalendarEvent(${'$'}accountID: String!, ${'$'}event: JSON!, ${'$'}type: String!) { addCalendarEvent(accountID: ${'$'}accountID, event: ${'$'}event, type: ${'$'}type) { id parentId eventType eventStart eventEnd title description text region category ctaTitle ctaUrl color intervalAmount } }"

    const val OPERATION_NAME: String = "AddCalendarEvent"
  }
}
