/*
 * Covers posting by hand under Robolectric: each test seeds the backend stub, brings the app to a
 * post through a server push or a fired reminder alarm, then acts on the post screen. A
 * notification's content intent is sent by hand, and the started activities are read back from the
 * shadow application. The matching screen is then built from its recorded intent, since
 * Robolectric only records started activities and does not run them. Results are checked on the
 * clipboard, on the share intent that comes next, and on the stub's stored post. Each flow calls
 * signedInStart first, then installs apps and grants permissions, and only then pushes or fires an
 * alarm.
 */
package am.planogr.planogram.post

import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.dialog.AlertDialogWithCheckbox
import am.planogr.planogram.nextScreen
import am.planogr.planogram.nodes
import am.planogr.planogram.push
import am.planogr.planogram.activityresult.manualpost.ManualPostWebModal
import am.planogr.planogram.post.onboarding.view.ManualPostResultActivity
import am.planogr.planogram.post.view.MultiPostActivity
import am.planogr.planogram.remindernotification.ReminderNotificationActivity
import am.planogr.planogram.tap
import am.planogr.planogram.textOf
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.withMediaStoreAndApps

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.widget.Button

import androidx.compose.ui.semantics.SemanticsActions

import com.google.gson.Gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

import stubs.backend.BackendStub


/** Jobs 46, 47: posting by hand: the caption copied, the post handed to the platform's app, the post marked posted. */
@RunWith(AppRunner::class)
class ManualPostJobsTest {

    /**
     * Returns the one notification the app has posted.
     */
    private fun shownNotification(): Notification {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // single() throws when there are zero notifications or more than one, so a test fails here
        // if an earlier notification was left behind.
        return shadowOf(manager).allNotifications.single()
    }

    /** The stand-in's platform post as the server's push carries it. */
    @Suppress("UNCHECKED_CAST")
    private fun platformPostsPush(id: String, platform: String): String {
        // Reads the post back from the stub, so the push carries the same id, caption, tag and
        // URLs the server holds; !! fails if the id is unknown to the stub.
        val post = backend().platformSchedule(id)!!
        // The stub's post must have exactly one asset; any other count throws in single().
        val asset = (post["_assets"] as List<Map<String, Any?>>).single()
        val urls = asset["urls"] as Map<String, Any?>
        // Builds a JSON array holding one post object, with contentType fixed to video and the
        // asset's original and video URLs copied from the stub's urls map.
        return Gson().toJson(listOf(mapOf("platform" to platform, "id" to id, "caption" to post["caption"],
            "assets" to listOf(mapOf("tag" to asset["tag"], "contentType" to "video", "originalUrl" to urls["original"], "videoUrl" to urls["video"])))))
    }

    /** Signed-in start (TikTok installed when asked); the server's push for a planned TikTok post opens the post screen. */
    private fun tiktokPostFromPush(tiktokInstalled: Boolean): Pair<String, MultiPostActivity> {
        // The sign-in must come first; the apps, permission and scheduled post below are set up on
        // top of the signed-in state.
        signedInStart()
        // The TikTok package is only registered when asked; the not-installed test relies on its
        // absence.
        if (tiktokInstalled) withMediaStoreAndApps("com.zhiliaoapp.musically") else withMediaStoreAndApps()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The returned id is used to build the push and, later, to read back the post's posted
        // flag.
        val id = backend().addPlatformSchedule(BackendStub.seedEmail(), "tiktok", "Dance challenge #fyp")

        // The platformPosts value is the JSON string built above, and the message is checked as
        // the notification's text below.
        push("platformPosts" to platformPostsPush(id, "tiktok"), "message" to "Time to post on TikTok")
        val notification = shownNotification()
        assertEquals("Time to post on TikTok", notification.extras.getString(Notification.EXTRA_TEXT))
        // Sending the content intent stands in for the user tapping the notification.
        notification.contentIntent.send()
        // Drains every recorded started activity, so later nextStartedActivity calls only see what
        // happens after this point; exactly one of them must be the post screen.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList().single { it.component?.className == MultiPostActivity::class.java.name }
        // The post screen is built from the intent the notification started, so it receives the
        // same extras the app put there.
        val post = Robolectric.buildActivity(MultiPostActivity::class.java, opened).setup().get()
        // The post button is expected to turn enabled only after the video is downloaded, so the
        // copy-and-open click happens on a ready screen.
        awaitThat("the video downloaded") { post.requireViewById<Button>(R.id.button_post).isEnabled }
        // The TikTok page: copy the caption and open TikTok, after the check of the account.
        post.requireViewById<View>(R.id.caption_copy_open_button).performClick()
        // Confirms the account check; the click at 117 leads to this dialog.
        shownDialog().requireViewById<View>(R.id.button_positive).performClick()
        // Returns the post's id with the screen, for the asserts in each test.
        return id to post
    }

    /**
     * With TikTok installed, the post goes to TikTok as a share with the caption on the clipboard,
     * and confirming afterwards marks it posted.
     */
    @Test
    fun aTikTokPostIsSharedToTikTokAndMarkedPosted() {
        val (id, post) = tiktokPostFromPush(tiktokInstalled = true)
        val app = post.application
        val done = post.requireViewById<Button>(R.id.button_post)
        // This is the first activity started after the helper drained the queue, so it is the
        // share to TikTok.
        val share = nextScreen()
        assertEquals("com.zhiliaoapp.musically", share.`package`)
        assertEquals(Intent.ACTION_SEND, share.action)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("Dance challenge #fyp", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // An authority of "media" means the shared file is passed as a MediaStore content URI.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority == "media")

        // Back from TikTok: mark as completed.
        done.performClick()
        // button1 is the positive button of a platform AlertDialog, here the confirmation that the
        // post went out.
        shownDialog().requireViewById<View>(android.R.id.button1).performClick()
        // The post counts as done only once the stub's stored post has posted set to true.
        awaitThat("the post marked posted") { backend().platformSchedule(id)!!["posted"] == true }
    }

    /**
     * Without TikTok installed, the app reports it and nothing further happens.
     */
    @Test
    fun withoutTikTokInstalledNothingIsSharedAndThePostStaysPlanned() {
        val (id, post) = tiktokPostFromPush(tiktokInstalled = false)
        awaitThat("the not-installed message") { ShadowToast.getTextOfLatestToast() == post.getString(R.string.tiktok_not_installed) }
        // The helper drained the started activities, so null here means the copy-and-open click
        // started nothing, and no share went out.
        assertEquals(null, shadowOf(post.application).nextStartedActivity)
        // The stub keeps the posted key as false rather than dropping it, so this compares against
        // false.
        assertEquals(false, backend().platformSchedule(id)!!["posted"])
    }

    /**
     * A social-set reminder push opens the reminder screen, where the set's TikTok post is shared
     * and then ticked as posted.
     */
    @Test
    fun aSocialSetReminderSharesItsTikTokPostAndMarksItPosted() {
        signedInStart()
        withMediaStoreAndApps("com.zhiliaoapp.musically")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val id = backend().addPlatformSchedule(BackendStub.seedEmail(), "tiktok", "Summer dance #fyp")
        // Groups the single TikTok post under a set; the returned group id is what the push names.
        val group = backend().groupPlatformSchedules(BackendStub.seedEmail(), id)

        push("socialSetName" to "Summer set", "groupId" to group, "schedule_date" to "Jul 1, 10:00 AM",
            "title" to "Reminder", "message" to "Summer set is due")
        shownNotification().contentIntent.send()
        // As with the post screen, exactly one of the drained started activities must be the
        // reminder screen.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .single { it.component?.className == ReminderNotificationActivity::class.java.name }
        val reminder = Robolectric.buildActivity(ReminderNotificationActivity::class.java, opened).setup().get()
        // The reminder screen is built with Compose, so its content is read through semantics
        // nodes rather than views.
        awaitThat("the set's TikTok post") { nodes(reminder).any { "TIKTOK" in textOf(it) } }
        assertTrue(nodes(reminder).any { "Summer set" in textOf(it) })

        tap(reminder, "TIKTOK")
        // The button's label is matched in upper case, so the resource string is upper-cased
        // before the tap.
        tap(reminder, reminder.getString(R.string.copy_and_open).uppercase())
        val share = nextScreen()
        assertEquals("com.zhiliaoapp.musically", share.`package`)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("Summer dance #fyp", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Back from TikTok: tick the post as posted, close the screen and confirm.
        val unlabelled = nodes(reminder).filter { SemanticsActions.OnClick in it.config && textOf(it).isEmpty() }
        // Index 1 is taken as the post's tick; it is clicked before index 0 so the post is ticked
        // before the screen is closed.
        unlabelled[1].config[SemanticsActions.OnClick].action!!()
        unlabelled[0].config[SemanticsActions.OnClick].action!!()
        // Confirms the dialog that closing the screen brings up.
        shownDialog().requireViewById<View>(android.R.id.button1).performClick()
        awaitThat("the post marked posted") { backend().platformSchedule(id)!!["posted"] == true }
        awaitThat("the reminder closed") { reminder.isFinishing }
    }

    /**
     * Signed-in start with Instagram installed (and the server's manual-post onboarding on, when asked); the first post
     * reminder fires and its notification opens the post screen.
     */
    private fun postFromTheFirstReminder(onboarding: Boolean = false): MultiPostActivity {
        // The app reads the server's settings during this start, so a change to the stub's
        // settings is only seen after the re-read below.
        signedInStart()
        if (onboarding) {
            // The app read the server's settings as it started; it reads them again as on its next start.
            backend().settings()["manual_posting_onboarding"] = true
            // With the setting now on in the stub, this call makes the app fetch the settings
            // again, and the wait below holds until they are stored locally.
            RestManager.getInstance().setupServerSettings(null)
            awaitThat("the new server settings") { SharedPreferencesManager.getInstance().serverSettings.isManualPostOnboardingEnabled() }
        }
        withMediaStoreAndApps("com.instagram.android")
        val app = RuntimeEnvironment.getApplication()
        // Instagram's screen that takes a shared picture for a feed post.
        val feedShare = ComponentName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(feedShare)
        shadowOf(app.packageManager).addIntentFilterForActivity(feedShare, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Waits for exactly three reminder alarms from the seeded posts; a different number of
        // seeded posts would stall this wait.
        awaitThat("reminder alarms") { alarms.scheduledAlarms.size == 3 }
        // Screen off: the reminder comes as a notification.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        // Fires the earliest alarm's PendingIntent directly instead of moving the clock, so the
        // first reminder is the one that arrives.
        alarms.scheduledAlarms.minBy { it.triggerAtTime }.operation!!.send()
        awaitThat("the reminder") { shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isNotEmpty() }
        shownNotification().contentIntent.send()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .single { it.component?.className == MultiPostActivity::class.java.name }
        val post = Robolectric.buildActivity(MultiPostActivity::class.java, opened).setup().get()
        // As with the video, the post button is enabled once the picture has downloaded.
        awaitThat("the picture downloaded") { post.requireViewById<Button>(R.id.button_post).isEnabled }
        return post
    }

    /**
     * Reads the status of the seeded post by its caption; the tests treat 3 as marked posted and 1
     * as not yet confirmed, and single() fails if the caption is missing or repeated.
     */
    private fun morningCoffeeStatus() = backend().schedules(BackendStub.seedEmail()).single { it["caption"] == "Morning coffee #coffee" }["status"]

    @Test
    fun aPostReminderOpensThePostWhichIsHandedToInstagramAndMarkedPosted() {
        val post = postFromTheFirstReminder()
        val clipboard = post.getSystemService(ClipboardManager::class.java)!!
        // The caption is on the clipboard as soon as the post screen is open, before any button is
        // pressed.
        assertEquals("Morning coffee #coffee", clipboard.primaryClip!!.getItemAt(0).text.toString())

        post.requireViewById<Button>(R.id.button_post).performClick()
        shownDialog().requireViewById<View>(R.id.button_positive).performClick()
        // Marked posted, then the caption reminder; OK opens Instagram.
        awaitThat("the post marked posted") { morningCoffeeStatus() == 3 }
        // The safe cast yields null for any other dialog type, so the wait continues until the
        // checkbox dialog itself is showing.
        awaitThat("the caption reminder") { (ShadowDialog.getLatestDialog() as? AlertDialogWithCheckbox)?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.button_positive).performClick()
        assertEquals("com.instagram.android", nextScreen().`package`)
    }

    @Test
    fun withTheManualPostOnboardingThePostIsMarkedPostedOnlyWhenTheUserSaysSo() {
        val post = postFromTheFirstReminder(onboarding = true)
        // With onboarding on, the post button hands over to the result screen, and the post screen
        // finishes without changing the status.
        post.requireViewById<Button>(R.id.button_post).performClick()
        val result = nextScreen()
        assertEquals(ManualPostResultActivity::class.java.name, result.component?.className)
        assertTrue(post.isFinishing)
        assertEquals(1, morningCoffeeStatus())

        // The onboarding page is shown first; once the user is through it, the post goes to Instagram.
        val done = Robolectric.buildActivity(ManualPostResultActivity::class.java, result).setup().get()
        val onboarding = nextScreen()
        assertEquals(ManualPostWebModal::class.java.name, onboarding.component?.className)
        // Delivering RESULT_OK stands in for the user getting through the onboarding page; only
        // then does the result screen start the share.
        shadowOf(done).receiveResult(onboarding, Activity.RESULT_OK, null)
        val share = nextScreen()
        assertEquals("com.instagram.share.handleractivity.ShareHandlerActivity", share.component?.className)
        assertEquals("media", share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.authority)
        // Handing the post to Instagram does not change the status on its own; only the success
        // button below does.
        assertEquals(1, morningCoffeeStatus())

        // Back from Instagram: "it worked".
        done.requireViewById<View>(R.id.button_success).performClick()
        awaitThat("the post marked posted") { morningCoffeeStatus() == 3 }
    }
}
