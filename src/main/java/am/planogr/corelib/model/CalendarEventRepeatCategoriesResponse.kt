/*
 * Yields the repeat categories list; hasData is true only when that list is non-null and
 * non-empty.
 */
package am.planogr.corelib.model

class CalendarEventRepeatCategoriesResponse : GraphResult<CalendarEventRepeatCategoriesResult, List<CalendarEventRepeatCategory>>() {
    override fun hasData(): Boolean = data?.calendarEventRepeatCategories?.isNotEmpty() == true

    override fun result(): List<CalendarEventRepeatCategory>? = data?.calendarEventRepeatCategories
}
