/*
 * Emits an in-progress state, then the repository's loaded schedules as success, then completes;
 * any exception thrown by the load is emitted as a failure instead. The flow runs on the main
 * dispatcher.
 */
package am.planogr.planogram.instagramimport.reels.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.instagramimport.reels.repository.InstagramImportRepository
import com.talsalio.shared.Lce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class LoadPosts(private val repository: InstagramImportRepository) {

    operator fun invoke(): Flow<Lce<List<Schedule>>> = callbackFlow {
        trySend(Lce.InProgress)
        val loadPostsJob = async { repository.loadPosts() }
        trySend(Lce.Success(loadPostsJob.await()))
        // callbackFlow requires awaitClose after the producer; close has already run here, so
        // awaitClose returns right away.
        close()
        awaitClose { cancel() }
    }.catch {
        emit(Lce.Failure(it))
    }.flowOn(Dispatchers.Main)
}
