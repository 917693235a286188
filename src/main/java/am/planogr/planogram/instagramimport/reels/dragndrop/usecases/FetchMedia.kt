/*
 * Runs one repository fetch for a link as a cold flow of loading states: InProgress first, then
 * Success with the fetched media, or Failure if the fetch throws, and then the flow completes.
 * Each new collection runs the fetch again, on the main dispatcher set by flowOn.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.usecases

import am.planogr.corelib.model.IgMedia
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

class FetchMedia(private val repository: InstagramImportRepository) {

        operator fun invoke(link: String): Flow<Lce<IgMedia>> {
            return callbackFlow {
                trySend(Lce.InProgress)
                val result = async { repository.fetchMedia(link) }
                trySend(Lce.Success(result.await()))
                // Closing the channel before awaitClose lets awaitClose return at once; without it
                // the producer would suspend until the collector cancels, and the flow would never
                // complete.
                close()
                awaitClose { cancel() }
            }.catch {
                emit(Lce.Failure(it))
            }
            .flowOn(Dispatchers.Main)
    }
}
