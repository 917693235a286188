/*
 * Shows color swatches in a RecyclerView, using ColorSwatch.DIFF_CALLBACK so that only changed
 * items rebind, and passes each holder the selection callback.
 */
package am.planogr.planogram.calendar.views.notes

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

/**
 * Adapts color swatch items to the recycler view.
 */
class CalendarNoteColorSwatchAdapter : ListAdapter<ColorSwatch, ColorSwatchVH>(ColorSwatch.DIFF_CALLBACK) {

    var onColorSelected: ((ColorSwatch) -> Unit)? = null

    /**
     * Each holder copies onColorSelected when it is created. Set the callback before submitting a
     * list, because reassigning it later does not reach holders that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSwatchVH {
        return ColorSwatchVH.create(parent, viewType).also { vh ->
            vh.onClick = onColorSelected
        }
    }

    override fun onBindViewHolder(holder: ColorSwatchVH, position: Int) {
        holder.entity = getItem(position)
    }
}
