/*
 * Wraps one repository save as a flow: InProgress, then Success with the saved CaptionTemplate,
 * then completion; a throw from saveGroup reaches catch and becomes one Failure.
 */
package am.planogr.planogram.tagging.users.groups.edit.usecases

import am.planogr.corelib.model.CaptionTemplate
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

class SaveTagGroup(
    private val repository: EditTagsRepository
) {
    suspend operator fun invoke(group:UserTagGroup): Flow<Lce<CaptionTemplate>> {
        // flowOn below moves this producer, including the save, onto the IO dispatcher.
        return callbackFlow<Lce<CaptionTemplate>> {
            trySend(Lce.InProgress)
            val job = async { repository.saveGroup(group) }
            // await suspends until the save returns, so Success is sent only once a result exists.
            trySend(Lce.Success(job.await()))
            this.close()
            awaitClose {
                this.cancel()
            }
        }.catch { emit(Lce.Failure(it)) }.flowOn(Dispatchers.IO)
    }
}
