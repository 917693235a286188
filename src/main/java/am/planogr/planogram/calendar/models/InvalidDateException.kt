/*
 * A Throwable that carries the rejected date, which may be null.
 */
package am.planogr.planogram.calendar.models

import java.util.Date

class InvalidDateException(val date: Date?) : Throwable()
