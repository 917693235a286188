/*
 * Tests push registration and push commands with Firebase messaging shadowed. Home must register
 * the device at the backend with the shadow's token. Silent background-action pushes must send
 * diagnostics or a named event into the backend's analytics. An opened Airship notification's link
 * must reach the drafts screen through DispatcherActivity. diagnostics() reads the analytics
 * events on each call, so awaitThat can poll it.
 */
package am.planogr.planogram.notification

import am.planogr.planogram.AppRunner
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.drafts.DraftsActivity
import am.planogr.planogram.manager.DeviceManager
import am.planogr.planogram.nextScreen
import am.planogr.planogram.push
import am.planogr.planogram.signedInStart

import android.app.AlarmManager

import com.urbanairship.UAirship
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import stubs.backend.BackendStub

/** Jobs 67, 68 and 70: the device registers for pushes at the server; Airship pushes open their links; silent push commands run their work. */
@RunWith(AppRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PushJobsTest {

    /**
     * Events without a diagnostics map are skipped.
     */
    private fun diagnostics() = backend().analyticsEvents().mapNotNull { it["diagnostics"] as? Map<*, *> }

    @Test
    fun aDiagnosticsCommandSendsTheUsersDiagnostics() {
        signedInStart()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        // The push waits for the three reminder alarms, so the report below can list all of them.
        awaitThat("home set the reminders of the dated posts") { alarms.scheduledAlarms.size == 3 }
        push("background-action" to "diagnosticsLocalNotifications", "content-available" to "1")

        awaitThat("diagnostics reach the server") { diagnostics().isNotEmpty() }
        // single requires the command to have sent exactly one report.
        val sent = diagnostics().single()
        assertEquals(BackendStub.seedEmail(), sent["email"])
        assertEquals(DeviceManager.getInstance().device.guid, sent["deviceGuid"])
        // The report must list the three reminders home scheduled.
        assertEquals(3, (sent["notifications"] as List<*>).size)
    }

    @Test
    fun aFacebookEventCommandIsReportedWithItsName() {
        signedInStart()
        // This command has no content-available key, and the test still expects only the report.
        push("background-action" to "facebookEvent", "eventName" to "trial_reminder")

        awaitThat("diagnostics reach the server") { diagnostics().isNotEmpty() }
        assertEquals("trial_reminder", diagnostics().single()["facebookEvent"])
    }

    @Test
    fun homeRegistersTheDeviceWithItsPushToken() {
        signedInStart()

        // Registration reaches the backend asynchronously after home starts, so the test polls for
        // it.
        awaitThat("the device is registered") { backend().devices().any { it["token"] == ShadowFirebaseMessaging.TOKEN } }
        val device = backend().devices().single { it["token"] == ShadowFirebaseMessaging.TOKEN }
        assertEquals(DeviceManager.getInstance().device.guid, device["guid"])
        // The id the server gave the device must be stored in the local device record.
        assertEquals(device["id"], DeviceManager.getInstance().device.id)
    }

    @Test
    fun anOpenedAirshipNotificationOpensItsLink() {
        signedInStart()
        val airship = UAirship.shared()
        // User notifications must be enabled, otherwise the open below would prove nothing.
        assertTrue(airship.pushManager.userNotificationsEnabled)

        // The Airship cloud delivers a push with a deep link action; the user opens its notification.
        val message = PushMessage("Your drafts are waiting", mapOf("^d" to ActionValue("talsalio.com://drafts")))
        // The listener must return true, which tells Airship the app handled the open itself.
        assertTrue(airship.pushManager.notificationListener!!.onNotificationOpened(NotificationInfo(message, 7)))
        val link = nextScreen()
        // The link intent names DispatcherActivity directly, and building that activity must open
        // the drafts screen.
        assertEquals(DispatcherActivity::class.java.name, link.component?.className)
        Robolectric.buildActivity(DispatcherActivity::class.java, link).setup()
        assertEquals(DraftsActivity::class.java.name, nextScreen().component?.className)
    }
}
