/*
 * Uploads a video picked in the video platform's editor and checks the bytes that reach the
 * backend. The test starts from a workspace home whose nav graph is the video platform's. It opens
 * the editor from the upload tab and picks the first launcher row, which asks for video through
 * GET_CONTENT. It answers with a media store entry and 15 seconds of reported playback. The editor
 * returns home and starts an upload service, and the test runs that service by hand so the asset
 * reaches the backend.
 */
package am.planogr.planogram.videoeditor

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.PhoneVideoFrames
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.editor.view.TiktokEditorActivity
import am.planogr.planogram.manager.VideoPlatformUploadManager
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet
import am.planogr.planogram.withMediaStoreAndApps
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.workspaceHome

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Button

import androidx.navigation.Navigation

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

import stubs.backend.BackendStub

import java.net.URL

/** Job 20: videos picked in the video planner's editor are uploaded to the planner. */
@RunWith(AppRunner::class)
class VideoEditorJobsTest {

    @Test
    @Config(shadows = [PhoneVideoFrames::class])
    fun pickedVideosAreUploadedToThePlanner() {
        val home = workspaceHome()
        assertEquals(R.id.grid, homeTab(home))
        // The video platform's nav graph must be active, or the upload tab would open a different
        // editor.
        assertEquals(R.id.main_video_platform_navigation, Navigation.findNavController(home, R.id.nav_host).graph.id)
        home.requireViewById<View>(R.id.tab_upload).performClick()
        val app = RuntimeEnvironment.getApplication()
        withMediaStoreAndApps()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val editor = Robolectric.buildActivity(TiktokEditorActivity::class.java, nextScreen()).setup().get()
        awaitThat("the source sheet") { editor.supportFragmentManager.findFragmentByTag("launcher-sheet") != null }
        val rows = (editor.supportFragmentManager.findFragmentByTag("launcher-sheet") as EditorLauncherSheet).binding.data
        // The width is fixed at 1080 and the height may be at most 1920; the layout then uses the
        // measured height so the rows get view holders.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = nextScreen()
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("video/*", picker.type)

        // The user picks a 15-second video of the phone's media store.
        val video = app.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4"); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4") })!!
        // The bytes count 0 to 255 and wrap around (256 becomes 0), so a mismatch shows in the
        // later comparison.
        val clip = ByteArray(4096) { it.toByte() }
        app.contentResolver.openOutputStream(video)!!.use { it.write(clip) }
        // Every media player reports a duration of 15000 ms, the 15 seconds of the picked clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(15_000, 0) }
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, Intent().setData(video))
        val upload = editor.requireViewById<Button>(R.id.button_upload)
        // Upload is enabled only once the editor has loaded the picked video.
        awaitThat("the video in the editor") { upload.isEnabled }
        upload.performClick()
        var back: Intent? = null
        // The first started activity is kept, because nextStartedActivity removes it from the
        // queue.
        awaitThat("back home") { shadowOf(app).nextStartedActivity?.also { back = it } != null }
        assertEquals(HomeActivity::class.java.name, back?.component?.className)
        // The started-service queue is drained and its last entry kept, which must be the upload
        // service.
        val service = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(VideoPlatformUploadManager::class.java.name, service.component?.className)
        // Started services do not run on their own here, so the service is created and given a
        // start command (flags 0, start id 1).
        Robolectric.buildService(VideoPlatformUploadManager::class.java, service).create().startCommand(0, 1)
        awaitThat("the video uploaded to the planner") { backend().mediaAssets(BackendStub.seedEmail()).isNotEmpty() }
        val uploaded = backend().mediaAssets(BackendStub.seedEmail()).single()
        assertEquals("video", uploaded["contentType"])
        // The bytes downloaded from the asset's video URL must match the clip exactly.
        assertArrayEquals(clip, URL((uploaded["urls"] as Map<*, *>)["video"].toString()).readBytes())
    }
}
