/*
 * Routes the repeat interval, held as a plain string, to the note edit repository.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository

class SetCalendarNoteRepeatIntervalUsecase(private val repository: CalendarNoteEditRepository) : SetUsecase<String>() {
    override fun execute(arg: String) {
        // No parsing happens here; the raw interval text is forwarded as is.
        return repository.setRepeatInterval(arg)
    }
}
