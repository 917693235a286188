package am.planogr.planogram.products

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.firstPostDetail
import am.planogr.planogram.nextScreen
import am.planogr.planogram.products.categories.view.ProductCategoriesActivity
import am.planogr.planogram.products.search.view.ProductSearchActivity
import am.planogr.planogram.rowWithText
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStartWithSettings
import am.planogr.planogram.tagging.view.TaggingActivity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.backend.BackendStub

/**
 * Job 33: with a shop on the account's Facebook page, a product of one of its Instagram Shopping catalogs (tapped, or
 * added from its detail dialog) is tagged where the post's photo is touched and saved with the post; without the page's
 * permission the app asks for it.
 */
@RunWith(AppRunner::class)
class ProductJobsTest {

    private lateinit var opened: Intent

    /** Opens the grid's first post, with product tagging on at the server, and waits until its detail screen shows it. */
    private fun openFirstPost(): Activity {
        val home = signedInStartWithSettings("instagram_shop_product_tagging_mobile" to true) { it.isInstagramShopProductTaggingEnabled }
        val detail = firstPostDetail(home)
        opened = detail.intent
        return detail
    }

    /**
     * From the post's "Tag products" button to the Northwind catalog's products, the photo touched at (0.4, 0.6);
     * [pick] picks "Canvas tote" on the product list, and the post is saved with that tag.
     */
    private fun tagCanvasTote(pick: (ProductSearchActivity) -> Unit) {
        backend().openShop(BackendStub.seedEmail())
        val detail = openFirstPost()

        detail.requireViewById<View>(R.id.button_product_tagging).performClick()
        val taggingIntent = nextScreen()
        assertEquals(TaggingActivity::class.java.name, taggingIntent.component?.className)
        val tagging = Robolectric.buildActivity(TaggingActivity::class.java, taggingIntent).setup().get()
        shadowOf(tagging).clickMenuItem(1) // "Tag instead": the screen opens on the link form
        val photo = tagging.requireViewById<View>(R.id.tagging_layout)
        photo.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        photo.layout(0, 0, 1000, 1000)
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400f, 600f, 0))
        val catalogsIntent = nextScreen()
        assertEquals(ProductCategoriesActivity::class.java.name, catalogsIntent.component?.className)
        val catalogs = Robolectric.buildActivity(ProductCategoriesActivity::class.java, catalogsIntent).setup().get()
        rowWithText(catalogs, R.id.category_recycler, "Northwind catalog").performClick()
        val searchIntent = nextScreen()
        val search = Robolectric.buildActivity(ProductSearchActivity::class.java, searchIntent).setup().get()
        pick(search)
        shadowOf(catalogs).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(tagging).receiveResult(catalogsIntent, shadowOf(catalogs).resultCode, shadowOf(catalogs).resultIntent)
        tagging.requireViewById<View>(com.talsalio.android.R.id.button_save).performClick()
        shadowOf(detail).receiveResult(taggingIntent, shadowOf(tagging).resultCode, shadowOf(tagging).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        val tag = ApiRouter.getSchedule(opened.getStringExtra("extra_schedule_id")).toBlocking().first().scheduleIgShopTags.single()
        assertEquals("503", tag.tag)
        assertEquals("Canvas tote", tag.label)
        assertEquals(0.4f, tag.percentX!!, 0.001f)
        assertEquals(0.6f, tag.percentY!!, 0.001f)
    }

    @Test
    fun aCatalogProductIsTaggedOnAPost() {
        tagCanvasTote { search -> rowWithText(search, R.id.product_recycler, "Canvas tote").performClick() }
    }

    /** A long press opens the product's detail dialog, whose add button tags it as a tap would. */
    @Test
    fun aProductIsAddedFromItsDetailDialog() {
        tagCanvasTote { search ->
            rowWithText(search, R.id.product_recycler, "Canvas tote").performLongClick()
            val dialog = shownDialog()
            assertEquals("Canvas tote", dialog.requireViewById<TextView>(R.id.text_product_name).text.toString())
            dialog.requireViewById<View>(R.id.button_add_product).performClick()
        }
    }

    /** Without the Facebook page permission a shop needs, the app asks for it instead of opening the tagging screen. */
    @Test
    fun taggingWithoutTheFacebookPagePermissionAsksForIt() {
        val detail = openFirstPost()

        detail.requireViewById<View>(R.id.button_product_tagging).performClick()

        val message = shownDialog().requireViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(detail.getString(R.string.product_tagging_facebook_page_permission_required), message)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
