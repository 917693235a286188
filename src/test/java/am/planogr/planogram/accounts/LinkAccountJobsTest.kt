/*
 * Drives account linking end to end. An app link goes through the dispatcher; for TikTok, taps
 * through the workspace sheet and its confirm dialog start it instead. The test passes the page's
 * address to browse and feeds the returned redirect back, either to the dispatcher or to the web
 * view's client. Each test then checks the app side: it polls the account count after Home is
 * rebuilt, or asks the gateway for the workspace's accounts. openLink runs only after a sign-in
 * helper, and backHome only after the redirect, because it waits for the count to change.
 */
package am.planogr.planogram.accounts

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.model.Workspace
import am.planogr.planogram.AppRunner
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.answer
import am.planogr.planogram.backend
import am.planogr.planogram.browse
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.dispatcher.RedirectActivity
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.rowWithText
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.signedInStartWithSettings
import am.planogr.planogram.utils.extensions.instagramAccounts
import am.planogr.planogram.utils.extensions.pinterestAccounts
import am.planogr.planogram.web.WebActivity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Jobs 58 and 59: an app link (or, for TikTok, the account sheet) starts linking an account; the test plays the browser
 * on the page the app opened and hands its redirect back to the app, which then knows the new account. A plan for one
 * account opens no page.
 */
@RunWith(AppRunner::class)
class LinkAccountJobsTest {

    /**
     * Builds the dispatcher on a VIEW intent for the link and returns what nextScreen reports
     * next; the tests read any further screen the link started with a second nextScreen call.
     */
    private fun openLink(link: String): Intent {
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return nextScreen()
    }

    /** Home comes to the front again and reloads the user; returns once the app knows the given number of accounts. */
    private fun backHome(home: Intent, accounts: () -> Int, expected: Int) {
        // Rebuilding Home from its kept intent gives it the chance to reload the user. The loop
        // then idles the main looper in 50 ms slices with 20 ms sleeps, so work on other threads
        // can finish, for at most 20 seconds.
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val end = System.currentTimeMillis() + 20_000
        while (accounts() != expected && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Checked again after the loop, so a timeout fails here with the last count seen instead
        // of passing silently.
        assertEquals(expected, accounts())
    }

    @Test
    fun linkingInstagramOnTheWebPageAddsTheAccount() {
        // The seed user gets the growth plan first; aPlanForOneAccountOpensNoLinkingPage runs the
        // same kind of link without it and gets no page.
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        signedInStart()

        // The two started intents are split by class name, because which one comes first is not
        // relied on; single() fails if both or neither of them is Home.
        val (home, page) = listOf(openLink("talsalio.com://link/ig"), nextScreen())
            .partition { it.component?.className == HomeActivity::class.java.name }.let { it.first.single() to it.second.single() }
        // The page's data address goes through browse, and the link that comes back must lead the
        // dispatcher to RedirectActivity.
        assertEquals(RedirectActivity::class.java.name, openLink(browse(page.dataString!!)).component?.className)
        backHome(home, { instagramAccounts().size }, 2)
    }

    @Test
    fun linkingPinterestOnTheWebPageAddsTheAccount() {
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        signedInStart()

        val (home, page) = listOf(openLink("talsalio.com://link/pin"), nextScreen())
            .partition { it.component?.className == HomeActivity::class.java.name }.let { it.first.single() to it.second.single() }
        // Pinterest's page opens inside the app's WebActivity, so the redirect is handed to that
        // activity's WebViewClient rather than to the dispatcher.
        assertEquals(WebActivity::class.java.name, page.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        val view = web.requireViewById<WebView>(am.planogr.planogram.R.id.webview)
        // Passing the browsed redirect to shouldOverrideUrlLoading plays the page navigating
        // there; the activity must then be finishing.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, browse(page.getStringExtra("url")!!))
        assertEquals(true, web.isFinishing)
        backHome(home, { pinterestAccounts().size }, 1)
    }

    @Test
    fun linkingTiktokIntoAWorkspaceAddsItsChannel() {
        val home = signedInStartWithSettings("enable_workspace" to true) { it.isSocialSetsEnabled }
        // The workspace is made on the web; the sheet lists it.
        val workspace = answer<Workspace> { GatewayManager.getInstance().updateWorkspace(Workspace(name = "Studio"), it) }!!
        assertEquals(R.id.grid, homeTab(home))
        // The home menu item opens the account sheet, where the workspace row and then its link
        // row are tapped; that row's text is the link string, a space and TIKTOK.
        shadowOf(home).clickMenuItem(android.R.id.home)
        rowWithText(home, R.id.account_list, "Studio").performClick()
        rowWithText(home, R.id.add_account_list, home.getString(R.string.link) + " TIKTOK").performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the dialog starts a CustomTabActivity; building it is what starts the page
        // whose data address is browsed next.
        val tab = nextScreen()
        assertEquals(CustomTabActivity::class.java.name, tab.component?.className)
        Robolectric.buildActivity(CustomTabActivity::class.java, tab).setup()
        assertEquals(RedirectActivity::class.java.name, openLink(browse(nextScreen().dataString!!)).component?.className)
        // The workspace list is read afresh and matched by id; single fails if the workspace is
        // missing or repeated, and it must now hold exactly one account, of type tiktok.
        val linked = answer<List<Workspace>> { GatewayManager.getInstance().getWorkspaces(it) }!!.single { it.id == workspace.id }
        assertEquals("tiktok", linked.platformAccounts!!.single().type)
    }
    @Test
    fun aPlanForOneAccountOpensNoLinkingPage() {
        // No plan is granted here, so the link must lead only to Home.
        signedInStart()

        assertEquals(HomeActivity::class.java.name, openLink("talsalio.com://link/pin").component?.className)
        // After half a second of main-looper time, no further activity may have been started,
        // meaning no linking page was opened.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
