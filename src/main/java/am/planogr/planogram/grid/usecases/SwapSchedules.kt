/*
 * Reorders the given schedules with swapSortOrder and passes the result to the repository's swap.
 * Each SwapState is streamed back as a Flow that completes on Error or Success. As in the delete
 * and merge use cases, the producer runs on the main dispatcher.
 */
package am.planogr.planogram.grid.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.grid.repository.GridInteractionRepository
import am.planogr.planogram.grid.repository.SwapState
import am.planogr.planogram.utils.extensions.swapSortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class SwapSchedules(private val repository: GridInteractionRepository) {

    operator fun invoke(schedules: List<Schedule>): Flow<SwapState> = callbackFlow {
        async {
            // The repository receives this derived list, not the caller's schedules.
            val list = schedules.swapSortOrder()
            repository.swap(list) { state: SwapState ->
                trySend(state)
                when (state) {
                    SwapState.InProgress -> {}
                    is SwapState.Error -> close()
                    SwapState.Success -> close()
                }
            }
        }

        awaitClose { cancel() }
    }
        .flowOn(Dispatchers.Main)

}
