/*
 * Loads posts from the repository as a flow that first reports progress, then the loaded list,
 * then completes. An exception from the load becomes a failure value instead of ending the flow
 * with an error. The work runs on the IO dispatcher.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.instagramimport.reels.dragndrop.repository.InstagramImportRepository
import com.talsalio.shared.Lce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

@Suppress("EXPERIMENTAL_API_USAGE")
class LoadPosts(private val repository: InstagramImportRepository) {

    operator fun invoke(): Flow<Lce<List<Schedule>>> {
        return callbackFlow {

            trySend(Lce.InProgress)

            val posts = async { repository.loadPosts() }

            trySend(Lce.Success(posts.await()))

            // Closing straight after the success lets the flow complete; callbackFlow still
            // requires awaitClose below.
            close()

            awaitClose {
                cancel()
            }
        }.catch {
            // A load failure arrives here after InProgress was already emitted.
            emit(Lce.Failure(it))
        }.flowOn(Dispatchers.IO)
    }
}
