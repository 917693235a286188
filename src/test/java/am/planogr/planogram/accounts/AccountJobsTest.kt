/*
 * Each test seeds the backend stub before signedInStart, so home loads an account that already has
 * the plan or linked account. It opens the account sheet with the toolbar's home item and finds
 * its rows with rowWithText. rowWithText polls both the screen and any showing dialogs, because
 * the sheet is a dialog. Outcomes are checked on home's navigation controller: a switch to another
 * platform replaces the tab graph, while a switch within the same platform only closes the sheet.
 */
package am.planogr.planogram.accounts

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.homeTab
import am.planogr.planogram.nodes
import am.planogr.planogram.rowWithText
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Job 57: the account sheet switches the active account (home reloads with the planner of the new account) and creates
 * a workspace, which opens for linking its channels; after a switch the sheet closes.
 */
@RunWith(AppRunner::class)
class AccountJobsTest {

    @Test
    fun pickingAnotherAccountInTheSheetMakesItActive() {
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        backend().linkAccount(BackendStub.seedEmail(), "pinterest", "demo.pins")
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        // Clicking android.R.id.home plays the toolbar's home button, which opens the account
        // sheet.
        shadowOf(home).clickMenuItem(android.R.id.home)
        rowWithText(home, R.id.account_list, "demo.pins").performClick()

        val navigation = Navigation.findNavController(home, R.id.nav_host)
        val end = System.currentTimeMillis() + 20_000
        // The loop watches the graph id rather than the destination, because a Pinterest account
        // swaps the whole tab graph. It stops on a match or after 20 s, and the assert below
        // reports a timeout.
        while (navigation.graph.id != R.id.main_pinterest_navigation && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(R.id.main_pinterest_navigation, navigation.graph.id)
        // The new graph starts on the grid.
        assertEquals(R.id.grid, navigation.currentDestination?.id)
    }

    @Test
    fun aNewWorkspaceOpensForLinkingItsChannels() {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        shadowOf(home).clickMenuItem(android.R.id.home)

        // This row opens a confirmation dialog; its positive button leads to the name dialog.
        rowWithText(home, R.id.add_account_list, home.getString(R.string.add_new_video_planner)).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // shownDialog returns the latest showing dialog, which is now the Compose name dialog.
        val name = shownDialog()
        val fields = dialogNodes(name)
        // The first node with a text action is the name field.
        fields.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Studio"))
        // Idling lets Compose recompose with the typed name before the button is read.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The nodes are read again after recomposition, and the last clickable node is taken as
        // the confirm button.
        dialogNodes(name).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        // The link row's label is the "link" string followed by " TIKTOK", so finding it shows the
        // new workspace is ready for linking its channels.
        val link = rowWithText(home, R.id.add_account_list, home.getString(R.string.link) + " TIKTOK")
        // The row's rootView is the sheet's window, whose header shows the active workspace's
        // name.
        assertEquals("Studio", link.rootView.requireViewById<View>(R.id.workspace_header).requireViewById<TextView>(R.id.username).text.toString())
    }

    /** The sheet closes once another account of the same platform is active (the graph stays, so only the sheet can close). */
    @Test
    fun theSheetClosesOverTheGridAfterASwitch() {
        // The linked account is on the same platform as the seeded one, so the tab graph stays
        // after the switch.
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        backend().linkAccount(BackendStub.seedEmail(), "instagram", "demo.studio")
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))

        shadowOf(home).clickMenuItem(android.R.id.home)
        rowWithText(home, R.id.account_list, "demo.studio").performClick()
        val navigation = Navigation.findNavController(home, R.id.nav_host)
        // awaitThat polls until the grid is the current destination again.
        awaitThat("the sheet closes") { navigation.currentDestination?.id == R.id.grid }
    }

    /**
     * nodes(activity) walks only the activity's window, so a dialog's nodes are read from its own
     * decor view.
     */
    private fun dialogNodes(dialog: Dialog): List<SemanticsNode> = nodes(dialog.window!!.decorView)
}
