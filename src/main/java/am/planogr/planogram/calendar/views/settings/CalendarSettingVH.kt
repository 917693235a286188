/*
 * Binds one CalendarSetting to an inflated row: assigning entity paints the color swatch, title
 * and switch, then wires the switch so user toggles reach onChange together with that setting.
 */
package am.planogr.planogram.calendar.views.settings

import am.planogr.corelib.extensions.setCheckedQuietly
import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.databinding.CalendarSettingBinding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CalendarSettingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: CalendarSettingBinding = CalendarSettingBinding.bind(itemView)
    var onChange: ((CalendarSetting, Boolean) -> Unit)? = null

    var entity: CalendarSetting? = null
        set(value) {
            field = value
            value?.let {
                // parseColor throws IllegalArgumentException when color is not a recognised color
                // string.
                binding.categoryColor.tint(Color.parseColor(value.color))
                binding.name.text = value.title.capitalize()
                binding.enable.setCheckedQuietly(value.enabled)
                // The listener captures the setting as bound, so its enabled field keeps the old
                // state and the new state arrives only in the Boolean argument.
                binding.enable.setOnCheckedChangeListener { _, checked ->
                    onChange?.invoke(it, checked)
                }
            }
        }


    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int): CalendarSettingVH {
            val layoutInflater = LayoutInflater.from(parent.context)
            return CalendarSettingVH(layoutInflater.inflate(R.layout.calendar_setting, parent, false))
        }
    }
}
