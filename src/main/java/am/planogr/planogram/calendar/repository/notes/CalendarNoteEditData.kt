/*
 * Holds the editable fields of one calendar note; an empty id marks a note that has not yet been
 * saved to the server.
 */
package am.planogr.planogram.calendar.repository.notes

import am.planogr.corelib.model.CalendarEventRepeatCategory
import am.planogr.corelib.model.CalendarNoteColorOption

data class CalendarNoteEditData(
    val id: String = "",
    val title: String? = null,
    val description: String? = null,
    var repeatInterval: CalendarEventRepeatCategory? = null,
    val color: CalendarNoteColorOption? = null
)
