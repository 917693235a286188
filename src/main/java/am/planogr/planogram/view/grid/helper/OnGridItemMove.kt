/*
 * Callbacks a drag-and-drop grid uses to report moves and query positions.
 */
package am.planogr.planogram.view.grid.helper

interface OnGridItemMove {


    fun onMoved(from: Int, to: Int)

    fun onDropped(from: Int, to: Int)

    fun canBeDisplaced(position: Int): Boolean
}
