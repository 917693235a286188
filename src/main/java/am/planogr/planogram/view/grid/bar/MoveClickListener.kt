/*
 * Callback that the grid button bar invokes when its move button is clicked.
 */
package am.planogr.planogram.view.grid.bar

interface MoveClickListener { operator fun invoke() }
