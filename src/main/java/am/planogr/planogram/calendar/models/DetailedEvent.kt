/*
 * Models the calendar entries shown in a list, as one sealed hierarchy with two data-class
 * variants. The companion's DIFFER lets a RecyclerView adapter match rows by id and redraw them
 * when any field differs. formattedTitle builds a time-and-day label from eventStart alone, so it
 * is the same for both variants.
 */
package am.planogr.planogram.calendar.models

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusDays
import am.planogr.corelib.model.CalendarEventType
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.User
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

sealed class DetailedEvent(open val id: String, open val parentId: String? = null, open val title: String? = null, open val description: String? = null, open val eventStart: Date, open val eventType: CalendarEventType, open val intervalAmount: String? = null) {

    companion object {
        /**
         * Rows count as the same item when their ids match, whatever the variant. Because both
         * variants are data classes, == compares every constructor property, so any changed field
         * triggers a redraw.
         */
        val DIFFER: DiffUtil.ItemCallback<DetailedEvent> = object : DiffUtil.ItemCallback<DetailedEvent>() {
            override fun areItemsTheSame(oldItem: DetailedEvent, newItem: DetailedEvent): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: DetailedEvent, newItem: DetailedEvent): Boolean = oldItem == newItem
        }
    }

    /**
     * The time comes first, then "Today" or "Tomorrow" when eventStart falls on the same day as
     * now or now plus one day, and the month and day otherwise. For example, 9:05 AM on a later
     * day in March gives "09:05 AM | Mar 07".
     */
    fun formattedTitle(): String {
        return "${eventStart.format("hh:mm aa")} | ${
        when {
            eventStart.isSameDayAs(now) -> "Today"
            eventStart.isSameDayAs(now.plusDays(1)) -> "Tomorrow"
            else -> eventStart.format("MMM dd")
        }
        }"
    }

    /**
     * Each flag below is computed once from the constructor values and is not itself a constructor
     * property, so it takes no part in equality.
     */
    data class DetailedCalendarEvent(
        val category: String? = null,
        val color: String? = null,
        val colorText: String? = null,
        val ctaTitle: String? = null,
        val ctaUrl: String? = null,
        override val description: String? = null,
        val eventEnd: Date? = null,
        override val eventStart: Date,
        override val id: String,
        override val parentId: String? = null,
        val region: String? = null,
        val text: String? = null,
        override val title: String? = null,
        override val eventType: CalendarEventType,
        override val intervalAmount: String? = null
    ) : DetailedEvent(id, parentId, title, description, eventStart, eventType) {
        val isTalsalio: Boolean = eventType == CalendarEventType.talsalio
        val isSocial: Boolean = eventType == CalendarEventType.social
        /**
         * This is true whenever there is a call-to-action title, even if ctaUrl is null.
         */
        val canViewDetails: Boolean = ctaTitle != null
        val isUserSchedule: Boolean = eventType == CalendarEventType._schedule
        val isNote: Boolean = eventType == CalendarEventType.note
    }

    /**
     * The event type is always _schedule here, and intervalAmount always stays null.
     */
    data class ScheduleEvent(
        override val id: String,
        override val parentId: String? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val eventStart: Date,
        val schedule: Schedule,
        val user: User
    ) : DetailedEvent(id, parentId, title, description, eventStart, CalendarEventType._schedule, null)
}
