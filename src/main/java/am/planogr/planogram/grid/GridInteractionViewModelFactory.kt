/*
 * Gives the grid interaction view model its delete, swap and merge use cases, all three built on
 * the one repository passed to the factory.
 */
package am.planogr.planogram.grid

import am.planogr.planogram.grid.repository.GridInteractionRepository
import am.planogr.planogram.grid.usecases.DeleteSchedules
import am.planogr.planogram.grid.usecases.MergeSchedules
import am.planogr.planogram.grid.usecases.SwapSchedules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GridInteractionViewModelFactory(private val repository: GridInteractionRepository) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a GridInteractionViewModel is always returned, so the unchecked
     * cast only holds when that class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GridInteractionViewModel.create(
        deleteSchedules = DeleteSchedules(repository),
        swapSchedules = SwapSchedules(repository),
        mergeSchedules = MergeSchedules(repository),
    ) as T
}
