/*
 * Handles auto-post intents: it cancels the notification given by the intent and hands the
 * intent's Schedule to an AutoPostWorker job. Work is enqueued as unique work named by schedule id
 * with REPLACE, so triggering the same schedule again replaces any job still pending for it.
 */
package am.planogr.planogram.work

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.notification.NotificationManager
import am.planogr.planogram.notification.autopost.AutoPostWorker
import android.app.IntentService
import android.content.Intent
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson

class WorkManagerService : IntentService("WorkManagerService") {

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_AUTO_POST -> {
                // A missing or non-Int extra becomes -1, which is still passed on to
                // cancelNotification.
                val notificationId = intent.extras?.get("notificationId").let { it as? Int } ?: -1
                NotificationManager.getInstance().cancelNotification(notificationId)
                triggerAutoPost(intent)
            }
        }
    }

    private fun triggerAutoPost(intent: Intent) {
        // The intent must carry a Schedule under "schedule"; otherwise this cast throws.
        val schedule = intent.extras?.get("schedule") as Schedule
        // The schedule goes in as a JSON string because WorkManager Data holds only simple values
        // such as strings.
        val scheduleString = Gson().toJson(schedule)
        val autoPostWork = OneTimeWorkRequest.Builder(AutoPostWorker::class.java)
            .setInputData(Data.Builder().putString("schedule", scheduleString).build())
            .build()
        WorkManager
            .getInstance(this)
            .enqueueUniqueWork("autopost-${schedule.id}", ExistingWorkPolicy.REPLACE, autoPostWork)
    }
}
