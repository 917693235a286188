/*
 * Shows CalendarSetting rows, and CalendarSetting.DIFFER works out which rows changed when the
 * list is updated.
 */
package am.planogr.planogram.calendar.views.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class CategoryAdapter : ListAdapter<CalendarSetting, CalendarSettingVH>(CalendarSetting.DIFFER) {
    var onSettingChange: ((CalendarSetting, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CalendarSettingVH.create(parent, viewType).apply {
            // The callback is copied into each holder only when it is created, so onSettingChange
            // must be set before holders exist.
            onChange = onSettingChange
        }

    override fun onBindViewHolder(holder: CalendarSettingVH, position: Int) {
        holder.entity = getItem(position)
    }

}
