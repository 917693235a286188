/*
 * Callback that the grid button bar invokes when its merge button is clicked.
 */
package am.planogr.planogram.view.grid.bar

interface MergeClickListener { operator fun invoke() }
