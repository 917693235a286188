/*
 * Callback that the grid button bar invokes when its swap button is clicked.
 */
package am.planogr.planogram.view.grid.bar

interface SwapClickListener { operator fun invoke() }
