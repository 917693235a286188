/*
 * One holder class serves all four row kinds. create inflates the layout for the adapter's view
 * type, and assigning entity binds that item's UI and actions into itemView. Calendar events get
 * the learn-more and note callbacks, and schedule events get the schedule callback. These are read
 * at the moment entity is set, so the callbacks have to be assigned first.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.model.CalendarEvent
import am.planogr.planogram.R
import am.planogr.planogram.calendar.models.DetailedEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CalendarListItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var scheduleCallback: CalendarScheduleActionCallback? = null
    var eventLearnMore: ((CalendarEvent) -> Unit)? = null
    var calendarNoteCallback: CalendarNoteActionCallback? = null

    /**
     * Setting null stores null and leaves the views as they were.
     */
    var entity: DetailedEvent? = null
            set(value) {
                field = value
                value?.run {
                    when (this) {
                        is DetailedEvent.DetailedCalendarEvent -> {
                            bindUi(itemView)
                            bindActions(itemView, eventLearnMore, calendarNoteCallback)
                        }
                        is DetailedEvent.ScheduleEvent -> {
                            bindUi(itemView)
                            bindActions(itemView, scheduleCallback)
                        }
                    }
                }
            }

    companion object Factory {
        const val SCHEDULE = 0
        const val EVENT_TALSALIO = 1
        const val EVENT = 2
        const val NOTE = 3

        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int): CalendarListItemVH {
            // EVENT and any unknown view type fall through to the mini layout.
            val layoutResId = when (viewType) {
                SCHEDULE -> R.layout.calendar_list_item_schedule
                EVENT_TALSALIO -> R.layout.calendar_list_item
                NOTE -> R.layout.calendar_list_item_note
                else -> R.layout.calendar_list_item_mini
            }
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so its layout params apply.
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

            return CalendarListItemVH(view)
        }
    }
}
