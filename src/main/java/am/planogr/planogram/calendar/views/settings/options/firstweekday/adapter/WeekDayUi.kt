/*
 * Row model for the week day list, with a DiffUtil callback that matches rows by day index and
 * rebinds them when any property differs.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter

import androidx.recyclerview.widget.DiffUtil

data class WeekDayUi(
    val index: Int,
    val title: String,
    var selected: Boolean = false
) {
    companion object {
        val DIFFER: DiffUtil.ItemCallback<WeekDayUi> = object: DiffUtil.ItemCallback<WeekDayUi> () {
            override fun areItemsTheSame(oldItem: WeekDayUi, newItem: WeekDayUi): Boolean {
                // The index is the row identity, so two entries with the same index count as one
                // item.
                return oldItem.index == newItem.index
            }

            override fun areContentsTheSame(oldItem: WeekDayUi, newItem: WeekDayUi): Boolean {
                return oldItem == newItem
            }
        }
    }
}
