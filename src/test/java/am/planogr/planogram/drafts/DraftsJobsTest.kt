/*
 * Drives the drafts screen end to end under Robolectric against the backend stub, acting only
 * through views, menu items and dialogs and then checking what the server holds through
 * ApiRouter.getDrafts or the stub's stored schedules. Every test starts from draftsWithNew, which
 * signs in and routes the drafts link through the dispatcher. openedDraftWithAPost builds on it by
 * running the editor in draft mode and feeding its result back, and moveTheOpenedDraftsPost then
 * acts on that opened draft. Activities are never started by the host here, so each screen a click
 * starts is taken with nextScreen and built from that intent by hand. Results go back through
 * receiveResult.
 */
package am.planogr.planogram.drafts

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.awaitThat
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.backend
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.view.bottomsheets.simple.SimpleListBottomSheet
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet
import am.planogr.planogram.nextScreen
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Job 45: the drafts screen (opened by its app link) creates a named draft on the server, deletes a chosen
 * one, and renames an opened one; a draft holding a post planned in the editor is published to the grid whole
 * (from the list) or post by post (from the opened draft), or its post is moved into a new draft.
 */
@RunWith(AppRunner::class)
class DraftsJobsTest {

    /** Opens the drafts screen by its app link and creates a draft with the name through its add button. */
    private fun draftsWithNew(name: String): Activity {
        signedInStart()
        // The dispatcher is only built to route the link; the drafts screen is then built from the
        // intent it started, since nothing launches started activities in this host.
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://drafts"))).setup()
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java, nextScreen()).setup().get()
        // Idling the main looper lets the work the screen posted while setting up run before the
        // add button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // On the drafts list the add button opens a name dialog whose positive button submits the
        // typed name.
        drafts.requireViewById<View>(R.id.fab).performClick()
        val dialog = shownDialog()
        dialog.requireViewById<EditText>(R.id.input_text).setText(name)
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)
        // Creation goes through the server, so the helper waits for the list to reach one item and
        // hands back a screen whose new draft is already shown.
        awaitThat("the draft is listed") { list.adapter!!.itemCount == 1 }
        return drafts
    }

    @Test
    fun aNewDraftIsCreated() {
        draftsWithNew("Summer ideas")

        // Reads the drafts back through the API instead of the screen, so the check covers what
        // the server stored; toBlocking().first() takes the first emitted list.
        assertEquals(listOf("Summer ideas"), ApiRouter.getDrafts(null).toBlocking().first().map { it.name })
    }

    @Test
    fun aSelectedDraftIsDeleted() {
        asOnAPhone()
        val drafts = draftsWithNew("Old plans")
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)

        // Entering select mode first makes the later row tap select the draft; without it the tap
        // opens the draft, which the rename test relies on.
        shadowOf(drafts).clickMenuItem(R.id.item_select)
        // A list that was never measured and laid out binds no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! would throw; a fixed exact
        // 1080×1920 size forces binding.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        drafts.requireViewById<View>(R.id.delete).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion is confirmed in an alert dialog and reaches the server asynchronously, so the
        // test waits for the adapter to empty before asking the API.
        awaitThat("the list drops the draft") { list.adapter!!.itemCount == 0 }

        assertEquals(emptyList<Any>(), ApiRouter.getDrafts(null).toBlocking().first())
    }

    @Test
    fun anOpenedDraftIsRenamed() {
        val drafts = draftsWithNew("Spring")
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Outside select mode a tap on the row opens the draft, and the idle lets the opened
        // draft's views appear.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // In an opened draft the toolbar title is tappable and opens the same name dialog,
        // prefilled with the current name and with its button enabled.
        drafts.requireViewById<View>(R.id.toolbar_title).performClick()
        val dialog = shownDialog()
        assertEquals("Spring", dialog.requireViewById<EditText>(R.id.input_text).text.toString())
        assertTrue("the rename button is enabled", dialog.requireViewById<View>(R.id.button_positive).isEnabled)
        dialog.requireViewById<EditText>(R.id.input_text).setText("Spring launch")
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        // The title is shown in upper case, so the new name "Spring launch" is awaited as "SPRING
        // LAUNCH".
        awaitThat("the title shows the new name") { drafts.requireViewById<TextView>(R.id.toolbar_title).text == "SPRING LAUNCH" }

        assertEquals(listOf("Spring launch"), ApiRouter.getDrafts(null).toBlocking().first().map { it.name })
    }

    /** An opened draft keeps its select button when the screen rebuilds its options menu. */
    @Test
    fun anOpenedDraftKeepsItsSelectButtonWhenTheMenuIsRebuilt() {
        val drafts = draftsWithNew("Summer")
        laidOut(drafts.requireViewById(R.id.drafts_recycler)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // invalidateOptionsMenu forces the menu to be rebuilt, and the idle lets the rebuild run
        // before the toolbar's menu is searched; findItem returns null when the item is absent.
        drafts.invalidateOptionsMenu()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue("the select button is in the menu", drafts.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_select) != null)
    }

    /** Creates a draft, opens it and plans a picture into it through its add button (the editor in draft mode). */
    private fun openedDraftWithAPost(name: String): Activity {
        asOnAPhone()
        val drafts = draftsWithNew(name)
        laidOut(drafts.requireViewById(R.id.drafts_recycler)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Once a draft is opened, the add button starts the editor instead of the name dialog; its
        // intent is kept so the editor's result can later be delivered against it.
        drafts.requireViewById<View>(R.id.fab).performClick()
        val editorIntent = nextScreen()
        val editor = Robolectric.buildActivity(InstagramEditorActivity::class.java, editorIntent).setup().get()
        // The editor asks for permissions when it starts; granting them in the shadow application
        // and calling onRequestPermissionsResult with one PERMISSION_GRANTED per requested
        // permission stands for the user allowing all of them.
        val asked = shadowOf(editor).lastRequestedPermission
        shadowOf(editor.application).grantPermissions(*asked.requestedPermissions)
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val rows = (editor.supportFragmentManager.findFragmentByTag("launcher-sheet") as EditorLauncherSheet).binding.data
        // Only rows on screen have holders, so each position is scrolled into view and idled
        // before its holder is looked up; firstNotNullOf throws if no row shows the albums title.
        val albums = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rows.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { editor.getString(R.string.editor_option_albums) in texts(it) }
        }
        albums.performClick()
        val gallery = nextScreen()
        val file = File(editor.cacheDir, "draft.png")
        // Writes a 64×64 green PNG into the cache so the gallery result points at a real file.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        editor.requireViewById<View>(R.id.button_upload).performClick()
        // The editor finishes once it has handed the upload back.
        awaitThat("the editor hands the upload back") { editor.isFinishing }
        // Exactly one stored schedule flagged isDraft shows the post went into the draft rather
        // than onto the grid.
        assertEquals(1, backend().schedules(BackendStub.seedEmail()).count { it["isDraft"] == true })
        // The editor's own result code and intent are delivered to the drafts screen against the
        // intent that started it, completing the round trip by hand.
        shadowOf(drafts).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        return drafts
    }

    /** Selects the opened draft's post, taps Move and the target (grid or another draft) in the sheet, and confirms. */
    private fun moveTheOpenedDraftsPost(drafts: Activity, target: Int) {
        val items = drafts.requireViewById<RecyclerView>(R.id.draft_item_recycler)
        awaitThat("the draft shows its post") { items.adapter!!.itemCount == 1 }
        shadowOf(drafts).clickMenuItem(R.id.item_select)
        laidOut(items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Move on a post opens a bottom sheet of targets, which the idle lets appear before it is
        // looked up by its tag.
        drafts.requireViewById<View>(R.id.move).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // The target rows are searched among the laid-out child views, not by adapter position, so
        // only rows that fit in 1920 px can be matched; the first row whose text contains the
        // target string is tapped and the dialog confirmed.
        val targets = laidOut(((drafts as FragmentActivity).supportFragmentManager.findFragmentByTag("targets") as SimpleListBottomSheet).binding.data)
        (0 until targets.childCount).map { targets.getChildAt(it) }.first { drafts.getString(target) in texts(it) }.performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Measures and lays out the list at an exact 1080×1920 and returns the same list so a holder
     * lookup can be chained onto it.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Collects the text of every visible TextView under a view, depth first; a view that is not
     * VISIBLE drops its whole subtree, so a row with a shown title and a GONE subtitle yields only
     * the title.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A draft holding a post is chosen in the drafts list and moved to the grid: its post becomes a planned grid post. */
    @Test
    fun aDraftIsPublishedToTheGrid() {
        val drafts = openedDraftWithAPost("Launch week")

        // Back leaves the opened draft for the list of drafts; until that layout is shown again
        // findViewById returns null, which the wait relies on.
        drafts.onBackPressed()
        awaitThat("the drafts list is back") { drafts.findViewById<View>(R.id.drafts_recycler) != null }
        val listed = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)
        shadowOf(drafts).clickMenuItem(R.id.item_select)
        awaitThat("the draft is listed") { listed.adapter!!.itemCount == 1 }
        laidOut(listed).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Move on a selected draft in the list asks only for confirmation, with no target sheet,
        // and confirming closes the whole drafts screen.
        drafts.requireViewById<View>(R.id.move).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitThat("the drafts screen closes") { drafts.isFinishing }

        // The last stored schedule is the moved post: no longer a draft, linked to no draft, and
        // the emptied draft is gone from the server.
        val post = backend().schedules(BackendStub.seedEmail()).last()
        assertEquals(false, post["isDraft"])
        assertEquals(null, post["draft"])
        assertEquals(emptyList<Any>(), ApiRouter.getDrafts(null).toBlocking().first())
    }

    /** In an opened draft a chosen post is moved to the grid (published alone); the emptied draft is gone. */
    @Test
    fun aChosenPostOfADraftIsMovedToTheGrid() {
        val drafts = openedDraftWithAPost("Autumn")
        moveTheOpenedDraftsPost(drafts, R.string.move_to_grid_full)
        // The move reaches the stub asynchronously, so the test waits until no stored schedule is
        // flagged isDraft.
        awaitThat("the post leaves the draft") { backend().schedules(BackendStub.seedEmail()).none { it["isDraft"] == true } }

        assertEquals(null, backend().schedules(BackendStub.seedEmail()).last()["draft"])
        assertEquals(emptyList<Any>(), ApiRouter.getDrafts(null).toBlocking().first())
    }

    /** In an opened draft a chosen post is moved into a new draft made on the way (the drafts screen's "create and move"). */
    @Test
    fun aChosenPostOfADraftIsMovedToANewDraft() {
        val drafts = openedDraftWithAPost("Autumn")
        moveTheOpenedDraftsPost(drafts, R.string.move_to_draft)
        // Choosing a new draft as the target starts a second drafts screen that acts as a picker;
        // its add button creates the draft and the post is moved into it.
        val selector = Robolectric.buildActivity(DraftsActivity::class.java, nextScreen()).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        selector.requireViewById<View>(R.id.fab).performClick()
        val dialog = shownDialog()
        dialog.requireViewById<EditText>(R.id.input_text).setText("Winter")
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        // The picker finishes once the post has been moved.
        awaitThat("the post is moved") { selector.isFinishing }

        // single throws unless exactly one draft is named "Winter"; the post's draft field must
        // hold that draft's id.
        val winter = ApiRouter.getDrafts(null).toBlocking().first().single { it.name == "Winter" }
        assertEquals(winter.id, backend().schedules(BackendStub.seedEmail()).last()["draft"])
    }
}

