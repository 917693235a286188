/*
 * Shows schedules as grid cells through a ListAdapter whose diff callback keys cells by schedule
 * id, and forwards a tapped cell's schedule to a single listener set by the host.
 */
package am.planogr.planogram.grid.ui

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Cells match by schedule id; their contents match by the schedule's own equals.
 */
val AGNOSTIC_DIFF_CALLBACK = object : DiffUtil.ItemCallback<AgnosticGridUiModel>() {
    override fun areItemsTheSame(oldItem: AgnosticGridUiModel, newItem: AgnosticGridUiModel): Boolean =
        oldItem.schedule.id == newItem.schedule.id

    // Compares the whole ui models, so a cell whose id is unchanged but whose model differs keeps
    // its place and is rebound.
    override fun areContentsTheSame(oldItem: AgnosticGridUiModel, newItem: AgnosticGridUiModel): Boolean =
        oldItem == newItem
}

class AgnosticGridAdapter : ListAdapter<AgnosticGridUiModel, AgnosticGridVH>(AGNOSTIC_DIFF_CALLBACK) {

    private var onGridItemClicked: ((Schedule) -> Unit)? = null

    fun setOnGridItemClicked(listener: (Schedule) -> Unit) {
        onGridItemClicked = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgnosticGridVH =
        AgnosticGridVH.create(parent, R.layout.agnostic_grid_cell).apply {
            // The holder goes through the adapter field on each tap, so a listener set after
            // holders exist still receives clicks; with none set, taps do nothing.
            onItemClicked = { onGridItemClicked?.invoke(it) }
        }

    override fun onBindViewHolder(holder: AgnosticGridVH, position: Int) {
        holder.entity = getItem(position)
    }
}
