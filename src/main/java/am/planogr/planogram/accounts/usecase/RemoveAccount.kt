/*
 * Wraps the repository's callback-based removeAccount in a cold Flow of AccountRemovalState. Each
 * collection runs one removal in an async child coroutine, forwards every reported state and
 * completes after the first terminal one. The producer is moved onto Dispatchers.Main.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.corelib.model.Workspace
import am.planogr.planogram.accounts.model.AccountRemovalState
import am.planogr.planogram.accounts.repository.AccountManagementRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class RemoveAccount(
    private val repository: AccountManagementRepository,
) {
    operator fun invoke(
        accountId: String,
        workspace: Workspace? = null,
        convertToReminder: Boolean
    ): Flow<AccountRemovalState> = callbackFlow {
        async {
            repository.removeAccount(
                accountId = accountId,
                workspace = workspace,
                convertToReminder = convertToReminder,
            ) {
                trySend(it)
                // Only InProgress keeps the flow open. Both failure variants, Cancelled and
                // Success close the channel right after the state is sent, so the collector still
                // receives it.
                when (it) {
                    is AccountRemovalState.FailedWithString -> close()
                    is AccountRemovalState.FailedWithStringRes -> close()
                    AccountRemovalState.Cancelled -> close()
                    AccountRemovalState.InProgress -> Unit
                    is AccountRemovalState.Success -> close()
                }
            }
        }
        // Runs when the channel closes or the collector stops. Cancelling the producer scope also
        // cancels the pending removal coroutine.
        awaitClose {
            this.cancel()
        }
    }.flowOn(Dispatchers.Main)

}
