/*
 * Creates caption templates through the screens and checks them on the server side through
 * ApiRouter. newTemplate signs in, opens the templates list by its app link through the dispatcher
 * and waits a second for it to load. It then opens the editor from the add button. One test saves
 * a named template and finds it stored with its content. The other leaves the name empty and
 * expects a field error, an editor still open and stored names unchanged.
 */
package am.planogr.planogram.caption

import am.planogr.corelib.api.ApiRouter
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.caption.detail.view.CaptionTemplateActivity
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.nextScreen
import am.planogr.planogram.signedInStart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/**
 * Job 30: the templates list (opened by its app link) creates a caption template that the server stores; one without a
 * name is refused.
 */
@RunWith(AppRunner::class)
class CaptionJobsTest {

    /** Opens the templates list by its app link, then the editor for a new template through its add button. */
    private fun newTemplate(): Activity {
        // Sign-in comes first, since a signed-out link leads the dispatcher to log-in instead of
        // the list.
        signedInStart()
        Robolectric.buildActivity(DispatcherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("talsalio.com://hashtags"))).setup()
        val intent = nextScreen()
        assertEquals(CaptionTemplateListActivity::class.java.name, intent.component?.className)
        val list = Robolectric.buildActivity(CaptionTemplateListActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        list.requireViewById<View>(R.id.fab).performClick()
        return Robolectric.buildActivity(CaptionTemplateActivity::class.java, nextScreen()).setup().get()
    }

    /**
     * Reads the server's templates synchronously and keeps only their names.
     */
    private fun storedNames() = ApiRouter.getCaptionTemplates().toBlocking().first().map { it.name }

    @Test
    fun aCaptionTemplateIsCreated() {
        val editor = newTemplate()
        editor.requireViewById<EditText>(R.id.input_title).setText("Food")
        editor.requireViewById<EditText>(R.id.input_content).setText("#food #yummy")
        shadowOf(editor).clickMenuItem(R.id.item_save)
        // awaitThat waits for the editor to finish after the save before the server is asked.
        awaitThat("the template is saved") { editor.isFinishing }

        val stored = ApiRouter.getCaptionTemplates().toBlocking().first().first { it.name == "Food" }
        assertEquals("#food #yummy", stored.content)
    }

    @Test
    fun aTemplateWithoutANameIsNotSaved() {
        val editor = newTemplate()
        editor.requireViewById<EditText>(R.id.input_content).setText("#food #yummy")
        shadowOf(editor).clickMenuItem(R.id.item_save)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(editor.getString(R.string.caption_template_error_empty_name),
            editor.requireViewById<TextInputLayout>(R.id.input_layout_title).error.toString())
        assertFalse(editor.isFinishing)
        // Travel tags is the only stored name, so any extra name would mean the nameless template
        // was saved.
        assertEquals(listOf("Travel tags"), storedNames())
    }
}
