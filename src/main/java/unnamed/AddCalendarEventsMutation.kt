/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime, taking an account ID and an
 * untyped events value as its variables. Apollo reads the operation's ID, text and name from the
 * constants below, has the variables adapter write this object's fields, and hands the response to
 * the Data adapter. The result comes back as Any?, so callers have to cast it themselves.
 */
package unnamed

import adapter.AddCalendarEventsMutation_ResponseAdapter
import adapter.AddCalendarEventsMutation_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.AddCalendarEventsMutationSelections

/**
 * The document declares events as the JSON scalar, so nothing in Kotlin narrows its type here.
 */
data class AddCalendarEventsMutation(
  val accountID: String,
  val events: Any
) : Mutation<AddCalendarEventsMutation.Data> {
  /**
   * With persisted queries, Apollo can send this hash in place of the full document.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddCalendarEventsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = AddCalendarEventsMutation_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = AddCalendarEventsMutationSelections.root

  data class Data(
    val addCalendarEvents: Any?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "b88d81e762d7dc5eb02e6d46fc262a6ab4c57f69d6f72d574f9fb88970a04c0b"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation AddCalendarEvents($accountID: String!, $events: JSON!) {
     *   addCalendarEvents(accountID: $accountID, events: $events)
     * }
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddCalendarEvents(${'$'}accountID: String!, ${'$'}events: JSON!) { addCalendarEvents(accountID: ${'$'}accountID, events: ${'$'}events) }"

    /**
     * This must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "AddCalendarEvents"
  }
}
