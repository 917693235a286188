/*
 * Runs one repository import of the media for the selected date as a cold flow: InProgress, then
 * Success carrying the ImportResult, or Failure if the import throws, after which the flow ends.
 * flowOn puts the producer and the catch on the main dispatcher.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.usecases

import am.planogr.corelib.model.IgMedia
import am.planogr.planogram.instagramimport.reels.dragndrop.repository.ImportResult
import am.planogr.planogram.instagramimport.reels.dragndrop.repository.InstagramImportRepository
import com.talsalio.shared.Lce
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class ImportMedia(private val repository: InstagramImportRepository) {

    operator fun invoke(igMedia: IgMedia, selectedDate: Date): Flow<Lce<ImportResult>> {
        return callbackFlow {
            trySend(Lce.InProgress)
            // The import runs as a child of the producer scope; if it throws, await rethrows, and
            // the catch below emits Failure in place of Success.
            val result = async { repository.`import`(igMedia, selectedDate) }
            trySend(Lce.Success(result.await()))
            close()
            awaitClose { cancel() }
        }.catch {
            emit(Lce.Failure(it))
        }
            .flowOn(Dispatchers.Main)
    }

}
