package am.planogr.planogram.milestone

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Inject

/**
 * Request code given to startUpdateFlowForResult so the activity's result callback can match this
 * update flow.
 */
const val REQUEST_APP_UPDATE = 1007

class TalsalioAppUpdateManager @Inject constructor() : AppUpdateChecker {

    private var appUpdateManager: AppUpdateManager? = null
    private var activity: Activity? = null

    private var isForceUpdate = false

    override fun init(context: Context, isForceUpdate: Boolean) {
        appUpdateManager = AppUpdateManagerFactory.create(context)
        // The cast throws ClassCastException for any Context that is not an AppCompatActivity.
        activity = context as AppCompatActivity
        this.isForceUpdate = isForceUpdate

        checkForAppUpdateAvailability()
    }

    private fun checkForAppUpdateAvailability() {
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo

        // Checks whether an update is available or already in progress.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            when {

                // If an update is available, launch the in-app update flow only when it is forced.
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    // An available update is ignored unless forced; an update already in progress
                    // is resumed either way.
                    if (isForceUpdate) {
                        startImmediateUpdate(appUpdateInfo)
                    }
                }

                // Resume an update that is already in progress.
                appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                    startImmediateUpdate(appUpdateInfo)

            }
        }
        // Failures are only logged and never retried.
        appUpdateInfoTask?.addOnFailureListener {
            it.printStackTrace()
        }
        appUpdateInfoTask?.addOnCompleteListener {
            val success = it.isSuccessful
            println(success)
        }
    }

    private fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {

        // Start an immediate update.
        if (activity != null && appUpdateManager != null) {
            // Only SendIntentException is caught; other exceptions propagate to the caller.
            try {
                appUpdateManager?.startUpdateFlowForResult(
                    // Pass the info that was returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    // Request an immediate update.
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    activity!!,
                    // Include a request code to later monitor this update request.
                    REQUEST_APP_UPDATE
                )
            } catch (exception: IntentSender.SendIntentException) {
                exception.printStackTrace()
            }
        }

    }

    /**
     * Clearing both fields drops the activity reference; a later success callback then skips the
     * update flow through the null check.
     */
    fun deInitialize() {
        appUpdateManager = null
        activity = null
    }
}
