/*
 * Sends a request to each given URL through DynamicUrlHitService as background work. enqueue packs
 * the URL list into the work input under EXTRA_URLS and queues it as unique work named TAG. doWork
 * reads the same key back and hits each URL in order.
 */
package am.planogr.planogram.editor.work

import am.planogr.corelib.manager.DynamicUrlHitService
import am.planogr.corelib.utils.Logger
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class DownloadUseWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: DynamicUrlHitService,
) : CoroutineWorker(appContext, workerParams) {


    override suspend fun doWork(): Result {

        Logger.d(TAG, "doWork()")

        // With no URL array in the input, the job fails without making any request.
        val uris = inputData.getStringArray(EXTRA_URLS)?.toList() ?: return Result.failure()

        return try {
            // hitUri catches and prints each hit's own failure, so one bad URL does not stop the
            // rest and the job still succeeds.
            uris.forEach { hitUri(it) }
            Result.success()
        } catch (throwable: Exception) {
            Logger.e(TAG, "failure()", throwable)
            Result.failure()
        }
    }

    private suspend fun hitUri(uri: String) = kotlin.runCatching {
        api.hitUrl(uri)
    }.onFailure {
        it.printStackTrace()
    }


    companion object {
        private const val TAG = "download-use-worker"
        private const val EXTRA_URLS = "mediaUris"

        fun enqueue(caller: Context, downloadUris: List<String>) {
            val request = OneTimeWorkRequestBuilder<DownloadUseWorker>()
                .setInputData(
                    Data.Builder()
                        .putStringArray(EXTRA_URLS, downloadUris.toTypedArray())
                        .build()
                )
                .build()

            WorkManager.getInstance(caller)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request
                )
        }
    }

}
