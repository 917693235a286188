/*
 * Shows DetailedEvent items through a diffing ListAdapter, picks one of four row types for each
 * item, and lets CalendarListItemVH inflate and bind the rows. The three callbacks are copied into
 * a holder only when that holder is created. They must therefore be set before the list first lays
 * out rows, and later changes reach only holders created afterwards. Binding passes the item to
 * the holder's entity setter, and schedule rows are also registered with a shared swipe helper.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.model.CalendarEvent
import am.planogr.planogram.R
import am.planogr.planogram.calendar.models.DetailedEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

class CalendarEventListAdapter : ListAdapter<DetailedEvent, CalendarListItemVH>(DetailedEvent.DIFFER) {

    /**
     * Tracks the swipe state of each row by item id, and with openOnlyOne it closes any open
     * schedule row when another one is swiped open.
     */
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }

    var scheduleActionCallback: CalendarScheduleActionCallback? = null
    var calendarNoteActionCallback: CalendarNoteActionCallback? = null
    var learnMoreAboutEventCallback: ((CalendarEvent) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarListItemVH {
        val vh = CalendarListItemVH.create(parent, viewType)
        vh.scheduleCallback = scheduleActionCallback
        vh.eventLearnMore = learnMoreAboutEventCallback
        vh.calendarNoteCallback = calendarNoteActionCallback
        return vh
    }

    override fun onBindViewHolder(holder: CalendarListItemVH, position: Int) {
        val item = getItem(position)
        holder.entity = item

        if (item is DetailedEvent.ScheduleEvent) {
            // Keyed by item id so that a recycled holder shows the swipe state of its new item.
            // The swiper view is looked up only for schedule rows.
            viewBinderHelper.bind(holder.itemView.findViewById<SwipeRevealLayout>(R.id.swiper), item.id)
        }
    }

    /**
     * The returned type is the value CalendarListItemVH.create maps to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // The Talsalio check wins over the note check, so an item that is both gets EVENT_TALSALIO.
        return when (item) {
            is DetailedEvent.ScheduleEvent -> CalendarListItemVH.SCHEDULE
            is DetailedEvent.DetailedCalendarEvent -> when {
                item.isTalsalio -> CalendarListItemVH.EVENT_TALSALIO
                item.isNote -> CalendarListItemVH.NOTE
                else -> CalendarListItemVH.EVENT
            }
        }
    }
}
