/*
 * Declares the actions a note or calendar-event row can trigger, which the adapter hands to each
 * holder.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.model.CalendarEvent
import am.planogr.planogram.calendar.models.DetailedEvent
import java.util.Date

interface CalendarNoteActionCallback {
    fun onDelete(event: CalendarEvent, eventStart: Date?)
    fun onEdit(noteId: String, parentNoteId: String?)
    fun onViewNoteDetails(note: DetailedEvent.DetailedCalendarEvent)
}
