/*
 * Holds one selectable region, plus a diff callback that treats two regions as the same row when
 * their ids match and as unchanged only when all fields are equal.
 */
package am.planogr.planogram.calendar.views.settings

import androidx.recyclerview.widget.DiffUtil

data class Region(
        val id: String,
        val title: String,
        val sortOrder: Int
) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<Region>() {
            override fun areItemsTheSame(oldItem: Region, newItem: Region): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Region, newItem: Region): Boolean {
                return oldItem == newItem
            }
        }
    }
}
