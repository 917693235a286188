/*
 * Defines a GraphQL calendar query and its result types for the Apollo runtime. The four
 * constructor values are written out as the query's variables by serializeVariables, and the
 * server's reply is read back through adapter() into Data, then Calendar, then lists of Event and
 * Note. The companion constants supply the id, name and query text that the overrides return.
 */
package unnamed

import adapter.CalendarEventsQuery_ResponseAdapter
import adapter.CalendarEventsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.CalendarEventsQuerySelections

/**
 * All four values are required, which matches the String! variables declared in
 * OPERATION_DOCUMENT, and each is sent under the same name.
 */
data class CalendarEventsQuery(
  val userID: String,
  val startDate: String,
  val endDate: String,
  val accountID: String,
) : Query<CalendarEventsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter is given this whole instance, so it reads the constructor properties
    // directly when writing the JSON.
    CalendarEventsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the response JSON into Data using the shapes declared below.
   */
  override fun adapter(): Adapter<Data> = CalendarEventsQuery_ResponseAdapter.Data.obj()

  override fun selections(): List<CompiledSelection> = CalendarEventsQuerySelections.root

  companion object {
    /**
     * Returned by id() as the operation's identifier; it is a fixed string and is never computed
     * at runtime.
     */
    const val OPERATION_ID: String = "1ced478cfbd706f1ec90ed8266e555ec8a4ff03e450828f09e966faf457136ad"

    const val OPERATION_NAME: String = "CalendarEventsQuery"

    const val OPERATION_DOCUMENT: String =
      "query CalendarEventsQuery(\$userID: String!, \$startDate: String!, \$endDate: String!, \$accountID: String!) { calendar(userID: \$userID, startDate: \$startDate, endDate: \$endDate, accountID: \$accountID) { startDate endDate events { id parentId eventType eventStart eventEnd title description text region category color colorText ctaTitle ctaUrl intervalAmount } notes { id parentId eventType eventStart eventEnd title description color intervalAmount } } }"
  }

  /**
   * A null calendar is allowed here, so callers must handle a response that has no calendar.
   */
  data class Data(
    val calendar: Calendar?,
  ) : Query.Data

  /**
   * The date fields are typed Any, so callers must cast them before use.
   */
  data class Calendar(
    val startDate: Any,
    val endDate: Any,
    val events: List<Event>,
    val notes: List<Note>,
  )

  data class Event(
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
    val color: String?,
    val colorText: String?,
    val ctaTitle: String?,
    val ctaUrl: String?,
    val intervalAmount: String?,
  )

  /**
   * Selects a subset of Event's fields, leaving out text, region, category, colorText, ctaTitle
   * and ctaUrl.
   */
  data class Note(
    val id: String,
    val parentId: String?,
    val eventType: String,
    val eventStart: Any,
    val eventEnd: Any?,
    val title: String?,
    val description: String?,
    val color: String?,
    val intervalAmount: String?,
  )
}
