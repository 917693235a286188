/*
 * Holds one preview row. DIFFER matches rows by their random id and compares contents with data
 * class equality, so copy(isSelected = true) keeps the id but counts as changed and is redrawn.
 */
package com.talsalio.android.image.effects.filters

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil
import com.zomato.photofilters.imageprocessors.Filter
import java.util.UUID

data class FilterItem(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val thumbnail: Bitmap,
    val filter: Filter = Filter(),
    var isSelected: Boolean = false
) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
                oldItem == newItem
        }
    }
}
