/*
 * Wraps the repository's tag group load in a Flow of Lce states, run on the main dispatcher, so
 * collectors get progress, result and errors as values.
 */
package am.planogr.planogram.tagging.users.groups.list.usecases

import am.planogr.corelib.model.CaptionTemplate
import am.planogr.planogram.tagging.users.groups.list.repository.UserTagGroupsRepository
import com.talsalio.shared.Lce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class GetTagGroups(val repository: UserTagGroupsRepository) {
    // Emits InProgress, then Success with the loaded groups, or Failure on error
    suspend operator fun invoke(): Flow<Lce<List<CaptionTemplate>>> = callbackFlow {
        trySend(Lce.InProgress)
        val getTagGroups = async {
            repository.getTagGroups()
        }
        trySend(Lce.Success(getTagGroups.await()))
        // Closing right after the single Success ends the flow; awaitClose then returns and its
        // block cancels the producer scope.
        close()
        awaitClose {
            this.cancel()
        }
    }.catch {
        emit(Lce.Failure(it))
    }.flowOn(Dispatchers.Main)
}
