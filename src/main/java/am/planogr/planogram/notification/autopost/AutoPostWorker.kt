/*
 * Reads a JSON-encoded Schedule from the "schedule" input key, decodes it with Gson and submits it
 * through ApiRouter.autoPost, turning the Rx call into a suspend call. The work succeeds only when
 * the result carries an ig part that reports success. Every other path returns Result.failure()
 * and never asks for a retry. That covers a missing input, a schedule that decodes to null, an
 * exception from the call, and an ig part that is absent or unsuccessful.
 */
package am.planogr.planogram.notification.autopost

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAutoPostResult
import am.planogr.corelib.utils.Logger
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Worker used to auto-post the Schedule passed in its input data.
 */
class AutoPostWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        const val TAG = "auto-post-worker"
    }

    override suspend fun doWork() = coroutineScope {
        Logger.d(TAG, "doWork()")
        // A missing input ends the work at once as a failure.
        val scheduleInput = inputData.getString("schedule") ?: return@coroutineScope Result.failure()
        Logger.d(TAG, "scheduleInput=$scheduleInput")
        // Gson yields null for empty input, and that case falls through to the final else branch.
        val schedule = Gson().fromJson(scheduleInput, Schedule::class.java)
        if (schedule != null) {
            Logger.d(TAG, "valid schedule with id=${schedule.id}")
            // try to auto-post
            val result = try {
                autopost(schedule)
            } catch (ex: Exception) {
                // Errors emitted by the Rx stream reach this point because autopost resumes the
                // coroutine with the exception.
                Logger.e(TAG, "failure()", ex)
                return@coroutineScope Result.failure()
            }
            try {
                Logger.d(TAG, "ap result=$result")
                // Only the ig part of the result decides the outcome, so a result without it
                // counts as failure.
                if (result.ig == null) {
                    Logger.d(TAG, "failure() - ig result was null")
                    return@coroutineScope Result.failure()
                }
                if (result.ig?.success == true) {
                    Logger.d(TAG, "success()")
                    return@coroutineScope Result.success()
                }
                // An ig result that is present but not successful is logged with its error text
                // and fails the work.
                Logger.d(TAG, "failure() -- ${result.ig?.error}")
                Result.failure()
            } catch (ex: Exception) {
                Logger.e(TAG, "failure()", ex)
                Result.failure()
            }
        } else Result.failure() // we are unable to read provided Schedule
    }

    /**
     * Suspends until the stream's first callback fires: onNext resumes with the result and onError
     * resumes with the exception. The request runs on the io scheduler and the callbacks are
     * delivered on the main thread.
     */
    private suspend fun autopost(schedule: Schedule) = suspendCoroutine<ScheduleAutoPostResult> { cont ->
        val ob = ApiRouter.autoPost(schedule)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        ob.subscribe(
            { result ->
                cont.resume(result)
            },
            { ex ->
                cont.resumeWithException(ex)
            }
        )
    }
}
