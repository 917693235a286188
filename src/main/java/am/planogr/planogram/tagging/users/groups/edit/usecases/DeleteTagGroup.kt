/*
 * Wraps a repository group deletion in a flow that emits InProgress, then Success with the
 * repository's Boolean result, or Failure if the deletion throws; the work runs on the IO
 * dispatcher.
 */
package am.planogr.planogram.tagging.users.groups.edit.usecases

import am.planogr.planogram.tagging.users.groups.edit.repository.EditTagsRepository
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup

import com.talsalio.shared.Lce

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class DeleteTagGroup(val repository: EditTagsRepository) {
    suspend operator fun invoke(group: UserTagGroup): Flow<Lce<Boolean>> = callbackFlow<Lce<Boolean>> {
        trySend(Lce.InProgress)
        val result = async { repository.deleteGroup(group) }
        trySend(Lce.Success(result.await()))
        // Closing right after sending the result ends the flow, so awaitClose returns at once.
        close()
        awaitClose { cancel() }
    }.catch { emit(Lce.Failure(it)) }.flowOn(Dispatchers.IO)
}
