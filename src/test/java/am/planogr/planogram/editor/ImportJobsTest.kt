/*
 * Drives content shared from other apps through the dispatcher under Robolectric and checks that
 * each piece arrives at the stub backend as a planned post. Every test signs in first. It then
 * builds the dispatcher with a share intent and follows the activity it starts to an import
 * screen: the link import, the picture preview or the Reels/IGTV import. It presses through that
 * screen, and grid imports then hand over to the editor, whose upload leads back home. Each test
 * expects five schedules after a single import.
 */
package am.planogr.planogram.editor

import am.planogr.planogram.AppRunner
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.instagramimport.reels.ImportInstagramReelsActivity
import am.planogr.planogram.instagramimport.view.InstagramImportActivity
import am.planogr.planogram.multiimport.view.MultiImportActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/** Jobs 41, 42 and 43: content shared into the app from other apps is imported into the planner. */
@RunWith(AppRunner::class)
class ImportJobsTest {

    /**
     * Advances the main looper in 50 ms slices and sleeps 10 ms of real time after each, so
     * background work can post its results back. The default 500 ms gives 10 slices and idle(2000)
     * gives 40. Because of integer division, a value under 50 runs no slice at all.
     */
    private fun idle(ms: Long = 500) {
        repeat((ms / 50).toInt()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Builds the dispatcher with the share intent and returns the next activity it started.
     * Callers build that screen themselves, so this must run before the import screen is created.
     */
    private fun share(intent: Intent): Intent {
        Robolectric.buildActivity(DispatcherActivity::class.java, intent).setup()
        return nextScreen()
    }

    /** Signs in and shares the link (/p/ or /tv/) of the first post, posted; returns it and the screen opened. */
    private fun sharePostedLink(kind: String, screen: Class<*>): Pair<Map<String, Any?>, Intent> {
        // Signing in comes first so that the seeded schedules exist at the backend before the
        // first one is read.
        signedInStart()
        val post = backend().schedules(BackendStub.seedEmail()).first()
        // The post is marked posted before its id goes into the link, so the shared link names a
        // post that counts as already posted.
        backend().markPosted(post["id"].toString())

        // Android hands a shared text to the receiving activity in the intent's clip data as well.
        val link = "https://www.instagram.com/$kind/${post["id"]}/"
        // The link is put both in EXTRA_TEXT and in the clip data, so the dispatcher can find it
        // through either one.
        val opened = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            .apply { clipData = ClipData.newPlainText(null, link) })
        // Fails here, before any import screen is built, if the dispatcher routes this kind of
        // link elsewhere.
        assertEquals(screen.name, opened.component?.className)
        return post to opened
    }

    @Test
    fun aSharedInstagramPostLinkIsImportedToTheGrid() {
        val (post, opened) = sharePostedLink("p", InstagramImportActivity::class.java)
        val import = Robolectric.buildActivity(InstagramImportActivity::class.java, opened).setup().get()
        // The longer wait gives the import screen time to load the linked post before its grid
        // button is pressed.
        idle(2000)
        import.requireViewById<View>(R.id.grid_import).performClick()

        uploadInTheEditor()

        val imported = backend().schedules(BackendStub.seedEmail()).last()
        assertEquals(5, backend().schedules(BackendStub.seedEmail()).size)
        // Only the suffix is compared, so the imported caption may carry text before the original
        // caption.
        assertTrue(imported["caption"].toString(), imported["caption"].toString().endsWith(post["caption"].toString()))
    }

    /** A picture another app shares: a file in the shared pictures folder. */
    private fun sharedPicture(name: String): Uri {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
        // The public pictures folder may not exist in the test file system, so it is created
        // first.
        file.parentFile!!.mkdirs()
        // Writes a real 48×48 PNG filled with one colour, so the import can decode the file as an
        // image.
        file.outputStream().use { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed on an earlier start
        return Uri.fromFile(file)
    }

    @Test
    fun aSharedPictureIsPreviewedAndImportedToTheGrid() {
        signedInStart()
        // A single picture sent with ACTION_SEND and EXTRA_STREAM is expected to open the
        // multi-import preview.
        val opened = share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, sharedPicture("shared.png")))
        val preview = Robolectric.buildActivity(MultiImportActivity::class.java, opened).setup().get()
        idle()
        preview.requireViewById<View>(R.id.button_grid).performClick()

        uploadInTheEditor()

        val posts = BackendStub.running().schedules(BackendStub.seedEmail())
        assertEquals(5, posts.size)
        // The content type shows that the share was stored as a picture, not as a video or a link.
        assertEquals("image", posts.last()["contentType"])
    }

    @Test
    fun twoSharedPicturesArePreviewedTogether() {
        signedInStart()
        // Both URIs go in one EXTRA_STREAM list, which is how ACTION_SEND_MULTIPLE carries several
        // files.
        val opened = share(Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(sharedPicture("first.png"), sharedPicture("second.png"))))
        assertEquals(MultiImportActivity::class.java.name, opened.component?.className)
        val preview = Robolectric.buildActivity(MultiImportActivity::class.java, opened).setup().get()
        idle()
        // The multi-image icon being visible shows that the preview grouped both pictures into one
        // item.
        assertEquals(View.VISIBLE, preview.requireViewById<View>(R.id.editor_grid_item_multi_image_icon).visibility)
    }

    /** Job 42: a shared IGTV link opens the Reels/IGTV import above home; the video is placed first in the grid and planned. */
    @Test
    fun aSharedTvLinkIsPlannedFirstInTheGrid() {
        val (post, opened) = sharePostedLink("tv", ImportInstagramReelsActivity::class.java)
        // The import screen gets the link as the app reads it from the shared text (the server's pattern).
        val link = "instagram.com/tv/${post["id"]}"
        // The window focus change is delivered right after setup; the wait below then expects the
        // link field to be filled and the continue button enabled.
        val import = Robolectric.buildActivity(ImportInstagramReelsActivity::class.java, opened).setup().windowFocusChanged(true).get()
        val next = import.requireViewById<View>(R.id.button_continue)
        awaitThat("the link is taken") { import.requireViewById<TextInputLayout>(R.id.link_entry).editText!!.text.toString() == link && next.isEnabled }
        next.performClick()
        val grid = { import.findViewById<RecyclerView>(R.id.post_selection) }
        // More than one item means the shared video is listed together with at least one of the
        // grid's posts.
        awaitThat("the video before the grid's posts") { (grid()?.adapter?.itemCount ?: 0) > 1 }
        import.requireViewById<View>(R.id.button_import).performClick()
        // The import button is pressed once, the looper is idled, and it is pressed again; only
        // after the second press is the screen expected to finish.
        idle()
        import.requireViewById<View>(R.id.button_import).performClick()
        awaitThat("the video is imported") { import.isFinishing }

        assertEquals(true, shadowOf(import).resultIntent.getBooleanExtra("result_import_reel", false))
        val posts = backend().schedules(BackendStub.seedEmail())
        assertEquals(5, posts.size)
        // Unlike the /p/ test, the caption here must match the original exactly.
        assertEquals(post["caption"], posts.last()["caption"])
    }

    /** The editor the import opened uploads its posts and goes home. */
    private fun uploadInTheEditor() {
        // The editor is taken from the activity the import screen started, so this helper must run
        // straight after the import's last click.
        val editorIntent = nextScreen()
        assertEquals(InstagramEditorActivity::class.java.name, editorIntent.component?.className)
        val editor = Robolectric.buildActivity(InstagramEditorActivity::class.java, editorIntent).setup().get()
        idle()
        editor.requireViewById<View>(R.id.button_upload).performClick()
        // After the upload, home must be the next screen started.
        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
    }
}
