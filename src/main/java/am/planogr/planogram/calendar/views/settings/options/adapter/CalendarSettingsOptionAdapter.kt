/*
 * Shows CalendarOption items in view holders, diffing list updates with
 * CalendarOption.DIFF_CALLBACK.
 */
package am.planogr.planogram.calendar.views.settings.options.adapter

import am.planogr.planogram.calendar.views.settings.options.CalendarOption
import am.planogr.planogram.calendar.views.settings.options.CalendarOptionType

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class CalendarSettingsOptionAdapter :
    ListAdapter<CalendarOption, CalendarSettingsOptionVH>(CalendarOption.DIFF_CALLBACK) {

    var onItemClick: ((option: CalendarOptionType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarSettingsOptionVH {
        val holder = CalendarSettingsOptionVH.create(parent, viewType)
        // The callback is read once per holder here, so set onItemClick before holders are
        // created; later assignments reach only newly created holders.
        holder.onClick = onItemClick
        return holder
    }

    override fun onBindViewHolder(holder: CalendarSettingsOptionVH, position: Int) {
        holder.entity = getItem(position)
    }
}
