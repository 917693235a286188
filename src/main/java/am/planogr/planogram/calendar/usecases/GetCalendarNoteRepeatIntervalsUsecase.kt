/*
 * Returns the repeat intervals the note edit repository offers for a given date; calling it
 * requires a non-null date.
 */
package am.planogr.planogram.calendar.usecases

import am.planogr.planogram.calendar.repository.notes.CalendarNoteEditRepository
import java.util.Date

class GetCalendarNoteRepeatIntervalsUsecase(private val repository: CalendarNoteEditRepository) {
    operator fun invoke(date: Date) = repository.getRepeatIntervals(date)
}
