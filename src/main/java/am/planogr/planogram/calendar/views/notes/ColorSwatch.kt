/*
 * Describes one color option with its hex value and selection state; the DiffUtil callback matches
 * swatches by id and treats any field change, including selection, as new content.
 */
package am.planogr.planogram.calendar.views.notes

import androidx.recyclerview.widget.DiffUtil

data class ColorSwatch(val id: String, val hexColor: String, val selected: Boolean) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ColorSwatch>() {
            override fun areItemsTheSame(oldItem: ColorSwatch, newItem: ColorSwatch): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ColorSwatch, newItem: ColorSwatch): Boolean =
                oldItem == newItem
        }
    }
}
