/*
 * Drives a Pinterest pin's detail screen to its date sheet and on to the quick-schedule slot
 * screen. The backend stub holds the account, pin and plan, and the plan in force at start decides
 * what the sheet's create button does. The growth plan opens the slot editor, where a slot is made
 * and saved to the stub. The personal plan opens an upgrade screen and saves nothing.
 */
package am.planogr.planogram.quick

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.nextScreen
import am.planogr.planogram.schedule.clean.view.pinterest.details.SchedulePinterestDetailActivity
import am.planogr.planogram.schedule.quick.view.create.QuickScheduleCreationActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.upgrade.QuickScheduleUpgradeModal

import android.app.Dialog
import android.view.View
import android.widget.TextView
import android.widget.TimePicker

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendStub

/** Job 26: a pin's date sheet offers the account's quick-schedule slots; a new slot made from it is saved. */
@RunWith(AppRunner::class)
class QuickScheduleJobsTest {

    /**
     * Set by dateSheetOfAPin and read afterwards by the tests to query the stub's saved slots, so
     * each test must call that helper first.
     */
    private lateinit var account: String

    /** On a plan, a signed-in user's pin opens in its detail screen, whose date row opens the date sheet with its slots. */
    private fun dateSheetOfAPin(plan: String): Dialog {
        // The account and pin are set up under the growth plan, and only then is the plan under
        // test granted, so the two tests differ only in the plan in force when the app starts.
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        account = backend().linkAccount(BackendStub.seedEmail(), "pinterest", "demo.pins")
        val pin = backend().addPin(account, "Summer salad", "Recipes")
        backend().activate(account)
        backend().grantPlan(BackendStub.seedEmail(), plan)
        signedInStart()
        val detail = Robolectric.buildActivity(SchedulePinterestDetailActivity::class.java,
            SchedulePinterestDetailActivity.newIntent(RuntimeEnvironment.getApplication(), pin)).setup().get()
        awaitThat("the pin is shown") { detail.requireViewById<TextView>(R.id.input_schedule_title).text.toString() == "Summer salad" }
        // The sheet's create option is read after this point, so the test waits until the
        // quick-schedule setting from the server is stored.
        awaitThat("the app has the server's settings") { SharedPreferencesManager.getInstance().serverSettings.isQuickScheduleMobileEnabled }
        detail.requireViewById<View>(R.id.schedule).performClick()
        val sheet = shownDialog()
        awaitThat("the sheet offers to create slots") { sheet.findViewById<View>(R.id.create)?.isShown == true }
        return sheet
    }

    @Test
    fun aQuickScheduleSlotAddedFromTheDateSheetIsSaved() {
        dateSheetOfAPin("growth").requireViewById<View>(R.id.create).performClick()
        val opened = nextScreen()
        assertEquals(QuickScheduleCreationActivity::class.java.name, opened.component?.className)
        val slots = Robolectric.buildActivity(QuickScheduleCreationActivity::class.java, opened).setup().get()
        // The empty hint shows once the slot list has loaded with no slots, which is the starting
        // point for adding one.
        awaitThat("the slots are loaded") { slots.requireViewById<View>(R.id.empty_hint).isShown }
        slots.requireViewById<View>(R.id.create_qs).performClick()
        val picker = shownDialog()
        // 9:30 is stored as minutes since midnight: 9 × 60 + 30 = 570, as asserted below.
        picker.requireViewById<TimePicker>(R.id.time_picker).apply { hour = 9; minute = 30 }
        picker.requireViewById<View>(R.id.confirm).performClick()
        // The new slot must be listed before saving, or the save would run with no slot.
        awaitThat("the slot is listed") { slots.requireViewById<RecyclerView>(R.id.qs_options).adapter!!.itemCount == 1 }
        shadowOf(slots).clickMenuItem(R.id.save)
        awaitThat("the slots are saved") { slots.isFinishing }

        val saved = backend().quickSchedules(account, "pin").single()
        assertEquals(9 * 60 + 30, saved["minutesSinceMidnight"])
        // The saved day must be the default day the date sheet passed to the slot screen; -1 is
        // only the fallback when that extra is missing.
        assertEquals(slots.intent.getIntExtra(QuickScheduleCreationActivity.DEFAULT_DOW, -1), saved["dayOfWeek"])
    }

    /** Making slots needs more than the personal plan: the sheet's create asks to upgrade instead. */
    @Test
    fun onThePersonalPlanCreatingSlotsAsksToUpgrade() {
        dateSheetOfAPin("personal").requireViewById<View>(R.id.create).performClick()
        assertEquals(QuickScheduleUpgradeModal::class.java.name, nextScreen().component?.className)
        // The upgrade screen opens in place of the slot editor, so the stub holds no slots for the
        // account.
        assertTrue(backend().quickSchedules(account, "pin").isEmpty())
    }
}
