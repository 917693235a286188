/*
 * Maps each grid flavour to the cell layout it inflates.
 */
package am.planogr.planogram.grid.ui

import am.planogr.planogram.R

import androidx.annotation.LayoutRes

sealed class GridScheduleType(
    @LayoutRes val layoutRes: Int
) {
    object Pinterest : GridScheduleType(R.layout.agnostic_grid_cell)
    object Instagram : GridScheduleType(R.layout.item_grid)
}
