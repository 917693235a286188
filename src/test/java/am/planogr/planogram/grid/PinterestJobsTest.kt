/*
 * Tests a Pinterest account's grid, pin detail screen and analyze tab against the stub backend.
 * Before every test, the seed user gets a plan, a linked Pinterest account with one pin on a board
 * named Recipes, and that account made active. Waits go through waitUntil, which returns silently
 * after 20 s, so each wait that matters is followed by an assertion with the same condition.
 * tabsOf, texts and fragmentsOf walk the view and fragment trees to find tabs, texts and the date
 * picker that have no fixed ids.
 */
package am.planogr.planogram.grid

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.backend
import am.planogr.planogram.firstRow
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.rowWithText
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardSelectionActivity
import am.planogr.planogram.schedule.clean.view.pinterest.details.SchedulePinterestDetailActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/** Jobs 10, 36 and 50: the grid of a Pinterest account shows its pins; a pin opens for editing or deleting; analyze counts them, overall and by board, and its pins tab's calendar asks for a date range. */
@RunWith(AppRunner::class)
class PinterestJobsTest {

    private lateinit var account: String
    private lateinit var pin: String

    @Before
    fun pinterestAccountWithAPin() {
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        account = backend().linkAccount(BackendStub.seedEmail(), "pinterest", "demo.pins")
        pin = backend().addPin(account, "Summer salad", "Recipes")
        // Activation comes last, after the pin exists, so the account is expected to start with
        // its pin already in place.
        backend().activate(account)
    }

    @Test
    fun theGridShowsThePinsAndOpensOne() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        // The pinterest navigation graph shows that home switched to the Pinterest layout for this
        // account.
        assertEquals(R.id.main_pinterest_navigation, Navigation.findNavController(home, R.id.nav_host).graph.id)

        val tabs = home.requireViewById<TabLayout>(R.id.tab_layout)
        // The library tab is found by its text, and first throws if no tab has it.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)?.text == home.getString(R.string.library) })!!.select()
        firstRow(home, R.id.plano_grid).performClick()
        val detail = nextScreen()
        assertEquals(SchedulePinterestDetailActivity::class.java.name, detail.component?.className)
        // The detail screen receives the pin's id in its schedule extra.
        assertEquals(pin, detail.getStringExtra("schedule"))
    }

    @Test
    fun aPinDeletedOnItsDetailScreenIsGone() {
        signedInStart()
        val detail = openPinDetail()

        shadowOf(detail).clickMenuItem(R.id.item_delete)
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { backend().pin(pin) == null }
        assertNull(backend().pin(pin))
    }

    @Test
    fun aPinMovedToAnotherBoardIsSavedOnIt() {
        // A second board is created through a second pin, and its board id is kept to compare
        // against later.
        val travel = backend().pin(backend().addPin(account, "Road trip", "Travel"))!!["_board"]
        signedInStart()
        val detail = openPinDetail()

        val boardRow = detail.requireViewById<ViewGroup>(R.id.pin_board)
        (0 until boardRow.childCount).map { boardRow.getChildAt(it) }.first { it.id == R.id.pin_board }.performClick()
        val pick = nextScreen()
        val boards = Robolectric.buildActivity(PinterestBoardSelectionActivity::class.java, pick).setup().get()
        rowWithText(boards, R.id.boards_list, "Travel").performClick()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The board picker's result is delivered to the detail screen by hand, with the picker's
        // own code and intent.
        shadowOf(detail).receiveResult(pick, shadowOf(boards).resultCode, shadowOf(boards).resultIntent)
        detail.requireViewById<View>(R.id.button_save).performClick()

        waitUntil { backend().pin(pin)!!["_board"] == travel }
        assertEquals(travel, backend().pin(pin)!!["_board"])
    }

    /** A pin's source link, edited after its title (capped at 100 characters) was opened, is saved whole. */
    @Test
    fun aLongSourceLinkEditedAfterTheTitleIsSavedWhole() {
        signedInStart()
        val detail = openPinDetail()
        detail.requireViewById<View>(R.id.input_schedule_title).performClick()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // Opening the title editor and then going back sets up the state this test is about, the
        // title having been opened before.
        shadowOf(detail).clickMenuItem(android.R.id.home)

        // The link is 155 characters long (35 plus four repeats of 30), which is above the title's
        // 100-character cap.
        val link = "https://www.recipes.example/summer/" + "salad-with-tomatoes-and-basil/".repeat(4)
        val urlRow = detail.requireViewById<ViewGroup>(R.id.pin_url)
        (0 until urlRow.childCount).map { urlRow.getChildAt(it) }.first { it.id == R.id.pin_url }.performClick()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        detail.requireViewById<TextView>(R.id.field_entry).text = link
        shadowOf(detail).clickMenuItem(R.id.item_ok)
        detail.requireViewById<View>(R.id.button_save).performClick()

        waitUntil { backend().pin(pin)!!["sourceUrl"] != null }
        assertEquals(link, backend().pin(pin)!!["sourceUrl"])
    }

    @Test
    fun theAnalyzeTabCountsTheAccountsPins() {
        backend().addPin(account, "Winter soup", "Recipes")
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_analyze).performClick()
        val overview = { tabsOf(home.window.decorView).firstOrNull { it.text == "overview" } }
        // The wait ends once the overview tab's TabLayout reports position 0 as selected, and only
        // then is the tab selected.
        waitUntil { overview()?.parent?.selectedTabPosition == 0 }
        overview()!!.select()
        val shown = { home.findViewById<ViewGroup>(R.id.total_pins)?.let { texts(it) }.orEmpty() }
        // Membership in the list needs a text exactly equal to "2", meaning the seeded pin plus
        // the one added above.
        waitUntil { "2" in shown() }
        assertTrue("pins shown: " + shown(), "2" in shown())

        // The boards tab shows the first board's metrics: both pins are on "Recipes".
        tabsOf(home.window.decorView).first { it.text == "boards" }.select()
        val board = { home.findViewById<ViewGroup>(R.id.pins_all_time)?.let { texts(it) }.orEmpty() }
        waitUntil { "2" in board() }
        assertTrue("board pins shown: " + board(), "2" in board())
    }

    @Test
    fun thePinsCalendarTabSelectedWithoutATouchAsksForADateRange() {
        val home = signedInStart() as FragmentActivity
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_analyze).performClick()
        // Tabs are matched by their text or by their tag, so names that appear only as tags are
        // found too.
        val tab = { name: Any -> tabsOf(home.window.decorView).firstOrNull { it.text == name || it.tag == name } }
        waitUntil { tab("pins") != null }
        tab("pins")!!.select()
        waitUntil { tab("calendar") != null }
        // As a screen reader's activate action or a keyboard does: the tab is selected without a touch.
        tab("calendar")!!.select()
        // The picker is found by its fragment tag anywhere in the fragment tree, including child
        // managers.
        val picker = { fragmentsOf(home.supportFragmentManager).any { it.tag == "date_picker" } }
        waitUntil(picker)
        assertTrue("the date range picker is open", picker())
    }

    /** A personal account's analyze tab shows the business blocker, and still does once the phone is turned. */
    @Test
    fun theAnalyzeBlockerOfAPersonalAccountStaysWhenThePhoneIsTurned() {
        backend().setBusiness(account, false)
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        home.requireViewById<View>(R.id.tab_analyze).performClick()
        // Exactly one blocker is expected for the personal account.
        waitUntil { home.findViewById<ViewGroup>(R.id.blockers)?.childCount == 1 }

        home.recreate()
        // Robolectric's ShadowActivity keeps its controller in a private field, read here by
        // reflection. After recreate, that controller holds the new activity instance.
        val turned = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(home)) as ActivityController<*>
        // Returns null while the controller still holds the old instance, so only the rebuilt
        // screen can satisfy the wait.
        val blockers = { turned.get().takeIf { it !== home }?.findViewById<ViewGroup>(R.id.blockers)?.childCount }
        waitUntil { blockers() == 1 }
        assertEquals(1, blockers())
    }

    /** The pin's detail screen, once its title has loaded. */
    private fun openPinDetail(): SchedulePinterestDetailActivity {
        val detail = Robolectric.buildActivity(SchedulePinterestDetailActivity::class.java,
            SchedulePinterestDetailActivity.newIntent(RuntimeEnvironment.getApplication(), pin)).setup().get()
        // Waiting for the pin's title ensures the pin has loaded before any test edits it.
        waitUntil { detail.requireViewById<TextView>(R.id.input_schedule_title).text.toString() == "Summer salad" }
        return detail
    }

    /**
     * Lists every fragment depth-first, each one followed by those of its child manager.
     */
    private fun fragmentsOf(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragmentsOf(it.childFragmentManager) }

    /** Runs the main looper (network answers come back on it) until the condition holds, at most 20 s. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * A TabLayout yields its own tabs and is not searched further; other groups are searched
     * through all of their children.
     */
    private fun tabsOf(view: View): List<TabLayout.Tab> = when (view) {
        is TabLayout -> (0 until view.tabCount).mapNotNull { view.getTabAt(it) }
        is ViewGroup -> (0 until view.childCount).flatMap { tabsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * TextView is tested before ViewGroup, so EditText and Button are read as text. Texts are
     * collected in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
