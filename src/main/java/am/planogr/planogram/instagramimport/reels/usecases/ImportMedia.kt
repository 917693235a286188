/*
 * Runs one repository import of the given media for the selected date as a flow: InProgress, then
 * Success carrying the ImportResult, or Failure if the import throws, then completion on the main
 * dispatcher.
 */
package am.planogr.planogram.instagramimport.reels.usecases

import am.planogr.corelib.model.IgMedia
import am.planogr.planogram.instagramimport.reels.repository.ImportResult
import am.planogr.planogram.instagramimport.reels.repository.InstagramImportRepository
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
            val deferred = async {
                repository.import(igMedia, selectedDate)
            }
            // An exception from import is rethrown by await, ending the producer so catch below
            // emits Failure after InProgress.
            trySend(Lce.Success(deferred.await()))
            close()
            awaitClose {
                cancel()
            }
        }.catch { emit(Lce.Failure(it)) }
            .flowOn(Dispatchers.Main)
    }

}
