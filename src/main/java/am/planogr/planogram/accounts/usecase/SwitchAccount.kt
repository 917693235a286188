/*
 * Adapts the repository's callback-driven account switch into a Flow of switch states, produced on
 * the main dispatcher, which completes once the switch reaches an end state.
 */
package am.planogr.planogram.accounts.usecase

import am.planogr.planogram.accounts.model.AccountSwitchState
import am.planogr.planogram.accounts.repository.AccountManagementRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SwitchAccount(private val repository: AccountManagementRepository) : CoroutineScope by CoroutineScope(Dispatchers.IO){

    // Emits every switch state; the flow closes once a final state is reached
    suspend operator fun invoke(accountId : String) : Flow<AccountSwitchState> = callbackFlow {
        async {
            repository.switchAccount(accountId) { state ->
                trySend(state)
                // Each state is sent first; Failed, Cancelled and Success then close the flow,
                // while InProgress keeps it open for later updates.
                when (state) {
                    is AccountSwitchState.Failed -> close()
                    AccountSwitchState.Cancelled -> close()
                    AccountSwitchState.InProgress -> Unit
                    AccountSwitchState.Success -> close()
                }
            }
        }
        // When the flow closes or collection stops, cancelling the producer scope also stops the
        // async repository call.
        awaitClose { cancel() }
    }.flowOn(Dispatchers.Main)
}
