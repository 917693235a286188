/*
 * Tests pushes, retries of a failed auto-post from its notification, and local post reminders.
 * push delivers a message, and shownNotifications reads what the app posted through the
 * NotificationManager shadow. Each notification's pending intent is then sent, and the activity or
 * service it starts is built by hand. Work off the main looper is awaited with waitFor. Home
 * schedules one alarm per dated schedule, three for the seeded account, and turning the screen off
 * makes the app notify instead of showing its own dialog.
 */
package am.planogr.planogram.notification

import am.planogr.corelib.manager.RestManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.drafts.DraftsActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.openAuthFromIntro
import am.planogr.planogram.push
import am.planogr.planogram.signedInStart
import am.planogr.planogram.tap
import am.planogr.planogram.type
import am.planogr.planogram.work.WorkManagerService

import android.app.AlarmManager
import android.app.Notification
import android.content.Context
import android.os.PowerManager


import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import stubs.backend.BackendStub

import java.util.concurrent.TimeUnit

/** Jobs 48, 66, 69: pushes received, auto-post retries from a notification and local reminders. */
@RunWith(AppRunner::class)
class NotificationJobsTest {

    /**
     * Polls for up to 20,000 ms. Each round runs 50 ms of main looper, tries get, then sleeps 20
     * ms so background threads can progress. It returns the first non-null value, or fails naming
     * what.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun shownNotifications(): List<Notification> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Lists every notification posted so far, so a test reads it right after the push that
        // should post one.
        return shadowOf(manager).allNotifications
    }

    private fun logIn() {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())
        nextScreen()
    }

    @Test
    fun aPushWithADeepLinkShowsANotificationThatOpensItsScreen() {
        logIn()
        push("deepLink" to "talsalio.com://drafts", "gcm.n.e" to "1", "gcm.n.title" to "Drafts", "gcm.n.body" to "Your drafts are waiting")
        // single requires that the push posted exactly one notification.
        val notification = shownNotifications().single()
        assertEquals("Your drafts are waiting", notification.extras.getString(Notification.EXTRA_TEXT))

        notification.contentIntent.send()
        val link = nextScreen()
        // The link may be implicit, so the package manager resolves which activity would handle
        // it.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DispatcherActivity::class.java.name, target)
        Robolectric.buildActivity(DispatcherActivity::class.java, link).setup()
        // The dispatcher, built from the link, must go on to open the drafts screen.
        assertEquals(DraftsActivity::class.java.name, nextScreen().component?.className)
    }

    @Test
    fun aSilentPushShowsNoNotification() {
        logIn()
        push("deepLink" to "talsalio.com://drafts", "gcm.n.e" to "1", "gcm.n.title" to "Drafts", "gcm.n.body" to "Your drafts are waiting",
            "content-available" to "1")
        assertEquals(listOf<Notification>(), shownNotifications())
    }

    @Test
    fun retryingAFailedAutoPostFromItsNotificationPostsTheSchedule() {
        asOnAPhone()
        logIn()
        // This takes the first schedule with a date from the list ordered by schedule date, and
        // toBlocking waits for the response.
        val schedule = RestManager.api().getScheduleList(hashMapOf("order" to "scheduleDate")).toBlocking().first().items!!
            .first { it.scheduleDate != null }
        val app = RuntimeEnvironment.getApplication()
        // Screen off: the app is not in front, so it notifies instead of opening its in-app dialog.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)

        // The push names the failed schedule and its displayed asset, and carries the notification
        // channel as JSON.
        push("id_notification" to "77", "id_schedule" to schedule.id, "tag" to schedule.displayAsset.tag,
            "content_type" to "image", "large_url" to schedule.displayAsset.originalUrl, "message" to "Auto-post failed",
            "channel" to """{"id":"autopost_error","name":"Auto-post errors","description":""}""")
        val notification = shownNotifications().single()
        // first fails if the notification has no Retry action.
        val retry = notification.actions.first { it.title == "Retry" }
        retry.actionIntent.send()
        // savedIntent is the intent inside the pending intent. The next two lines check that it
        // targets WorkManagerService and is the last service the send started.
        val service = shadowOf(retry.actionIntent).savedIntent
        assertEquals(WorkManagerService::class.java.name, service.component?.className)
        assertEquals(service.component, generateSequence { shadowOf(app).nextStartedService }.last().component)
        // Robolectric doesn't run a started service by itself, so the service is created and sent
        // the command with flags 0 and start id 1.
        Robolectric.buildService(WorkManagerService::class.java, service).create().startCommand(0, 1)

        // The retry counts only when the backend reports the schedule as posted.
        waitFor("schedule posted by auto-post") {
            RestManager.api().getSchedule(schedule.id).toBlocking().first().takeIf { it.isPosted }
        }
    }

    @Test
    fun homeSetsAReminderAlarmForEachDatedScheduleAndTheAlarmShowsIt() {
        signedInStart()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The wait returns once exactly three alarms are set, and the earliest trigger time picks
        // the first reminder.
        val first = waitFor("reminder alarms") { alarms.scheduledAlarms.takeIf { it.size == 3 } }.minBy { it.triggerAtTime }
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)

        // The alarm's pending intent is sent directly, as if the alarm had gone off.
        first.operation!!.send()
        val reminder = waitFor("reminder notification") { shownNotifications().firstOrNull() }
        assertEquals("manual_post_reminders", reminder.channelId)
        assertEquals("Time to post", reminder.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    }

    @Test
    fun aReminderForAScheduleDeletedSinceIsNotShown() {
        signedInStart()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The test expects the earliest alarm to belong to the schedule deleted below.
        val first = waitFor("reminder alarms") { alarms.scheduledAlarms.takeIf { it.size == 3 } }.minBy { it.triggerAtTime }
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIsInteractive(false)
        val schedule = RestManager.api().getScheduleList(hashMapOf("order" to "scheduleDate")).toBlocking().first().items!!
            .first { it.caption == "Morning coffee #coffee" }
        RestManager.api().deleteSchedule(schedule.id).toBlocking().first()

        first.operation!!.send()
        // An absent notification has no condition to wait for, so the test idles for a fixed time.
        // It runs the looper for 2 s, sleeps 1 s for background work, and runs the looper again
        // before checking.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf<Notification>(), shownNotifications())
    }
}
