package am.planogr.planogram.calendar.repository

import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.CalendarEventType

import android.net.Uri

/**
 * @return true if this event's category or type marks it as an in-house event, such as a webinar
 */
val CalendarEvent.isTalsalio: Boolean
    get() = category.equals("talsalio", ignoreCase = true) || category.equals("webinars", ignoreCase = true) || eventType == CalendarEventType.talsalio

/**
 * @return the event page url: {host}/event/{id}
 */
fun CalendarEvent.eventUrl(): String {
    val builder = Uri.parse("https://calendar.example").buildUpon()
    builder.appendPath("event")
    builder.appendPath(id)
    return builder.build().toString()
}
