package am.planogr.planogram.schedule

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.gridItems
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.location.view.LocationSearchActivity
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity
import am.planogr.planogram.schedulecommment.view.ScheduleCommentActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.signedInStart
import am.planogr.planogram.withFlagOn
import am.planogr.planogram.rowWithText
import am.planogr.planogram.autoPostErrors
import am.planogr.planogram.tagging.users.groups.UserTaggingGroupsActivity
import am.planogr.planogram.tagging.users.view.ProfileTaggingActivity
import am.planogr.planogram.users.view.UserSearchActivity
import am.planogr.planogram.tapGridItem
import am.planogr.planogram.schedule.details.EditScheduleActivity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.talsalio.android.schedule.details.R as DetailsR
import com.talsalio.android.view.chips.ChipsInputView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

import java.util.concurrent.TimeUnit

/**
 * Jobs 25, 27, 28, 29 and 32: a post of the grid opens in its detail screen, where its caption is edited, a location or a person is tagged,
 * or a first comment is written on the comment screen, and saved to the server; a first comment over Instagram's hashtag
 * limit is refused.
 */
@RunWith(AppRunner::class)
class ScheduleJobsTest {

    private lateinit var opened: Intent

    /** Opens the grid's first post from a signed-in start and waits until its detail screen shows it. */
    private fun openFirstPost(): Activity {
        val home = signedInStart()
        assertEquals(R.id.grid, homeTab(home))
        gridItems(home)
        tapGridItem(home, 0)
        opened = nextScreen()
        assertEquals(ScheduleDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(ScheduleDetailActivity::class.java, opened).setup().get()
        awaitThat("the post is shown") { detail.requireViewById<TextView>(R.id.input_schedule_caption).text.isNotEmpty() }
        return detail
    }

    private fun saved() = ApiRouter.getSchedule(opened.getStringExtra("extra_schedule_id")).toBlocking().first()

    @Test
    fun aPostsCaptionIsEditedFromTheGrid() {
        val detail = openFirstPost()
        // the seeded post's media is the server's own: it counts as uploaded, and no upload-failed card is shown
        rowWithText(detail, R.id.schedule_content_recycler, detail.getString(R.string.auto_post_instagram))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val errors = autoPostErrors(detail)
        assertFalse(errors.toString(), errors.any { it.startsWith(detail.getString(R.string.asset_upload_failed, "")) })

        detail.requireViewById<View>(R.id.input_schedule_caption).performClick()
        detail.requireViewById<EditText>(R.id.input_schedule_caption_overlay).setText("Edited caption #new")
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        assertEquals("Edited caption #new", saved().caption)
    }

    @Test
    fun aFirstCommentIsWrittenAndSaved() {
        val detail = openFirstPost()

        detail.requireViewById<View>(R.id.button_schedule_comment).performClick()
        val commentIntent = nextScreen()
        val comment = Robolectric.buildActivity(ScheduleCommentActivity::class.java, commentIntent).setup().get()
        comment.requireViewById<EditText>(R.id.input_comment).setText("First! #launch")
        comment.requireViewById<View>(R.id.button_save).performClick()
        val result = shadowOf(comment)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(detail).receiveResult(commentIntent, result.resultCode, result.resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        assertEquals("First! #launch", saved().scheduleComment.comment)
    }

    @Test
    fun aFirstCommentOverTheHashtagLimitIsRefused() {
        val detail = openFirstPost()
        val limit = SharedPreferencesManager.getInstance().serverSettings.instagramSettings().firstCommentHashTagLimit

        detail.requireViewById<View>(R.id.button_schedule_comment).performClick()
        val comment = Robolectric.buildActivity(ScheduleCommentActivity::class.java, nextScreen()).setup().get()
        comment.requireViewById<EditText>(R.id.input_comment).setText((0..limit).joinToString(" ") { "#tag$it" })
        comment.requireViewById<View>(R.id.button_save).performClick()

        val refusal = shownDialog().requireViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(comment.getString(com.talsalio.android.schedule.details.R.string.schedule_error_hashtag, limit), refusal)
        assertFalse(comment.isFinishing)
        assertEquals(null, saved().scheduleComment)
    }

    /** Job 27: with the seeded business account a place is searched and the post tagged with it. */
    @Test
    fun aLocationIsFoundAndTaggedOnAPost() {
        val detail = openFirstPost()

        detail.requireViewById<View>(R.id.button_location).performClick()
        val searchIntent = nextScreen()
        assertEquals(LocationSearchActivity::class.java.name, searchIntent.component?.className)
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, searchIntent).setup().get()
        // the search history answers first (its list would replace the search's on a slow machine)
        awaitThat("the search history is loaded") { ShadowDialog.getLatestDialog()?.isShowing != true }
        val field = search.requireViewById<EditText>(R.id.edit_text_search_user)
        field.setText("bridge")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.requireViewById<RecyclerView>(R.id.list_location_results)
        awaitThat("the places are listed") { results.adapter!!.itemCount == 2 }
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitThat("the place is chosen") { search.isFinishing }
        shadowOf(detail).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        assertEquals("Tower Bridge", saved().locationTag?.label)
    }

    /** Job 27: a place searched while the phone is offline fails; the search screen is left usable, not blocked by its progress. */
    @Test
    fun anOfflineLocationSearchLeavesTheScreenUsable() {
        val detail = openFirstPost()
        detail.requireViewById<View>(R.id.button_location).performClick()
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, nextScreen()).setup().get()
        awaitThat("the search history is loaded") { ShadowDialog.getLatestDialog()?.isShowing != true }

        backend().stop()
        val field = search.requireViewById<EditText>(R.id.edit_text_search_user)
        field.setText("bridge")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        awaitThat("the search's progress is hidden") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertFalse(search.isFinishing)
    }

    /** Job 28: the photo is touched where a person stands; the person's Instagram name is found and tagged there. */
    @Test
    fun aPersonIsTaggedWhereThePhotoIsTouched() {
        val detail = openFirstPost()
        val username = AccountManager.getInstance().instagramUser.username

        detail.requireViewById<View>(R.id.button_tag_users).performClick()
        val taggingIntent = nextScreen()
        assertEquals(ProfileTaggingActivity::class.java.name, taggingIntent.component?.className)
        val tagging = Robolectric.buildActivity(ProfileTaggingActivity::class.java, taggingIntent).setup().get()
        val searchIntent = touchPhotoAtAPerson(tagging)
        assertEquals(UserSearchActivity::class.java.name, searchIntent.component?.className)
        tagPerson(tagging, searchIntent, username)
        shadowOf(tagging).clickMenuItem(R.id.item_done)
        shadowOf(detail).receiveResult(taggingIntent, shadowOf(tagging).resultCode, shadowOf(tagging).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        val tag = saved().scheduleTags.single { it.type == "username" }
        assertEquals(username, tag.tag)
        assertEquals(0.25f, tag.percentX, 0.001f)
        assertEquals(0.75f, tag.percentY, 0.001f)
    }

    /** Job 28: a person's tag dragged on the photo and then taken over by the screen (a cancel) is saved where it was left. */
    @Test
    fun aTagDragCutShortIsSavedWhereItWasLeft() {
        val detail = openFirstPost()
        detail.requireViewById<View>(R.id.button_tag_users).performClick()
        val taggingIntent = nextScreen()
        val tagging = Robolectric.buildActivity(ProfileTaggingActivity::class.java, taggingIntent).setup().get()
        val searchIntent = touchPhotoAtAPerson(tagging)
        val photo = tagging.requireViewById<ViewGroup>(R.id.tagging_layout)
        tagPerson(tagging, searchIntent, AccountManager.getInstance().instagramUser.username)
        photo.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        photo.layout(0, 0, 1000, 1000)
        val tag = photo.getChildAt(photo.childCount - 1)
        val (x, y) = tag.measuredWidth / 2f to tag.measuredHeight / 2f
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 100f, 250f, 0))
        tag.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, x + 100f, 250f, 0))
        shadowOf(tagging).clickMenuItem(R.id.item_done)
        shadowOf(detail).receiveResult(taggingIntent, shadowOf(tagging).resultCode, shadowOf(tagging).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        val saved = saved().scheduleTags.single { it.type == "username" }
        assertEquals(0.35f, saved.percentX, 0.001f)
        assertEquals(0.85f, saved.percentY, 0.001f)
    }

    /** Job 28: the person search opened while the phone is offline says its history could not be loaded; its progress is hidden. */
    @Test
    fun anOfflinePersonSearchShowsAnError() {
        val detail = openFirstPost()
        detail.requireViewById<View>(R.id.button_tag_users).performClick()
        val tagging = Robolectric.buildActivity(ProfileTaggingActivity::class.java, nextScreen()).setup().get()
        val searchIntent = touchPhotoAtAPerson(tagging)

        backend().stop()
        val search = Robolectric.buildActivity(UserSearchActivity::class.java, searchIntent).setup().get()
        val error = search.getString(R.string.error_fetching_data)
        awaitThat("the error is shown") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == error
        }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    /** Job 28: the person search closed while its history is still loading shows nothing more once the request fails. */
    @Test
    fun aPersonSearchClosedWhileLoadingShowsNoError() {
        val detail = openFirstPost()
        detail.requireViewById<View>(R.id.button_tag_users).performClick()
        val tagging = Robolectric.buildActivity(ProfileTaggingActivity::class.java, nextScreen()).setup().get()
        val searchIntent = touchPhotoAtAPerson(tagging)

        backend().stop()
        // The server takes the connection and never answers, so the request is still running when the screen closes.
        val silent = java.net.ServerSocket(java.net.URI(System.getProperty("planner.backend")).port, 50, java.net.InetAddress.getLoopbackAddress())
        val search = Robolectric.buildActivity(UserSearchActivity::class.java, searchIntent).setup()
        shadowOf(search.get()).clickMenuItem(android.R.id.home)
        search.pause().stop().destroy()
        silent.close()
        repeat(100) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(0, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    /** Job 29: with tag groups on, a group of people is made (saved on the server) and applied to the post in one tap. */
    @Test
    fun aTagGroupIsMadeAndAppliedToAPost() {
        val detail = openFirstPost()
        val username = AccountManager.getInstance().instagramUser.username

        val groupsIntent = tagGroupsIntent(detail)
        assertEquals(UserTaggingGroupsActivity::class.java.name, groupsIntent.component?.className)
        val groups = Robolectric.buildActivity(UserTaggingGroupsActivity::class.java, groupsIntent).setup().get()
        groups.requireViewById<View>(R.id.create_group).performClick()
        val sheet = shownDialog()
        sheet.requireViewById<TextInputLayout>(R.id.name_entry).editText!!.setText("Friends")
        sheet.requireViewById<TextInputLayout>(R.id.user_entry).editText!!.append("$username,")
        sheet.requireViewById<View>(R.id.save).performClick()
        rowWithText(groups, R.id.groups, "Friends").performClick()
        shadowOf(groups).clickMenuItem(R.id.item_done)
        awaitThat("the tags are handed back") { groups.isFinishing }
        shadowOf(detail).receiveResult(groupsIntent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        detail.requireViewById<View>(R.id.button_update).performClick()
        awaitThat("the post is saved") { detail.isFinishing }

        val group = ApiRouter.getCaptionTemplates(CaptionTemplateType.USER).toBlocking().first().single()
        assertEquals("Friends", group.name)
        assertEquals(listOf(username), saved().scheduleTags.filter { it.type == "username" }.map { it.tag })
    }

    /** Cutting typed text out of a new tag group's people field moves only that text to the clipboard; the person added stays. */
    @Test
    fun cuttingTypedTextFromATagGroupKeepsItsPeople() {
        val detail = openFirstPost()
        val username = AccountManager.getInstance().instagramUser.username
        val groupsIntent = tagGroupsIntent(detail)
        val groups = Robolectric.buildActivity(UserTaggingGroupsActivity::class.java, groupsIntent).setup().get()
        groups.requireViewById<View>(R.id.create_group).performClick()
        val entry = shownDialog().requireViewById<TextInputLayout>(R.id.user_entry).editText as ChipsInputView
        entry.append("$username,")
        entry.append("somebody")
        entry.setSelection(entry.length() - "somebody".length, entry.length())
        entry.onTextContextMenuItem(android.R.id.cut)

        assertEquals(listOf(username), entry.chips().map { it.chipText.toString() })
        val clipboard = groups.getSystemService(ClipboardManager::class.java)!!
        assertEquals("somebody", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** A new tag group saved while the phone is offline says it could not be saved. */
    @Test
    fun anOfflineTagGroupSaveShowsAnError() {
        val detail = openFirstPost()
        val username = AccountManager.getInstance().instagramUser.username
        val groups = Robolectric.buildActivity(UserTaggingGroupsActivity::class.java, tagGroupsIntent(detail)).setup().get()
        groups.requireViewById<View>(R.id.create_group).performClick()
        val sheet = shownDialog()
        sheet.requireViewById<TextInputLayout>(R.id.name_entry).editText!!.setText("Friends")
        sheet.requireViewById<TextInputLayout>(R.id.user_entry).editText!!.append("$username,")

        backend().stop()
        sheet.requireViewById<View>(R.id.save).performClick()
        val error = groups.getString(R.string.unable_to_save_caption_template)
        awaitThat("the error is shown") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == error
        }
    }

    /** Lays the tagging screen's photo out at 1000 × 1000 and touches it at (250, 750); returns the person search it opens. */
    private fun touchPhotoAtAPerson(tagging: ProfileTaggingActivity): Intent {
        val photo = tagging.requireViewById<View>(R.id.tagging_layout)
        photo.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        photo.layout(0, 0, 1000, 1000)
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250f, 750f, 0))
        return nextScreen()
    }

    /** Searches the given Instagram name on the person search and hands the found person back to the tagging screen. */
    private fun tagPerson(tagging: ProfileTaggingActivity, searchIntent: Intent, username: String?) {
        val search = Robolectric.buildActivity(UserSearchActivity::class.java, searchIntent).setup().get()
        val field = search.requireViewById<EditText>(R.id.edit_text_search_user)
        field.setText(username)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitThat("the name is found") { search.isFinishing }
        shadowOf(tagging).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }

    /** With tag groups on, the post's "tag users" button hands on to the tag groups screen. */
    private fun tagGroupsIntent(detail: Activity): Intent = withFlagOn("enable_user_tagging_groups") {
        detail.requireViewById<View>(R.id.button_tag_users).performClick()
        nextScreen()
    }

    /** Opens the grid's first post (its caption has a hashtag) in the post editor. */
    private fun openEditor(): ActivityController<EditScheduleActivity> {
        val detail = openFirstPost()
        return Robolectric.buildActivity(EditScheduleActivity::class.java, EditScheduleActivity.newIntent(detail, saved())).setup()
    }

    /** The post editor's removal of the hashtags lasts when the phone is turned; saving hands the post back without them. */
    @Test
    fun anEditorsEditLastsWhenThePhoneIsTurned() {
        val editor = openEditor()
        val caption = saved().caption
        val removeHashtags = editor.get().window.decorView.findViewWithTag<ViewGroup>(com.talsalio.ui.resources.R.drawable.ic_remove_hashtags)
        removeHashtags.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        editor.recreate()
        editor.get().requireViewById<View>(DetailsR.id.complete_edit).performClick()
        awaitThat("the post is handed back") { editor.get().isFinishing }

        val edited = shadowOf(editor.get()).resultIntent.getParcelableExtra<Schedule>(EditScheduleActivity.RESULT_UPDATED_SCHEDULE)!!
        assertEquals(caption.replace(Regex("#\\w+"), "").trim(), edited.caption.trim())
    }

    /** A person's chip in a new tag group is tapped to fix a letter: the name stays to be fixed, and the person comes back. */
    @Test
    fun aTagGroupsPersonIsFixedInItsChip() {
        val detail = openFirstPost()
        val username = AccountManager.getInstance().instagramUser.username!!
        val groups = Robolectric.buildActivity(UserTaggingGroupsActivity::class.java, tagGroupsIntent(detail)).setup().get()
        groups.requireViewById<View>(R.id.create_group).performClick()
        val entry = shownDialog().requireViewById<TextInputLayout>(R.id.user_entry).editText as ChipsInputView
        entry.append("$username,")
        entry.requestFocus()
        entry.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        entry.layout(0, 0, 1000, 200)
        val x = entry.layout.getPrimaryHorizontal(username.length - 1) / 4
        val y = entry.totalPaddingTop + entry.layout.getLineBaseline(0) / 2f
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(entry.text.toString(), entry.chips().isEmpty())

        entry.setSelection(username.length)
        entry.text!!.delete(username.length - 1, username.length)
        ShadowLooper.idleMainLooper()
        entry.append(username.takeLast(1) + ",")
        assertEquals(listOf(username), entry.chips().map { it.chipText.toString() })
    }
}
