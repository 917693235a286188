/*
 * Wraps the repository's callback-based delete as a Flow of DeleteState values. Each state the
 * repository reports is forwarded to the collector. An Error or Success closes the flow, while
 * InProgress leaves it open. The producer runs on the main dispatcher.
 */
package am.planogr.planogram.grid.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.grid.repository.DeleteState
import am.planogr.planogram.grid.repository.GridInteractionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class DeleteSchedules(private val repository: GridInteractionRepository) {

    operator fun invoke(schedules: List<Schedule>): Flow<DeleteState> = callbackFlow {
        async {
            repository.delete(schedules) { state: DeleteState ->
                trySend(state)
                // InProgress may arrive more than once; only a terminal state closes the channel.
                when (state) {
                    DeleteState.InProgress -> {}
                    is DeleteState.Error -> close()
                    DeleteState.Success -> close()
                }
            }
        }

        awaitClose { cancel() }
    }
        .flowOn(Dispatchers.Main)

}
