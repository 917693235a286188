/*
 * Builds channels from server settings and gives notifications their tap target and action
 * buttons. Failed autoposts get Retry, which runs the post again through the work service, and
 * Post Manually, which opens the post screen. Successful autoposts open the home screen.
 */
package am.planogr.planogram.notification

import am.planogr.corelib.model.BaseNotification
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.manager.ScheduleManager
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.work.ACTION_AUTO_POST
import am.planogr.planogram.work.WorkManagerService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

fun getChannels(): List<PGChannel> {
  // Throws when the server settings have no channel list; each call builds new PGChannel objects.
  return serverSettings
    .notificationChannels!!
    .map { PGChannel(it.id, it.name, it.importance.systemImportanceInt, it.description) }
}

fun Context.isChannelEnabled(id: String): Boolean {
  // An id that matches none of the server channels counts as disabled.
  return getChannels().find { it.id == id }?.isEnabled(this) == true
}

fun BaseNotification.actions(context: Context, channel: PGChannel): List<NotificationCompat.Action> {
  val notification = this
  val schedule = notification.preparePostSchedule()
  if (channel.id == "autopost_error") {
    val actions = mutableListOf<NotificationCompat.Action>()

    // Video posts get only the Post Manually button; all other content types also get Retry.
    if (notification.contentType != "video") {

      val retryIntent = Intent(context, WorkManagerService::class.java).setAction(ACTION_AUTO_POST)
        .apply { putExtras(bundleOf("schedule" to schedule))}
        .apply { putExtras(bundleOf("notificationId" to notification.id))}
      // The notification id is the request code, so UPDATE_CURRENT refreshes an earlier retry
      // intent for the same notification, and ONE_SHOT lets it fire only once.
      val retryPendingIntent = PendingIntent.getService(
        context, notification.id, retryIntent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      val retryAction = NotificationCompat.Action.Builder(
        -1, "Retry", retryPendingIntent
      ).build()

      actions.add(retryAction)
    }

    val manualIntent = ScheduleManager
      .getInstance()
      .getPostIntent(schedule, notification.token, notification.id, true, true)
    val manualPendingIntent = PendingIntent.getActivity(
      context, notification.id, manualIntent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val manualAction = NotificationCompat.Action.Builder(
      -1, "Post Manually", manualPendingIntent
    ).build()
    actions.add(manualAction)

    return actions.toList()
  }
  // Channels other than autopost_error get no buttons, even though the schedule was already
  // prepared above.
  return emptyList()
}

fun BaseNotification.contentIntent(caller: Context): Intent {
  val notification = this
  // Every channel except autopost_success, including autopost_error, opens the post screen for the
  // notification's schedule.
  return if (notification.channel.id == "autopost_success") {
    HomeActivity.newIntent(caller)
  } else {
    val schedule = notification.preparePostSchedule()
    ScheduleManager.getInstance().getPostIntent(schedule, notification.token, notification.id, true, true)
  }
}
