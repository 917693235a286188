/*
 * Each test starts from signedInStart, which logs the seeded user in through the intro and auth
 * screens and then launches the app again onto home. It then waits on homeTab until the tab graph
 * is set before acting. Between steps the tests run the main looper, because the backend stub's
 * answers and navigation changes arrive there.
 */
package am.planogr.planogram

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.store.StoreStripeActivity

import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Jobs 8 and 9: the grid shows the seeded account's four posts; the home screen's bottom bar switches between the tabs
 * of the account's planner and opens the editor; an expired plan leaves only renewing in the store or logging out.
 */
@RunWith(AppRunner::class)
class HomeJobsTest {

    @Test
    fun theGridShowsTheAccountsSchedules() {
        val home = signedInStart()
        // homeTab polls for up to 20 s until the navigation controller has a destination, so the
        // grid check also waits for the account to load.
        assertEquals(R.id.grid, homeTab(home))
        // gridItems waits until the adapter has at least one item; the seeded account has four
        // posts.
        assertEquals(4, gridItems(home).itemCount)
    }

    @Test
    fun theCalendarTabOpensTheCalendar() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_calendar).performClick()
        // A single 500 ms idle of the looper clock lets the tab switch finish before the
        // destination is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(R.id.calendar, Navigation.findNavController(home, R.id.nav_host).currentDestination?.id)
    }

    @Test
    fun theUploadTabOpensTheEditor() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        home.requireViewById<View>(R.id.tab_upload).performClick()
        // nextScreen only returns the started intent; Robolectric does not create the activity.
        val editor = nextScreen()
        assertEquals(InstagramEditorActivity::class.java.name, editor.component?.className)
        // setup() creates, starts and resumes the editor with that intent, so isFinishing stays
        // false only if the editor accepts the intent and does not close itself.
        assertEquals(false, Robolectric.buildActivity(InstagramEditorActivity::class.java, editor).setup().get().isFinishing)
    }

    @Test
    fun anExpiredPlanAsksToRenewInTheStore() {
        // The plan expires before sign-in, so home already sees the expired plan when it loads the
        // account.
        backend().expirePlan(BackendStub.seedEmail())
        val home = signedInStart()
        // The expected text is built from the same string resource and the user's plan name, so
        // wording changes do not break the test.
        val expired = home.getString(R.string.home_plan_expired_message, AccountManager.getInstance().planogramUser.plan.name)
        awaitThat("the expired plan dialog") {
            // Matching the message text keeps any earlier dialog from meeting the condition.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == expired
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A dialog that cannot be cancelled can only be left through its buttons.
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(StoreStripeActivity::class.java.name, nextScreen().component?.className)
    }
}
