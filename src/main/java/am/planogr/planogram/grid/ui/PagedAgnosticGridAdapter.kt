/*
 * Paged adapter that creates AgnosticGridVH cells and hands each its item when bound.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R

import android.view.ViewGroup

import androidx.paging.PagedListAdapter

class PagedAgnosticGridAdapter : PagedListAdapter<AgnosticGridUiModel, AgnosticGridVH>(AGNOSTIC_DIFF_CALLBACK) {

    var onGridItemClicked: ((Schedule) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgnosticGridVH {
        val vh = AgnosticGridVH.create(parent, R.layout.agnostic_grid_cell)
        // Copied at creation, so onGridItemClicked must be set before holders are made; later
        // changes miss existing holders.
        vh.onItemClicked = onGridItemClicked
        return vh
    }

    override fun onBindViewHolder(holder: AgnosticGridVH, position: Int) {
        // A null item leaves the holder's views unchanged.
        holder.entity = getItem(position)
    }
}
