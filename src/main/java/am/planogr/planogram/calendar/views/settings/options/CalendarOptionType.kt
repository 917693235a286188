/*
 * Kinds of calendar setting options that a settings row can open.
 */
package am.planogr.planogram.calendar.views.settings.options

enum class CalendarOptionType {
    social_calendar,
    first_day_of_week
}
