/*
 * Obtains the current FCM registration token and passes it to the shared DeviceManager so that the
 * device details are refreshed with it. doWork first awaits lookupToken, which turns the Firebase
 * Task callback into a suspend call. If that lookup fails or yields nothing, the work fails.
 * Otherwise the token is stored and the refresh is triggered, and the work reports success once
 * that call returns.
 */
package am.planogr.planogram.notification.firebase

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.manager.DeviceManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 *  Background worker used to handle FCM token registration logic in the background.
 */
class FirebaseRegistrationWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Any throwable from the lookup, including a failed task, becomes null and so leads to
        // failure.
        val token = try {
            lookupToken()
        } catch (ex: Throwable) {
            null
        }
        if (token == null) return Result.failure()
        sendTokenToServer(token)
        return Result.success()
    }


    private suspend fun lookupToken() =
        suspendCoroutine<String> { cont ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    cont.resume(task.result)
                } else {
                    cont.resumeWithException(task.exception!!)
                }
            }
        }

    private fun sendTokenToServer(token: String) {
        Logger.d(
            "FirebaseRegistrationWorker",
            "Sending device token of [$token] to the server."
        )
        val deviceManager: DeviceManager = DeviceManager.getInstance()
        // The token is set on the shared device object before the refresh call, which receives
        // only the context.
        deviceManager.device.token = token
        deviceManager.refreshDeviceDetailsWithoutFetchingToken(appContext)
    }
}
