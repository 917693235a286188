/*
 * Turns the repository's callback-based addAccount into a cold Flow of AccountAddState. Each
 * collection starts one add request in an async child coroutine, relays every reported state and
 * completes after the first terminal one.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.model.AccountAddState
import am.planogr.planogram.accounts.repository.AccountManagementRepository
import com.talsalio.shared.data.AccountType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class AddAccount(
    private val repository: AccountManagementRepository,
) {
    suspend operator fun invoke(
        type: AccountType,
        workspaceId: Int? = null
    ) = callbackFlow<AccountAddState> {
        async {
            repository.addAccount(
                type = type,
                workspaceId = workspaceId
            ) {
                trySend(it)
                // The state is sent before this check, so even a terminal state reaches the
                // collector. InProgress keeps the flow open, and every other state closes the
                // channel.
                when (it) {
                    AccountAddState.InProgress -> Unit
                    is AccountAddState.Success,
                    is AccountAddState.Failed,
                    AccountAddState.Cancelled,
                    AccountAddState.AddAccountLimit,
                        -> close()
                }
            }
        }
        // Runs when the channel closes or the collector cancels. Cancelling the producer scope
        // also stops the async child waiting on addAccount.
        awaitClose {
            this.cancel()
        }
    }.flowOn(Dispatchers.Main)
}
