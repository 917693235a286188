package am.planogr.planogram.calendar.repository

import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.model.User
import am.planogr.planogram.calendar.models.DetailedEvent
import am.planogr.planogram.calendar.models.Event

import android.graphics.Color

fun Schedule.toUiEvent(): Event {
    // 12-hour time with an AM/PM marker, e.g. a 14:30 schedule shows as "02:30 PM".
    return Event(id, scheduleDate.format("hh:mm aa"))
}

fun CalendarEvent.toUiEvent(): Event {
    // Color.parseColor throws IllegalArgumentException on an unrecognised string; a null field
    // just leaves the color null.
    val color = colorText?.let { Color.parseColor(colorText) }
    val backgroundColor = this.color?.let { Color.parseColor(this.color) }
    // Text color is passed only when colorText is set; otherwise Event keeps its default.
    color?.let {
        return Event(
            this.id,
            this.title ?: "",
            it,
            backgroundColor = backgroundColor
        )
    }

    return Event(this.id, this.title ?: "", backgroundColor = backgroundColor)
}

fun CalendarEvent.detailed(): DetailedEvent {
    // TALSALIO events get a fixed headline, and their title moves into the body text.
    val headline = if (isTalsalio) "TALSALIO Event" else title
    val text = if (isTalsalio) title else description
    return DetailedEvent.DetailedCalendarEvent(
        category, color, colorText, ctaTitle, ctaUrl, text, eventEnd, eventStart, id, parentId, region,
        this.text, headline, eventType, intervalAmount
    )
}

/**
 * Positional reverse of detailed(); for TALSALIO events title and description still hold the
 * swapped values.
 */
fun DetailedEvent.DetailedCalendarEvent.fromDetails(): CalendarEvent {
    return CalendarEvent(
        category, color, colorText, ctaTitle, ctaUrl, description, eventEnd, eventStart, id, parentId, region,
        text, title, eventType, intervalAmount
    )
}

fun Schedule.detailed(user: User): DetailedEvent {
    // Pinterest schedules show their title; every other schedule shows its caption.
    return DetailedEvent.ScheduleEvent(id, null, null, if (this is SchedulePinterest) title else caption, scheduleDate, this, user)
}
