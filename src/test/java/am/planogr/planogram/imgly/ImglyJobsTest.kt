/*
 * Tests that a post's picture or video goes through the img.ly photo or video editor and back into
 * the post. firstPostWithFlag logs in with a feature flag decided for the user, relaunches the
 * app, taps the first grid post and builds the detail screen that tap started. started takes the
 * wanted intent out of the app's queue of started activities. editInTheSdk plays the SDK's
 * EditorActivity and hands its result to the app's editor, and saveEdited hands that result on to
 * the detail, saves, and compares asset tags at the backend. Each activity is built from the
 * intent its caller started, so started must run after the click that launches it.
 */
package am.planogr.planogram.imgly

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.AppRunner
import am.planogr.planogram.PhoneFFmpeg
import am.planogr.planogram.PhoneVideoFrames
import am.planogr.planogram.AppStart
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.cropping.imgly.photo.ImglyPhotoEditorActivity
import am.planogr.planogram.cropping.imgly.video.ImglyVideoEditorActivity
import am.planogr.planogram.gridItems
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.openAuthFromIntro
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.signInAtBackend
import am.planogr.planogram.tap
import am.planogr.planogram.tapGridItem
import am.planogr.planogram.type
import am.planogr.planogram.utils.FeatureFlagManager
import am.planogr.planogram.withFlagOn

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.ImageView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

import ly.img.android.pesdk.ui.activity.EditorActivity

import stubs.backend.BackendStub

/** Job 35: a post's picture or video edited in the img.ly photo or video editor from the post's detail. */
@RunWith(AppRunner::class)
class ImglyJobsTest {

    /** Logs in with the flag decided for the user, starts the app again and opens the grid's first post; returns its detail. */
    private fun firstPostWithFlag(flag: String): Pair<Schedule, ScheduleDetailActivity> {
        // The auth screen is opened before the backend sign-in because withFlagOn needs the user's
        // id to scope the flag.
        val auth = openAuthFromIntro(R.string.log_in)
        val userId = signInAtBackend(BackendStub.seedEmail(), BackendStub.seedPassword())!!["id"].asString
        // The login and the relaunch both run inside withFlagOn, so the flag is decided for this
        // user while the app fetches flags, and the block returns the new home.
        val home = withFlagOn(flag, userId) {
            type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
            tap(auth, auth.getString(R.string.log_in).uppercase())
            nextScreen()
            val home = AppStart.launch()
            assertTrue(home is HomeActivity)
            // Either editor flag ends the wait because both tests share this helper and turn on
            // different flags.
            awaitThat("the flag $flag") { FeatureFlagManager.isImglyPhotoEditorEnabled() || FeatureFlagManager.isImglyVideoEditorEnabled() }
            home
        }
        // homeTab must report the grid as home's tab, otherwise tapGridItem would hit the wrong
        // list.
        assertEquals(R.id.grid, homeTab(home))
        gridItems(home)
        val post = tapGridItem(home, 0)
        // tapGridItem returns the tapped Schedule, and the detail is built from the intent that
        // tap started.
        return post to Robolectric.buildActivity(ScheduleDetailActivity::class.java, started(ScheduleDetailActivity::class.java)).setup().get()
    }

    /** Runs the main looper until the app starts the screen; others it starts meanwhile (home's own) are let be. */
    private fun started(screen: Class<out Activity>): android.content.Intent {
        val app = RuntimeEnvironment.getApplication()
        var found: android.content.Intent? = null
        awaitThat("${screen.simpleName} opened") {
            // The queue is drained until the wanted screen turns up. generateSequence stops at the
            // first null, and any intent taken off before the match is dropped, so it can't be
            // found later. The outer wait repeats this while the looper runs, until the app starts
            // the screen.
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            found != null
        }
        return found!!
    }

    /** Plays the editor SDK's screen the img.ly editor opened: the user applies the edit; returns the editor's result. */
    private fun editInTheSdk(imgly: Activity): org.robolectric.shadows.ShadowActivity {
        val sdk = started(EditorActivity::class.java)
        // The SDK's activity runs from the intent the app's editor started, and its result code
        // and data are read through its shadow.
        val sdkEditor = Robolectric.buildActivity(EditorActivity::class.java, sdk).setup().get()
        // receiveResult matches the SDK intent to the pending request, so the app's editor gets
        // the result as if the SDK screen had returned.
        shadowOf(imgly).receiveResult(sdk, shadowOf(sdkEditor).resultCode, shadowOf(sdkEditor).resultIntent)
        awaitThat("the edit is saved") { imgly.isFinishing }
        // The app's editor must finish with RESULT_OK, otherwise the detail would ignore the edit.
        assertEquals(Activity.RESULT_OK, shadowOf(imgly).resultCode)
        return shadowOf(imgly)
    }

    /** Hands the editor's result to the detail and saves the post; asserts the stand-in's post holds the edited asset. */
    private fun saveEdited(post: Schedule, detail: ScheduleDetailActivity, opened: android.content.Intent, result: org.robolectric.shadows.ShadowActivity) {
        // The edited schedule reaches the detail through the same route, matched by the intent
        // that opened the editor.
        shadowOf(detail).receiveResult(opened, result.resultCode, result.resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }
        // Ids are compared as strings, so the backend map's value and the model's id match
        // whatever their types.
        val saved = backend().schedules(BackendStub.seedEmail()).first { it["id"].toString() == post.id.toString() }
        // The edited schedule comes back in the result_schedule extra, and single requires it to
        // hold exactly one asset.
        val edited = result.resultIntent.getParcelableExtra<Schedule>("result_schedule")!!.assets.single()
        // A changed tag shows that the editor produced a new asset instead of handing back the old
        // one.
        assertTrue(edited.tag != post.assets[0].tag)
        // The backend's copy of the post must hold exactly one asset, carrying the edited tag.
        assertEquals(edited.tag, ((saved["assets"] as List<*>).single() as Map<*, *>)["tag"])
    }

    @Test
    fun aPostsPictureIsEditedInThePhotoEditorFromItsDetail() {
        val (post, detail) = firstPostWithFlag("enable_photo_editor_v2")
        val edit = detail.requireViewById<ImageView>(R.id.button_crop)
        // The icon resource tells the img.ly button apart from the plain crop button. It is polled
        // because the button shows only once the flag is read.
        awaitThat("the photo editor's button is shown") { edit.isShown && edit.drawable?.let { shadowOf(it).createdFromResId } == com.talsalio.ui.resources.R.drawable.ic_crop_imgly }
        // Write permission is granted up front, so the click goes straight to the editor.
        shadowOf(detail.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.performClick()
        val opened = started(ImglyPhotoEditorActivity::class.java)
        val photoEditor = Robolectric.buildActivity(ImglyPhotoEditorActivity::class.java, opened).setup().get()
        saveEdited(post, detail, opened, editInTheSdk(photoEditor))
    }

    @Test
    @Config(shadows = [PhoneVideoFrames::class, PhoneFFmpeg::class], instrumentedPackages = ["wseemann.media"])
    fun aPostsVideoIsEditedInTheVideoEditorFromItsDetail() {
        // The added video post must be the first one in the grid, which the assertion below
        // checks.
        val id = backend().addPost(BackendStub.seedEmail(), "Clip of the day", "video")
        val (post, detail) = firstPostWithFlag("enable_video_editor")
        assertEquals(id, post.id.toString())
        // Every media file reports a 15,000 ms duration with no preparation delay, so the video
        // editor has a length to read.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(15_000, 0) }
        val edit = detail.requireViewById<ImageView>(R.id.button_crop)
        // The video editor uses its own icon, so the check differs from the photo test.
        awaitThat("the video editor's button is shown") { edit.isShown && edit.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_video_edit }
        shadowOf(detail.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.performClick()
        val opened = started(ImglyVideoEditorActivity::class.java)
        val videoEditor = Robolectric.buildActivity(ImglyVideoEditorActivity::class.java, opened).setup().get()
        saveEdited(post, detail, opened, editInTheSdk(videoEditor))
    }
}
