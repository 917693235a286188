package am.planogr.planogram.drafts

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.awaitThat
import am.planogr.planogram.asOnAPhone
import am.planogr.planogram.nextScreen
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/**
 * Job 45: the drafts screen (opened by its app link) creates a named draft on the server, deletes a chosen
 * one, and renames an opened one.
 */
@RunWith(AppRunner::class)
class DraftsJobsTest {

    /** Opens the drafts screen by its app link and creates a draft with the name through its add button. */
    private fun draftsWithNew(name: String): Activity {
        signedInStart()
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://drafts"))).setup()
        val drafts = Robolectric.buildActivity(DraftsActivity::class.java, nextScreen()).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        drafts.requireViewById<View>(R.id.fab).performClick()
        val dialog = shownDialog()
        dialog.requireViewById<EditText>(R.id.input_text).setText(name)
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)
        awaitThat("the draft is listed") { list.adapter!!.itemCount == 1 }
        return drafts
    }

    @Test
    fun aNewDraftIsCreated() {
        draftsWithNew("Summer ideas")

        assertEquals(listOf("Summer ideas"), ApiRouter.getDrafts(null).toBlocking().first().map { it.name })
    }

    @Test
    fun aSelectedDraftIsDeleted() {
        asOnAPhone()
        val drafts = draftsWithNew("Old plans")
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)

        shadowOf(drafts).clickMenuItem(R.id.item_select)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        drafts.requireViewById<View>(R.id.delete).performClick()
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitThat("the list drops the draft") { list.adapter!!.itemCount == 0 }

        assertEquals(emptyList<Any>(), ApiRouter.getDrafts(null).toBlocking().first())
    }

    @Test
    fun anOpenedDraftIsRenamed() {
        val drafts = draftsWithNew("Spring")
        val list = drafts.requireViewById<RecyclerView>(R.id.drafts_recycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        drafts.requireViewById<View>(R.id.toolbar_title).performClick()
        val dialog = shownDialog()
        dialog.requireViewById<EditText>(R.id.input_text).setText("Spring launch")
        dialog.requireViewById<View>(R.id.button_positive).performClick()
        awaitThat("the title shows the new name") { drafts.requireViewById<TextView>(R.id.toolbar_title).text == "SPRING LAUNCH" }

        assertEquals(listOf("Spring launch"), ApiRouter.getDrafts(null).toBlocking().first().map { it.name })
    }
}
