/*
 * Throwable carrying an optional month and a required nullable year.
 */
package am.planogr.planogram.calendar.models

class InvalidYearMonthException(val month: Int? = null, val year: Int?) : Throwable()
