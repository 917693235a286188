/*
 * Describes a GraphQL query that lists calendar event repeat categories from a start date, for the
 * Apollo Kotlin runtime. startDate is the only variable and is written by the variables adapter.
 * The response adapter builds Data, which holds a nullable list whose entries may also be null.
 * Each entry carries a name and a displayName.
 */
package unnamed

import adapter.CalendarEventRepeatCategoriesQuery_ResponseAdapter
import adapter.CalendarEventRepeatCategoriesQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import selections.CalendarEventRepeatCategoriesQuerySelections

data class CalendarEventRepeatCategoriesQuery(
    val startDate: String,
) : Query<CalendarEventRepeatCategoriesQuery.Data> {
    companion object {
        /**
         * The ${'$'} template emits a literal dollar sign for the GraphQL variable. The name and
         * displayName selection must match CalendarEventRepeatCategory and the selections object.
         */
        const val OPERATION_DOCUMENT: String =
            "query CalendarEventRepeatCategoriesQuery(${'$'}startDate: String!) { " +
                "calendarEventRepeatCategories(startDate: ${'$'}startDate) { name displayName } }"

        const val OPERATION_ID: String = "0b00317f38c906fdc89939f170f3c1ea366a22576d1b67b4bc7328a5eb5ace83"

        const val OPERATION_NAME: String = "CalendarEventRepeatCategoriesQuery"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CalendarEventRepeatCategoriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = CalendarEventRepeatCategoriesQuery_ResponseAdapter.Data.obj()

    override fun selections(): List<CompiledSelection> = CalendarEventRepeatCategoriesQuerySelections.root

    /**
     * Both the list and its entries are nullable, so a null list and null items inside a list are
     * distinct cases.
     */
    data class Data(
        val calendarEventRepeatCategories: List<CalendarEventRepeatCategory?>?,
    ) : Query.Data {
        /**
         * Returns null when the list itself is null, and otherwise a new list without the null
         * entries. For example, [A, null, B] gives [A, B], and [null] gives an empty list.
         */
        fun calendarEventRepeatCategoriesFilterNotNull(): List<CalendarEventRepeatCategory>? =
            calendarEventRepeatCategories?.filterNotNull()
    }

    data class CalendarEventRepeatCategory(
        val name: String,
        val displayName: String,
    )
}
