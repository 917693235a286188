/*
 * Declares the actions a schedule row can trigger on its Schedule, which the adapter hands to each
 * holder.
 */
package am.planogr.planogram.calendar.views

import am.planogr.corelib.model.Schedule

interface CalendarScheduleActionCallback {
    fun onCopyCaption(schedule: Schedule)
    fun onSendToGrid(schedule: Schedule)
    fun onCopyFirstComment(schedule: Schedule)
    fun onDelete(schedule: Schedule)
    fun onPostNow(schedule: Schedule)
    fun onViewScheduleDetails(schedule: Schedule)
}
