/*
 * Wraps the repository's callback-style workspace activation in a Flow that emits the resulting
 * workspace, possibly null, and then completes, with the producer running on the main dispatcher.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.corelib.model.Workspace
import am.planogr.planogram.accounts.repository.AccountManagementRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SetWorkspaceActive(private val repository : AccountManagementRepository) : CoroutineScope by CoroutineScope(Dispatchers.IO){

    // Emits the activated workspace once, then closes the flow
    suspend operator fun invoke(id : Int): Flow<Workspace?> = callbackFlow {
        async {
            repository.setWorkspacesActive(id) { newWorkspace ->
                trySend(newWorkspace);
                // Closing right after the first value completes the flow; otherwise awaitClose
                // would leave the collector suspended.
                close()
            }
        }
        awaitClose { cancel() }
    }.flowOn(Dispatchers.Main)
}
