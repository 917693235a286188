/*
 * Forwards directly to the repository's undo, with no flow, state reporting or arguments.
 */
package am.planogr.planogram.grid.usecases

import am.planogr.planogram.grid.repository.GridInteractionRepository

class UndoSwapSchedules(private val repository: GridInteractionRepository) {

    operator fun invoke() {
        repository.undo()
    }

}
