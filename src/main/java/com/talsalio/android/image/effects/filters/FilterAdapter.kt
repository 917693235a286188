/*
 * Adapts a list of FilterItem rows to FilterVH holders and hands each holder the shared click
 * callback.
 */
package com.talsalio.android.image.effects.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.talsalio.android.image.effects.R

internal class FilterAdapter : ListAdapter<FilterItem, FilterVH>(FilterItem.DIFFER) {

    var onClick: ((FilterItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterVH =
        FilterVH(
            LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
        ).apply {
            // onClick is copied into each holder when it is created, so it must be set before the
            // first layout pass to reach every row.
            onFilterClicked = onClick
        }

    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        holder.entity = getItem(position)
    }
}
