/*
 * Wraps the repository's callback-based sync in a Flow of ProfilePicState, with the producer
 * running on the main dispatcher.
 */
package am.planogr.planogram.avatar.usecase

import am.planogr.planogram.avatar.repository.AvatarRepository
import am.planogr.planogram.avatar.repository.ProfilePicState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class SyncAndGetProfilePic(private val repository: AvatarRepository) {

    operator fun invoke(accountId: String): Flow<ProfilePicState> {
        return callbackFlow {
            async {
                repository.syncAndGetProfilePic(accountId) { state ->
                    trySend(state)
                    // Failure or Result closes the channel and ends the flow, while InProgress
                    // passes through without closing it.
                    if (state !is ProfilePicState.InProgress) close()
                }
            }

            // Suspends until the callback closes the channel or the collector cancels.
            awaitClose {
                cancel()
            }
        }.flowOn(Dispatchers.Main)
    }

}
