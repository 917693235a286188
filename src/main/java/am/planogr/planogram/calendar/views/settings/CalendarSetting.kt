/*
 * Immutable calendar row with a DiffUtil callback that pairs rows by id and redraws a paired row
 * when any field changes.
 */
package am.planogr.planogram.calendar.views.settings

import androidx.recyclerview.widget.DiffUtil

data class CalendarSetting(val id: String, val regionId: String, val title: String, val color: String, val sortOrder: Int, val enabled: Boolean) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<CalendarSetting>() {
            override fun areItemsTheSame(oldItem: CalendarSetting, newItem: CalendarSetting): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: CalendarSetting, newItem: CalendarSetting): Boolean {
                // Data-class equality covers all six fields, so flipping enabled alone counts as
                // changed.
                return oldItem == newItem
            }
        }
    }
}
