/*
 * Robolectric tests that send links into the app and check what happens. Links go through the
 * dispatcher to the in-app web screen, and upsell actions go to a landing page. URLs are then fed
 * straight to each web view's client, which must act on the app itself: log out, share, or open
 * the store. Each step builds the next activity from the intent that nextScreen returns, so clicks
 * and nextScreen calls must stay in order.
 */
package am.planogr.planogram.web

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.MainActivity
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPageActivity
import am.planogr.planogram.editor.view.InstagramEditorActivity
import am.planogr.planogram.homeTab
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.R
import am.planogr.planogram.backend
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.firstPostDetail
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart
import am.planogr.planogram.signedInStartWithSettings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/**
 * Jobs 74 and 64: a web link opens the page inside the app, and an upsell opens its landing page; the pages'
 * talsalio.com:// and deep links act on the app.
 */
@RunWith(AppRunner::class)
class WebJobsTest {

    private fun openPage(): WebActivity {
        signedInStart()
        Robolectric.buildActivity(DispatcherActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://web/help.planner.example/faq?topic=plans"))).setup()
        val intent = nextScreen()
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPageAskingToLogOutEndsTheSession() {
        val page = openPage()
        val web = shadowOf(page.requireViewById<WebView>(R.id.webview))
        // The loaded URL doubles as the failure message, so a wrong route shows what was actually
        // loaded.
        assertTrue(web.lastLoadedUrl, "help.planner.example/faq?topic=plans" in web.lastLoadedUrl)

        // The page navigates to the app's log-out link, as a web page does.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(page.requireViewById(R.id.webview), "talsalio.com://logout"))
        // A true return means the client handled the link itself instead of loading it. Logging
        // out must land on MainActivity with no signed-in user left.
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
        assertFalse(AccountManager.getInstance().isUserLoggedIn)
    }

    @Test
    fun aShareWithoutTextSendsNoTextFromTheEarlierShare() {
        val page = openPage()
        val view = page.requireViewById<WebView>(R.id.webview)
        val client = shadowOf(view).webViewClient

        // The page shares a link with a text, then another link without one.
        assertTrue(client.shouldOverrideUrlLoading(view, "talsalio.com://share?url=https://news.planner.example/first&text=Read%20this"))
        // The shared text is the url, one space, then the decoded text.
        assertEquals("https://news.planner.example/first Read this", nextScreen().getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(client.shouldOverrideUrlLoading(view, "talsalio.com://share?url=https://news.planner.example/second"))
        // With no text parameter the result is the url plus a trailing space, proving the first
        // share's "Read this" is not carried over.
        assertEquals("https://news.planner.example/second ", nextScreen().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aSharedTextKeepsItsPercentAndPlusSigns() {
        val page = openPage()
        val view = page.requireViewById<WebView>(R.id.webview)
        // Each escape must be decoded exactly once: %25 becomes %, %2B becomes +, and %20 becomes
        // a space.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "talsalio.com://share?url=https://news.planner.example/sale&text=50%25%20off%20%2B%20free%20shipping"))
        assertEquals("https://news.planner.example/sale 50% off + free shipping", nextScreen().getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Depth-first search in child-index order for the first TextView whose whole text equals the
     * given string; returns null when none matches.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun sharingWithoutALinkOpensTheUpsellPageWhoseUpgradeLinkOpensTheStore() {
        val home = signedInStart()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        homeTab(home)
        home.requireViewById<View>(R.id.tab_upload).performClick()
        val editor = Robolectric.buildActivity(InstagramEditorActivity::class.java, nextScreen()).setup().get()

        // The editor opens its upload sheet; the clipboard holds no Instagram link.
        val label = editor.getString(R.string.editor_option_instagram_share)
        // Polls the main looper in 50 ms steps for up to 20 seconds of wall time until the option
        // shows up, failing the test once the deadline passes.
        val end = System.currentTimeMillis() + 20_000
        var option: View? = null
        while (option == null) {
            assertTrue("waited for the upload sheet", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            val sheet = ShadowDialog.getLatestDialog()?.window?.decorView
            // The option is the sheet's last: scroll the list down to it.
            sheet?.findViewById<RecyclerView>(R.id.data)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            // Idles again so the scrolled-to last item is laid out before the search.
            ShadowLooper.idleMainLooper()
            option = sheet?.let { viewWithText(it, label) }
        }
        // The matched label may sit inside the clickable row, so this climbs parents until it
        // reaches a view that has a click listener.
        while (!option!!.hasOnClickListeners()) option = option.parent as View
        option.performClick()

        val intent = nextScreen()
        assertEquals(HubspotLandingPageActivity::class.java.name, intent.component?.className)
        val landing = Robolectric.buildActivity(HubspotLandingPageActivity::class.java, intent).setup().get()
        val web = landing.requireViewById<WebView>(R.id.webview)
        val page = shadowOf(web).lastLoadedUrl
        // The landing URL must be the shareable-link page with a platform parameter and contain no
        // "|" character.
        assertTrue(page, page.startsWith("https://pages.app.example/app/onboarding/plan/shareable-link?platform=") && "|" !in page)

        // The page's upgrade button is a deep link to billing: the store opens and the landing page closes.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://pages.app.example/hubspot/deeplink/billing"))
        assertEquals(StoreStripeActivity::class.java.name, nextScreen().component?.className)
        // Besides opening the store, the landing page must finish itself.
        assertTrue(landing.isFinishing)
    }

    @Test
    fun aPostsFirstCommentUpsellOpensItsPageFilledIn() {
        // Puts the seeded account on the free plan, and the settings turn on new upgrade screens,
        // so the first-comment button leads to the upsell page.
        backend().grantPlan(BackendStub.seedEmail(), "free")
        val detail = firstPostDetail(signedInStartWithSettings("new_upgrade_screens" to true) { it.areNewUpgradeScreensEnabled() })
        detail.requireViewById<View>(R.id.button_schedule_comment).performClick()

        val intent = nextScreen()
        assertEquals(HubspotLandingPageActivity::class.java.name, intent.component?.className)
        // The URL is read from the intent's "url" extra before any page loads. It must carry
        // platform=android and the current account token as bearer, and contain no "|".
        val page = intent.getStringExtra("url")!!
        assertTrue(page, page.startsWith("https://pages.planner.example/app/plan/first-comment/upgrade?platform=android") &&
            "bearer=" + AccountManager.getInstance().token in page && "|" !in page)
    }
}
