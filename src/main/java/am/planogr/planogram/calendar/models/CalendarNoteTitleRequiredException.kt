/*
 * A Throwable subclass with no message, cause or extra fields, either.
 */
package am.planogr.planogram.calendar.models

class CalendarNoteTitleRequiredException : Throwable()
