/*
 * Turns one repository fetch for a link into a flow of InProgress, then Success with the media or
 * Failure if the fetch throws, then completion; the producer runs on the main dispatcher.
 */
package am.planogr.planogram.instagramimport.reels.usecases

import am.planogr.corelib.model.IgMedia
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

class FetchMedia(private val repository: InstagramImportRepository) {

    operator fun invoke(link: String) : Flow<Lce<IgMedia>> = callbackFlow {
                trySend(Lce.InProgress)
                val deferred = async {
                    repository.fetchMedia(link)
                }
                trySend(Lce.Success(deferred.await()))
                // Closing first lets awaitClose return at once, so the flow completes instead of
                // suspending forever.
                close()
                awaitClose {
                    cancel()
                }
    }.catch { emit(Lce.Failure(it)) }
            .flowOn(Dispatchers.Main)
}
