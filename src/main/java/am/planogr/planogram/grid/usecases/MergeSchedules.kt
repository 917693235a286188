/*
 * Exposes the repository's callback-based merge as a Flow of MergeState. It emits every state the
 * repository reports and completes after the first Error or Success.
 */
package am.planogr.planogram.grid.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.grid.repository.GridInteractionRepository
import am.planogr.planogram.grid.repository.MergeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class MergeSchedules(private val repository: GridInteractionRepository) {

    operator fun invoke(schedules: List<Schedule>): Flow<MergeState> = callbackFlow {
        async {
            repository.merge(schedules) { state: MergeState ->
                trySend(state)
                when (state) {
                    MergeState.InProgress -> {}
                    is MergeState.Error -> close()
                    is MergeState.Success -> close()
                }
            }
        }

        // Suspends until close() is called. If the collector cancels first, the producer scope is
        // cancelled, and with it the async merge.
        awaitClose { cancel() }
    }
        .flowOn(Dispatchers.Main)

}
