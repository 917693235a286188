/*
 * Describes a GraphQL query that fetches one calendar event by account and event ID, for the
 * Apollo Kotlin runtime. The two constructor properties are the query variables, and
 * serializeVariables writes them through the variables adapter. The response adapter turns the
 * reply into Data, which holds a nullable CalendarEvent whose fields mirror the selection set in
 * the document string.
 */
package unnamed

import adapter.CalendarEventQuery_ResponseAdapter
import adapter.CalendarEventQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.CalendarEventQuerySelections

data class CalendarEventQuery(
    val accountID: String,
    val eventID: String,
) : Query<CalendarEventQuery.Data> {
    companion object {
        /**
         * The ${'$'} template writes a literal dollar sign, so the GraphQL variable names are not
         * taken as Kotlin interpolation. The field list must stay in step with CalendarEvent and
         * CalendarEventQuerySelections.
         */
        const val OPERATION_DOCUMENT: String =
            "query CalendarEventQuery(${'$'}accountID: String!, ${'$'}eventID: String!) { " +
                "calendarEvent(accountID: ${'$'}accountID, eventID: ${'$'}eventID) { id parentId eventType eventStart eventEnd title description text region category ctaTitle ctaUrl color intervalAmount } }"

        const val OPERATION_ID: String = "57b1fa9878e142e5614202910422e2974bb25baa2e4adfa1b93f64d7b625f9b3"

        const val OPERATION_NAME: String = "CalendarEventQuery"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Only accountID and eventID exist to be written, both as non-null strings, matching the
     * String! declarations in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CalendarEventQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CalendarEventQuery_ResponseAdapter.Data.obj()

    override fun selections(): List<CompiledSelection> = CalendarEventQuerySelections.root

    /**
     * calendarEvent is null whenever the response carries null for that field.
     */
    data class Data(
        val calendarEvent: CalendarEvent?,
    ) : Query.Data

    data class CalendarEvent(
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
        val intervalAmount: String?,
    )
}
