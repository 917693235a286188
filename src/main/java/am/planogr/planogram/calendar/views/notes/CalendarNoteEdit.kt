package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.model.CalendarEventRepeatCategory

/**
 * Editable note payload.
 */
data class CalendarNoteEdit(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val repeatInterval: CalendarEventRepeatCategory? = null,
    val color: String? = null
)
