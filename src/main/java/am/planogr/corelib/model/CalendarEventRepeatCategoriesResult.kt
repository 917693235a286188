/*
 * Holds one result payload: a nullable list of repeat categories.
 */
package am.planogr.corelib.model

data class CalendarEventRepeatCategoriesResult(val calendarEventRepeatCategories: List<CalendarEventRepeatCategory>?)
