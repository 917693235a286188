/*
 * Binds one ColorSwatch to an inflated color-option row: assigning entity shows or hides the
 * selection mark, tints the swatch view with the parsed color and sends taps on the row to
 * onClick.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.databinding.CalendarNoteColorOptionBinding
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ColorSwatchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup, viewType: Int): ColorSwatchVH =
            ColorSwatchVH(LayoutInflater.from(parent.context).inflate(R.layout.calendar_note_color_option, parent, false))
    }

    private val binding = CalendarNoteColorOptionBinding.bind(itemView)
    var onClick: ((ColorSwatch) -> Unit)? = null

    var entity: ColorSwatch? = null
        set(value) {
            field = value
            // A null entity leaves the previous visuals and click listener in place.
            value?.let { swatch ->
                binding.selectedIndicator.visibility = if (swatch.selected) View.VISIBLE else View.GONE
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so hexColor must be in a form such as #RRGGBB.
                binding.colorSwatch.tint(Color.parseColor(swatch.hexColor))
                itemView.setOnClickListener {
                    // onClick is read at tap time, so it may be set after entity.
                    onClick?.invoke(swatch)
                }
            }
        }
}
