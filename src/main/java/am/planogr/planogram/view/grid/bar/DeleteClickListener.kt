/*
 * Callback that the grid button bar invokes when its delete button is clicked.
 */
package am.planogr.planogram.view.grid.bar

interface DeleteClickListener { operator fun invoke() }
