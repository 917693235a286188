/*
 * Tags a shop product on a post and checks the path taken when the account's shop link is not yet
 * public. openFirstPost grants a plan on the backend, signs in with the shop setting on and opens
 * the grid's first post. It keeps that intent in opened, so the test can later fetch the saved
 * schedule by its id. Activities are built one at a time, so each result is passed back to the
 * caller by hand with receiveResult. The tag is then read back through ApiRouter.
 */
package am.planogr.planogram.tagging

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.firstPostDetail
import am.planogr.planogram.nextScreen
import am.planogr.planogram.products.search.view.ProductSearchActivity
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.signedInStartWithSettings
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.tagging.view.TaggingActivity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendStub

/**
 * Job 34: with Sellit on and a shop plan, a post's tag button opens the shop tagging screen once the account's shop link
 * is public; a touch on the photo picks a shop product, which is saved on the post. Until the link is public the button
 * leads to the shop's store page.
 */
@RunWith(AppRunner::class)
class ShopTagJobsTest {

    /**
     * Set by openFirstPost, and read only after it has run.
     */
    private lateinit var opened: Intent

    /** Signs in with Sellit on and the plan, then opens the grid's first post in its detail screen. */
    private fun openFirstPost(plan: String): Activity {
        // The plan is granted before sign-in, so the app loads it along with the account.
        backend().grantPlan(BackendStub.seedEmail(), plan)
        val home = signedInStartWithSettings("sellit_lite_mobile_enabled" to true) { it.isSellitLiteEnabled }
        val detail = firstPostDetail(home)
        opened = detail.intent
        assertEquals(ScheduleDetailActivity::class.java.name, opened.component?.className)
        return detail
    }

    @Test
    fun aShopProductIsTaggedOnAPost() {
        val detail = openFirstPost("shop")
        // Making the link public before the click decides whether the button leads to tagging or
        // to the store page.
        backend().publishShoplink(AccountManager.getInstance().instagramUser.id, true)

        detail.requireViewById<View>(R.id.button_tag_products).performClick()
        val taggingIntent = nextScreen()
        assertEquals(TaggingActivity::class.java.name, taggingIntent.component?.className)
        val tagging = Robolectric.buildActivity(TaggingActivity::class.java, taggingIntent).setup().get()
        val photo = tagging.requireViewById<View>(R.id.tagging_layout)
        // The photo is laid out at exactly 1000x1000, so a touch at (400, 600) maps to 0.4 and 0.6
        // of the image.
        photo.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        photo.layout(0, 0, 1000, 1000)
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, 600f, 0))
        val searchIntent = nextScreen()
        assertEquals(ProductSearchActivity::class.java.name, searchIntent.component?.className)
        val search = Robolectric.buildActivity(ProductSearchActivity::class.java, searchIntent).setup().get()
        val products = search.requireViewById<RecyclerView>(R.id.product_recycler)
        awaitThat("the shop's products are listed") { products.adapter!!.itemCount == 3 }
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitThat("the product is chosen") { search.isFinishing }
        // The search screen's result code and intent are passed back to tagging, just as the
        // system would.
        shadowOf(tagging).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        tagging.requireViewById<View>(R.id.button_save).performClick()
        // Saving ends tagging, and its result goes to the detail screen in the same way.
        shadowOf(detail).receiveResult(taggingIntent, shadowOf(tagging).resultCode, shadowOf(tagging).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        // The schedule is fetched from the API by the id in the opened intent and waited for with
        // toBlocking().first().
        val saved = ApiRouter.getSchedule(opened.getStringExtra("extra_schedule_id")).toBlocking().first()
        // single() requires exactly one tag on the first asset.
        val tag = saved.shoppable.getProductTags(saved.assets[0]).single()
        assertEquals("Ceramic mug", tag.product.name)
        // 400 / 1000 = 0.4 and 600 / 1000 = 0.6, within 0.001.
        assertEquals(0.4f, tag.tag.percentX, 0.001f)
        assertEquals(0.6f, tag.tag.percentY, 0.001f)
    }

    /** Until the account's shop link is public, the tag button leads to the shop's store page for the account instead. */
    @Test
    fun anUnpublishedShopLinkLeadsToTheShopsStorePage() {
        val detail = openFirstPost("shop")

        detail.requireViewById<View>(R.id.button_tag_products).performClick()
        val intent = nextScreen()
        assertEquals(StoreStripeActivity::class.java.name, intent.component?.className)
        val store = Robolectric.buildActivity(StoreStripeActivity::class.java, intent).setup().get()
        val page = shadowOf(store.requireViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The page is passed as the failure message; the URL must begin with the store address
        // plus the Instagram user id.
        assertTrue(page, page.startsWith("https://billing.shop.example/sellit=" + AccountManager.getInstance().instagramUser.id))
        // The post gains no shoppable data when the button only opens the store page.
        assertEquals(null, ApiRouter.getSchedule(opened.getStringExtra("extra_schedule_id")).toBlocking().first().shoppable)
    }
}
