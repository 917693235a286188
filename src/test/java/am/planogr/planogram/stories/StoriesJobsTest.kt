/*
 * Plans a story from the stories screen and checks that the screen lists it. It enters through the
 * stories deep link, opens the editor from the add button, grants its permission and finds the
 * albums row in the launcher sheet. It then returns a generated PNG as the gallery result and
 * uploads it. The idle helper moves the main looper in small steps while real time passes, so
 * background threads can deliver results.
 */
package am.planogr.planogram.stories

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/** Job 44: a story planned from the stories screen (its add button, the editor in story mode) is listed there. */
@RunWith(AppRunner::class)
class StoriesJobsTest {

    /**
     * Each step advances the main looper by 50 ms and sleeps 10 ms of wall time. So 500 gives 10
     * steps: 500 ms of looper time and about 100 ms of real time. Values under 50 give no steps at
     * all.
     */
    private fun idle(ms: Long = 500) {
        repeat((ms / 50).toInt()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of visible TextViews depth first; a view that isn't VISIBLE hides its
     * whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun storiesScreen(intent: Intent): Activity {
        val stories = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup().get()
        // 1000 ms, or 20 steps, lets the screen load its list before callers read it.
        idle(1000)
        return stories
    }

    @Test
    fun aStoryMadeInTheEditorIsListed() {
        signedInStart()
        // The deep link goes through the dispatcher, which starts the stories screen as the next
        // intent.
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://stories"))).setup()
        val stories = storiesScreen(nextScreen())
        stories.requireViewById<View>(com.talsalio.android.R.id.fab).performClick()

        val editor = Robolectric.buildActivity(InstagramEditorActivity::class.java, nextScreen()).setup().get()
        val asked = shadowOf(editor).lastRequestedPermission
        shadowOf(editor.application).grantPermissions(*asked.requestedPermissions)
        // The permission is granted on the shadow before the result is delivered, so the editor's
        // own check also passes.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        val rows = (editor.supportFragmentManager.findFragmentByTag("launcher-sheet") as EditorLauncherSheet).binding.data
        // Rows are bound lazily, so each position is scrolled into view before its holder is read.
        // firstNotNullOf throws if no row shows the albums text.
        val albums = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            idle(100)
            rows.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { editor.getString(R.string.editor_option_albums) in texts(it) }
        }
        albums.performClick()
        val gallery = nextScreen()
        val file = File(editor.cacheDir, "story.png")
        // A 64x64 PNG filled with blue is written to the cache and returned as the gallery's pick.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        editor.requireViewById<View>(R.id.button_upload).performClick()

        // Waits for the seed account's schedule count to reach five, then takes the last entry as
        // the new story.
        awaitThat("the story reaches the server") { BackendStub.running().schedules(BackendStub.seedEmail()).size == 5 }
        val story = BackendStub.running().schedules(BackendStub.seedEmail()).last()
        assertEquals(true, story["isStory"])
        // After the upload the editor starts the stories screen again, which is rebuilt to check
        // its list.
        val after = storiesScreen(nextScreen())
        val list = after.requireViewById<RecyclerView>(R.id.stories_list_recycler)
        awaitThat("the story is listed") { list.adapter!!.itemCount == 1 }
    }
}
