/*
 * Inflates the calendar_setting_option row. Each time an option is bound, the row shows the
 * option's title, and a click anywhere on the row reports that option's CalendarOptionType through
 * onClick.
 */
package am.planogr.planogram.calendar.views.settings.options.adapter

import am.planogr.planogram.R
import am.planogr.planogram.calendar.views.settings.options.CalendarOption
import am.planogr.planogram.calendar.views.settings.options.CalendarOptionType
import am.planogr.planogram.databinding.CalendarSettingOptionBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CalendarSettingsOptionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = CalendarSettingOptionBinding.bind(itemView)
    var onClick: ((option: CalendarOptionType) -> Unit)? = null

    var entity: CalendarOption? = null
        set(value) {
            field = value
            // Assigning null clears the stored entity but leaves the previous title and click
            // listener on the view.
            value?.let { data ->
                binding.optionName.setText(data.title)
                itemView.setOnClickListener {
                    // onClick is read when the click happens, not at bind time, so a callback
                    // assigned after binding still fires.
                    onClick?.invoke(data.calendarOptionType)
                }
            }
        }

    companion object Factory {
        fun create(parent: ViewGroup, viewType: Int): CalendarSettingsOptionVH {
            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.calendar_setting_option, parent, false)
            return CalendarSettingsOptionVH(binding)
        }
    }
}
