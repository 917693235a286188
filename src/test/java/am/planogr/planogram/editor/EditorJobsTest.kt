/*
 * Drives the post editor and the screens it opens under Robolectric against the backend stub,
 * acting by clicking views or by invoking Compose semantics actions, then reading the stub's
 * stored schedules, pins and stock photos. openEditor reaches an editor from home's upload tab and
 * grants the storage permission. chooseSource taps a row of the editor's source sheet and returns
 * the intent that row started; the test builds that screen itself, acts in it and hands its result
 * back with receiveResult, and upload taps an upload button and checks that home is started next.
 * The counts assume a seeded account: five schedules after one upload, and drop(4) to skip the
 * seeded ones.
 */
package am.planogr.planogram.editor

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Schedule
import am.planogr.planogram.AppRunner
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.awaitThat
import am.planogr.planogram.cropping.view.CroppingActivity
import am.planogr.planogram.gridItems
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.tapGridItem
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.AppStart
import am.planogr.planogram.R
import am.planogr.planogram.discover.DiscoverActivity
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.editor.view.PinterestEditorActivity
import am.planogr.planogram.grid.GridRecyclerAdapter
import am.planogr.planogram.grid.ui.InstagramGridFragment
import am.planogr.planogram.homeTab
import am.planogr.planogram.placeholder.PlaceholderCreationActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.nodes
import am.planogr.planogram.autoPostErrors
import am.planogr.planogram.layOutComponents
import am.planogr.planogram.textOf
import am.planogr.planogram.type
import am.planogr.planogram.withFlagOn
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
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import com.talsalio.contentsources.PhotoDiscoveryPreferences
import com.talsalio.contentsources.ui.FreePhotoDiscoveryActivity
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

import stubs.backend.BackendStub

/** Jobs 17, 18, 19, 21, 22: the editor opened from the home screen's upload tab, its sources and its upload; 25: a post whose upload was skipped offers its retry; 35: a post's picture edited; 48: auto-post switched on for an uploaded post. */
@RunWith(AppRunner::class)
//@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorJobsTest {

    /** Home → upload tab → the editor, which asks for storage access; the user allows it and the source sheet opens. */
    private fun openEditor(): InstagramEditorActivity = openEditor(InstagramEditorActivity::class.java)

    /**
     * Builds the given editor class from the intent home's upload tab starts, so the same path
     * serves the Instagram and Pinterest editors; the caller gets it with the permission granted
     * and the source sheet shown.
     */
    private fun <E : Activity> openEditor(kind: Class<E>): E {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        home.requireViewById<View>(R.id.tab_upload).performClick()
        val editor = Robolectric.buildActivity(kind, nextScreen()).setup().get()
        // The permission request is itself recorded as a started activity with the
        // REQUEST_PERMISSIONS action, so it is consumed here before later nextScreen calls look
        // for the source screens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen().action)
        val asked = shadowOf(editor).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0])
        shadowOf(editor.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Reports the storage permission granted, as if the user had allowed it in the system
        // dialog.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        return editor
    }

    /**
     * Advances the main looper in 50 ms steps with a 10 ms real sleep after each, so both posted
     * tasks and work on other threads get time; idle(500) runs 10 steps, and any value under 50
     * runs none.
     */
    private fun idle(ms: Long = 500) {
        repeat((ms / 50).toInt()) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * The source sheet is found by its fragment tag; the cast throws if no sheet with that tag is
     * shown.
     */
    private fun sheet(editor: FragmentActivity) = editor.supportFragmentManager.findFragmentByTag("launcher-sheet") as EditorLauncherSheet

    /**
     * Gathers the strings of the visible TextViews under a view, descending into groups; a hidden
     * view contributes nothing from itself or its children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the source sheet's row with the given title; returns the screen the editor starts for its result. */
    private fun chooseSource(editor: FragmentActivity, title: Int): Intent {
        val rows = sheet(editor).binding.data
        // Rows off screen have no holder, so each position is scrolled to and idled before its
        // holder is checked; firstNotNullOf throws NoSuchElementException if no row shows the
        // title.
        val row = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            idle(100)
            rows.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { editor.getString(title) in texts(it) }
        }
        row.performClick()
        // Returns the intent recorded for the screen the row started, for the test to build or
        // inspect.
        return nextScreen()
    }

    /** The user picks a picture in the gallery the editor opened. */
    private fun pickPicture(editor: Activity, gallery: Intent) {
        val file = File(editor.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // use closes the stream after compression, so the PNG is complete on disk before the
        // editor reads it.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the gallery's result carrying the file's Uri, as a picker would return it.
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun aNewPostOffersItsSourcesAndTheUploadsLeft() {
        // The free plan is what makes the sheet report a remaining upload count of "0".
        BackendStub.running().grantPlan(BackendStub.seedEmail(), "free")
        val editor = openEditor()
        val rows = sheet(editor).binding.data
        // Not every row fits at once, so texts are taken at the top and again after scrolling to
        // the last row, and both sets are merged before checking.
        val shown = texts(rows).toMutableList()
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle()
        shown += texts(rows)
        assertTrue(shown.toString(), editor.getString(R.string.editor_option_albums) in shown)
        assertTrue(shown.toString(), editor.getString(R.string.editor_option_stock) in shown)
        assertTrue(shown.toString(), editor.getString(R.string.str_upload_grid_remaining_count, "0") in shown)

        // The albums row opens the system picker through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, chooseSource(editor, R.string.editor_option_albums).action)
    }

    @Test
    fun aPickedPictureIsUploadedAsAGridPost() {
        val editor = openEditor()
        pickPicture(editor, chooseSource(editor, R.string.editor_option_albums))
        upload(editor, R.id.button_upload)
        val posts = BackendStub.running().schedules(BackendStub.seedEmail())
        // Five stored schedules, the last one a grid post rather than a story, holding the one
        // picked picture.
        assertEquals(5, posts.size)
        assertEquals(false, posts.last()["isStory"])
        assertEquals(1, (posts.last()["assets"] as List<*>).size)
        // the picture goes to S3 and the post is patched with its key: the post's media is the picked file
        val uploaded = { (BackendStub.running().schedules(BackendStub.seedEmail()).last()["assets"] as List<*>).single() as Map<*, *> }
        // The stub's asset gains a cloudinaryId only once the picture is uploaded and the post
        // patched, so the check waits for it.
        awaitThat("the picture is uploaded and the post patched") { uploaded()["cloudinaryId"] != null }
        // The uploaded media, read back from its originalUrl, must match the picked picture's
        // 64×64 size and have a centre pixel near pure red, leaving slack for encoding.
        val picked = ImageIO.read(File(editor.cacheDir, "picked.png"))
        val media = ImageIO.read(URL(uploaded()["originalUrl"].toString()))
        assertEquals(listOf(picked.width, picked.height), listOf(media.width, media.height))
        assertTrue(java.awt.Color(media.getRGB(32, 32)).let { it.red > 240 && it.green < 16 && it.blue < 16 })

        // Job 48: the uploaded post's detail lets auto-post be switched on, and the post is saved with it.
        val detail = openFromTheGrid(editor, posts.last()["id"].toString())
        // A local function so each check looks the switch up again after a layout pass;
        // findViewById gives null while no such view exists.
        fun autoPost(): CompoundButton? = layOutComponents(detail).findViewById(R.id.schedule_auto_post_switch)
        awaitThat("the auto-post switch is shown") { autoPost()?.isEnabled == true }
        autoPost()!!.isChecked = true
        idle()
        assertTrue(autoPost()!!.isChecked)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }
        // The saved post's "post" map carries isEnabled true once auto-post is switched on and
        // saved.
        assertEquals(true, (BackendStub.running().schedules(BackendStub.seedEmail()).last()["post"] as Map<*, *>)["isEnabled"])
    }

    /** Home's grid again after an upload: the new post is shown there and opens in its detail. */
    private fun openFromTheGrid(editor: Activity, id: String): ScheduleDetailActivity {
        // A fresh home is built with HomeActivity.newIntent(editor, true), and two seconds of
        // idling let its grid load.
        val grid = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(editor, true)).setup().get()
        assertEquals(R.id.grid, homeTab(grid))
        idle(2000)
        // The grid fragment lives in the nav host's child fragment manager, not in the activity's
        // own.
        val fragment = (grid.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.first { it is InstagramGridFragment } as InstagramGridFragment
        // The grid's adapter may be wrapped, so findWrappedAdapter digs down to the
        // GridRecyclerAdapter and its full list of posts.
        val shown = WrapperAdapterUtils.findWrappedAdapter(fragment.getAdapter(), GridRecyclerAdapter::class.java).all
        assertTrue(shown.any { it.id.toString() == id })
        // Taps the grid item at the post's index, then builds the detail screen from the intent
        // that tap started.
        tapGridItem(grid, shown.indexOfFirst { it.id.toString() == id })
        return Robolectric.buildActivity(ScheduleDetailActivity::class.java, nextScreen()).setup().get()
    }

    /** Job 25: with the editor's uploads switched off by the dev setting, the new post's detail offers to retry its upload. */
    @Test
    fun aPostWhoseUploadHasNotRunOffersItsRetry() {
        val editor = openEditor()
        // The dev setting is switched on after the editor opens and before the picture is picked,
        // so this upload is the one skipped.
        SharedPreferencesManager.getInstance().setEditorUploadsDisabled(true)
        pickPicture(editor, chooseSource(editor, R.string.editor_option_albums))
        upload(editor, R.id.button_upload)
        val post = BackendStub.running().schedules(BackendStub.seedEmail()).last()
        val detail = openFromTheGrid(editor, post["id"].toString())
        // The expected message is formatted with the resource word for an image and compared by
        // prefix, so any text that follows it on the card does not matter.
        val failed = detail.getString(R.string.asset_upload_failed, detail.getString(com.talsalio.ui.resources.R.string.image))
        awaitThat("the upload-failed card is shown") { autoPostErrors(detail).any { it.startsWith(failed) } }
        // The post as read right after the upload has no cloudinaryId on its single asset.
        assertEquals(null, ((post["assets"] as List<*>).single() as Map<*, *>)["cloudinaryId"])
    }

    @Test
    fun aPlaceholderTileIsMadeFromTheEditor() {
        val editor = openEditor()
        // The placeholder row starts PlaceholderCreationActivity, built here from that intent.
        val maker = Robolectric.buildActivity(PlaceholderCreationActivity::class.java,
            chooseSource(editor, R.string.editor_option_placeholder)).setup().get()
        maker.requireViewById<EditText>(R.id.input_placeholder_label).setText("Coming soon")
        // The add-two menu item makes two tiles and finishes the maker at once, as asserted next.
        shadowOf(maker).clickMenuItem(R.id.item_add_two)
        assertTrue(maker.isFinishing)
        shadowOf(editor).receiveResult(maker.intent, shadowOf(maker).resultCode, shadowOf(maker).resultIntent)
        idle()

        // With two tiles handed back, the editor's button offers to upload them as two posts.
        assertEquals(editor.getString(R.string.editor_upload_as_posts, 2), editor.requireViewById<Button>(R.id.uploadPost).text)
        upload(editor, R.id.uploadPost)
        // drop(4) skips the seeded schedules; each new one must hold exactly one asset, and both
        // must be placeholders with the typed label.
        val tiles = BackendStub.running().schedules(BackendStub.seedEmail()).drop(4).map { (it["assets"] as List<*>).single() as Map<*, *> }
        assertEquals(listOf(true, true), tiles.map { it["placeholder"] })
        assertEquals(listOf("Coming soon", "Coming soon"), tiles.map { it["title"] })
    }

    /** Taps the editor's upload button and waits for the grid. */
    private fun upload(editor: Activity, button: Int) {
        editor.requireViewById<View>(button).performClick()
        // component can be null for an implicit intent, so the class name is compared null-safely.
        assertEquals(HomeActivity::class.java.name, nextScreen().component?.className)
    }

    /** Job 19: on a Pinterest account the upload tab opens the Pinterest editor; a picked picture becomes a new pin. */
    @Test
    fun aPickedPictureBecomesAPinOfThePinterestAccount() {
        // A growth plan and an activated Pinterest account make the upload tab open the Pinterest
        // editor instead of the Instagram one.
        BackendStub.running().grantPlan(BackendStub.seedEmail(), "growth")
        val account = BackendStub.running().linkAccount(BackendStub.seedEmail(), "pinterest", "demo.pins")
        BackendStub.running().activate(account)
        val editor = openEditor(PinterestEditorActivity::class.java)
        pickPicture(editor, chooseSource(editor, R.string.editor_option_albums))
        upload(editor, R.id.button_upload)

        // single throws unless the account holds exactly one pin, which must be unposted and carry
        // a non-empty tag.
        val pin = BackendStub.running().pins(account).single()
        assertEquals(false, pin["posted"])
        assertTrue(pin["tag"].toString().isNotEmpty())
    }

    /**
     * Gathers the content descriptions of a semantics node and all its descendants, depth first;
     * orEmpty gives an empty list for nodes without one.
     */
    private fun describedAs(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { describedAs(it) }

    /** Taps the clickable element that shows or is described by the label. */
    private fun tapOn(activity: Activity, label: String) {
        // Picks the first clickable semantics node whose text or descriptions, its own or its
        // children's, contain the label; on failure the message lists every node's text and
        // descriptions.
        val node = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && (label in textOf(it) || label in describedAs(it)) }
            ?: throw AssertionError("no \"$label\" on " + nodes(activity).map { textOf(it) + describedAs(it) })
        // Runs the node's click lambda directly; the !! throws if the action carries none.
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** The user searches the stock photo source for "ocean", adds the "ocean wave" photo and uploads it. */
    private fun uploadStockPhoto(editor: FragmentActivity) {
        val intent = chooseSource(editor, R.string.editor_option_stock)
        assertEquals(FreePhotoDiscoveryActivity::class.java.name, intent.component?.className)
        val stock = Robolectric.buildActivity(FreePhotoDiscoveryActivity::class.java, intent).setup().get()
        // Two seconds of idling let the stock screen load before the search control is looked up
        // by its content description.
        idle(2000)
        tapOn(stock, stock.getString(com.talsalio.ui.resources.R.string.cd_search))
        type(stock, "ocean")
        // Submits the typed query by invoking the IME action of the first node that has one.
        nodes(stock).first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!()
        idle(2000)
        // The photo is tapped by its label, then the ADD button, which finishes the stock screen.
        tapOn(stock, "ocean wave")
        tapOn(stock, "ADD")
        assertTrue(stock.isFinishing)
        // Hands the stock screen's result back to the editor against the intent that started it.
        shadowOf(editor).receiveResult(intent, shadowOf(stock).resultCode, shadowOf(stock).resultIntent)
        idle()

        upload(editor, R.id.button_upload)
    }

    @Test
    fun aFreeStockPhotoIsFoundAndImported() {
        val editor = openEditor()
        uploadStockPhoto(editor)
        val posts = BackendStub.running().schedules(BackendStub.seedEmail())
        assertEquals(5, posts.size)
        // Five stored schedules, the last one's originalUrl pointing at a stock path.
        assertTrue(posts.last()["originalUrl"].toString().contains("/stock/"))
    }

    /** Job 24: a post found by its hashtag in Discover is reposted from the editor with its caption. */
    @Test
    fun aPostFoundByItsHashtagIsReposted() {
        // Takes the first seeded schedule whose caption has "#coffee" and marks it posted in the
        // stub before the editor opens.
        val posted = BackendStub.running().schedules(BackendStub.seedEmail()).first { it["caption"].toString().contains("#coffee") }
        BackendStub.running().markPosted(posted["id"].toString())
        val editor = openEditor()
        val intent = chooseSource(editor, R.string.editor_option_discover)
        assertEquals(DiscoverActivity::class.java.name, intent.component?.className)
        val discover = Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
        // The second tab is selected before searching; setQuery with true submits the query at
        // once.
        discover.requireViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val search = discover.toolbar!!.menu.findItem(R.id.item_search).actionView as SearchView
        search.setQuery("coffee", true)
        val found = discover.requireViewById<RecyclerView>(R.id.discover_content_recycler)
        awaitThat("the hashtag's posts are listed") { found.adapter!!.itemCount == 1 }
        // The results list is measured and laid out so its first holder exists to be tapped.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        found.layout(0, 0, 1080, 1920)
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The add menu item finishes Discover with the chosen post as its result.
        shadowOf(discover).clickMenuItem(R.id.item_add)
        assertTrue(discover.isFinishing)
        shadowOf(editor).receiveResult(intent, shadowOf(discover).resultCode, shadowOf(discover).resultIntent)
        idle()

        upload(editor, R.id.button_upload)
        val posts = BackendStub.running().schedules(BackendStub.seedEmail())
        assertEquals(5, posts.size)
        // The new post's caption must contain the original post's caption.
        assertTrue(posts.last()["caption"].toString(), posts.last()["caption"].toString().contains(posted["caption"].toString()))
    }

    /** Job 22 through Apollo: with the Unsplash flag on, the stock photo screen searches Unsplash; the import is reported. */
    @Test
    fun anUnsplashPhotoIsFoundImportedAndItsDownloadReported() {
        asOnAPhone()
        val editor = openEditor()
        // The user closed the Unsplash tip on an earlier start (its popup animates without end, which the host never settles).
        PhotoDiscoveryPreferences(editor).showUnsplashTooltip = false
        // The upload and both checks run inside the block with the enable_unsplash flag on.
        withFlagOn("enable_unsplash") {
            uploadStockPhoto(editor)
            assertTrue(BackendStub.running().schedules(BackendStub.seedEmail()).last()["originalUrl"].toString().contains("/stock/"))
            // The stub counts downloads per stock photo; one photo reaching exactly 1 shows the
            // import was reported.
            awaitThat("the download is reported to Unsplash") { BackendStub.running().stockPhotos().any { it["downloads"] == 1 } }
        }
    }

    @Test
    fun aPostsPictureIsCroppedFromItsDetail() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        gridItems(home)
        // tapGridItem returns the tapped post, whose caption and asset tag are checked later.
        val post = tapGridItem(home, 0)
        val detail = Robolectric.buildActivity(ScheduleDetailActivity::class.java, nextScreen()).setup().get()
        awaitThat("the post is loaded") { post.caption!! in AppStart.visibleText(detail) }
        val crop = detail.requireViewById<View>(R.id.button_crop)
        // The crop button is tapped only once it is both visible and enabled.
        awaitThat("the crop button is shown") { crop.visibility == View.VISIBLE && crop.isEnabled }
        crop.performClick()
        val cropping = nextScreen()
        assertEquals(CroppingActivity::class.java.name, cropping.component?.className)
        val cropper = Robolectric.buildActivity(CroppingActivity::class.java, cropping).setup().get()
        // The cropper has loaded the picture once its progress bar is no longer visible.
        awaitThat("the picture is loaded") { cropper.requireViewById<View>(R.id.progress_bar).visibility != View.VISIBLE }
        cropper.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the crop is done") { cropper.isFinishing }
        val result = shadowOf(cropper)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The cropper's result is delivered to the detail against the cropping intent before the
        // post is saved.
        shadowOf(detail).receiveResult(cropping, result.resultCode, result.resultIntent)

        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }
        val saved = BackendStub.running().schedules(BackendStub.seedEmail()).first { it["id"].toString() == post.id.toString() }
        // The cropped asset comes from the result_schedule extra; its tag must differ from the old
        // one and equal the tag of the saved post's single asset.
        val cropped = result.resultIntent.getParcelableExtra<Schedule>("result_schedule")!!.assets.single()
        assertTrue(cropped.tag != post.assets[0].tag)
        assertEquals(cropped.tag, ((saved["assets"] as List<*>).single() as Map<*, *>)["tag"])
    }
}
