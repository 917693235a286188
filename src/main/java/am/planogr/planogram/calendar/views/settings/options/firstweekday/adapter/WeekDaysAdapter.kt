/*
 * Shows week days through ListAdapter and gives each new holder the adapter's selection callback;
 * toUi turns a Weekday into a row model.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter

import am.planogr.corelib.extensions.Weekday
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class WeekDaysAdapter: ListAdapter<WeekDayUi, RepeatIntervalVH>(
    WeekDayUi.DIFFER
) {
    var onDaySelected: ((dayIndex: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatIntervalVH {
        return RepeatIntervalVH.create(parent, viewType).apply {
            // The callback is copied once per holder, so onDaySelected must be set before rows are
            // created; later changes reach only new holders.
            onClick = onDaySelected
        }
    }

    override fun onBindViewHolder(holder: RepeatIntervalVH, position: Int) {
        holder.entity = getItem(position)
    }
}

fun Weekday.toUi(selectedIndex: Int?): WeekDayUi {
    return WeekDayUi(
        index = weekPosition,
        title = javaClass.simpleName,
        selected = selectedIndex?.let { index -> weekPosition == index } ?: false
    )
}
