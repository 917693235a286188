/*
 * Holds the events loaded for one month, defaulting to an empty list.
 */
package am.planogr.planogram.calendar.models

data class MonthLoadResult(val month: Int, val year: Int, val items: List<Event> = emptyList())
