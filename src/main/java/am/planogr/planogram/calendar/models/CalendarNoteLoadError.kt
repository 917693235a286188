/*
 * A Throwable subclass with no message, cause or extra fields.
 */
package am.planogr.planogram.calendar.models

class CalendarNoteLoadError : Throwable()
