/*
 * Checks Twitter linking from a post's detail screen. Turning on the Twitter auto-post switch
 * opens the Twitter authentication web screen. Once the page's final URL is handed to that
 * screen's web view client, the screen closes and the signed-in Instagram user holds a Twitter
 * account with a valid token.
 */
package am.planogr.planogram.education

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.twitter.TwitterAuthenticationWebActivity
import am.planogr.planogram.awaitThat
import am.planogr.planogram.browse
import am.planogr.planogram.firstPostDetail
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStartWithSettings

import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 60: Twitter auto-post on a post asks to link Twitter; the web page links it to the Instagram account. */
@RunWith(AppRunner::class)
class LinkTwitterJobsTest {

    @Test
    fun turningOnTwitterAutoPostLinksTwitterOnTheWebPage() {
        // The remote setting is turned on, and the helper waits until the settings report Twitter
        // auto-post as enabled; without it the switch row is not expected to be visible.
        val home = signedInStartWithSettings("twitter_auto_post_mobile" to true) { it.isTwitterAutoPostEnabled }
        val detail = firstPostDetail(home)
        val twitter = detail.requireViewById<CompoundButton>(R.id.twitter_auto_post_switch)
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.layout_twitter_auto_post).visibility)
        twitter.isChecked = true
        val page = nextScreen()
        assertEquals(TwitterAuthenticationWebActivity::class.java.name, page.component?.className)
        val web = Robolectric.buildActivity(TwitterAuthenticationWebActivity::class.java, page).setup().get()
        val view = web.requireViewById<WebView>(R.id.webview)
        // The URL that browse returns for the page is handed to the web view client as though the
        // web view had navigated there. This is what lets the screen see that linking has
        // finished.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, browse(page.getStringExtra("url")!!))

        awaitThat("the page closed") { web.isFinishing }
        assertEquals(true, AccountManager.getInstance().instagramUser.twitterAccount?.hasValidToken())
    }
}
