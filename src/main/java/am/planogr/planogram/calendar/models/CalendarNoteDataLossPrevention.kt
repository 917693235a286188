/*
 * A Throwable subclass carrying no message, cause or extra fields.
 */
package am.planogr.planogram.calendar.models

class CalendarNoteDataLossPrevention : Throwable()
