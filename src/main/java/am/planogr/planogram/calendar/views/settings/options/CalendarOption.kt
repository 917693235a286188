/*
 * Describes one calendar settings row by its type and title. The diff callback matches rows by
 * type and treats them as unchanged only when type and title are both equal.
 */
package am.planogr.planogram.calendar.views.settings.options

import androidx.recyclerview.widget.DiffUtil

data class CalendarOption(
    val calendarOptionType: CalendarOptionType,
    val title: String
) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CalendarOption> =
            object : DiffUtil.ItemCallback<CalendarOption>() {

                // Type is the identity, so two options of one type count as the same row.
                override fun areItemsTheSame(
                    oldItem: CalendarOption,
                    newItem: CalendarOption
                ): Boolean = oldItem.calendarOptionType == newItem.calendarOptionType

                override fun areContentsTheSame(
                    oldItem: CalendarOption,
                    newItem: CalendarOption
                ): Boolean = oldItem == newItem
            }
    }
}
