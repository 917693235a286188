package am.planogr.planogram.comments

import am.planogr.planogram.AppRunner
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.firstRow
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.rowWithText
import am.planogr.planogram.signedInStart

import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

import stubs.backend.BackendStub

/** Job 52 from a signed-in start: the feed's comment card opens the posts with comments; a post's list takes a reply. */
@RunWith(AppRunner::class)
class CommentsJobsTest {

    @Test
    fun theFeedsCommentCardOpensThePostsAndAReplyReachesThePost() {
        val post = backend().schedules(BackendStub.seedEmail())[0]["id"] as String
        backend().markPosted(post)
        val home = signedInStart()
        homeTab(home)
        home.requireViewById<View>(R.id.tab_more).performClick()
        rowWithText(home, R.id.feed, home.getString(R.string.feed_comments_no_new)).performClick()

        var intent = nextScreen()
        while (intent.component?.className != CommentsActivity::class.java.name) intent = nextScreen()
        val comments = Robolectric.buildActivity(CommentsActivity::class.java, intent).setup().get()
        firstRow(comments, R.id.comments_posts_recycler).performClick()

        awaitThat("the post's comments") { comments.findViewById<View>(R.id.button_send) != null }
        comments.requireViewById<EditText>(R.id.input_comment).setText("Thanks, everyone!")
        comments.requireViewById<View>(R.id.button_send).performClick()
        // The reply shows in the reloaded list once the post and the reload have both answered.
        rowWithText(comments, R.id.comments_list_recycler, "Thanks, everyone!")
        assertEquals("Thanks, everyone!", backend().comments(post)[0]["text"])

        // Back on the posts, the list is loaded afresh and counts the reply.
        comments.onBackPressed()
        awaitThat("the reply counted on the post") {
            firstRow(comments, R.id.comments_posts_recycler).requireViewById<TextView>(R.id.text_commented_amount).text.toString() == "1"
        }
    }
}
