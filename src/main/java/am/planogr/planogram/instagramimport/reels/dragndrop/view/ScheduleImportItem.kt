/*
 * Wraps a Schedule with display flags for the import grid, and supplies the DiffUtil callback that
 * the grid's ListAdapter uses.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.corelib.model.Schedule
import androidx.recyclerview.widget.DiffUtil

data class ScheduleImportItem(val desaturate: Boolean = false,
                              val dragEnabled: Boolean = false,
                              val schedule: Schedule,
                              val isIgMedia: Boolean = false) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<ScheduleImportItem>() {
            // Items with the same schedule id count as the same cell. Contents are compared on all
            // four fields, so a flag change on one schedule redraws that cell instead of removing
            // and inserting it.
            override fun areItemsTheSame(oldItem: ScheduleImportItem,
                                         newItem: ScheduleImportItem) = oldItem.schedule.id == newItem.schedule.id

            override fun areContentsTheSame(oldItem: ScheduleImportItem,
                                            newItem: ScheduleImportItem) = oldItem == newItem
        }
    }
}
