package am.planogr.planogram.education

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.R
import am.planogr.planogram.awaitThat
import am.planogr.planogram.backend
import am.planogr.planogram.firstPostDetail
import am.planogr.planogram.signedInStart

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 62: a personal Instagram account can't auto-post; the app teaches what a business account is. */
@RunWith(AppRunner::class)
class ConversionJobsTest {

    @Test
    fun autoPostOnAPersonalAccountTeachesTheAccountTypes() {
        signedInStart()
        backend().setBusiness(AccountManager.getInstance().instagramUser.id, false)
        val home = AppStart.launch()
        awaitThat("the app knows the account is personal") { AccountManager.getInstance().instagramUser.isPersonal }
        val detail = firstPostDetail(home)

        // Turning auto-post on is refused with a tip whose "learn more" opens the education sheet.
        val autoPost = detail.requireViewById<CompoundButton>(R.id.schedule_auto_post_switch)
        autoPost.isChecked = true
        awaitThat("the tip is shown") { viewWithText(detail.getString(com.talsalio.ui.resources.R.string.learn_more)) != null }
        assertEquals(false, autoPost.isChecked)
        viewWithText(detail.getString(com.talsalio.ui.resources.R.string.learn_more))!!.performClick()

        awaitThat("the sheet teaches the account types") { viewWithText(detail.getString(R.string.account_info_view_business)) != null }
        val autoPostFeature = detail.getString(R.string.account_info_auto_post_image_videos)
        awaitThat("a business account auto-posts") { viewWithText(autoPostFeature)?.isEnabled == true }

        // The Personal tab: that account type has no auto-post.
        viewWithText(detail.getString(R.string.account_info_view_personal))!!.let { (it.parent as View).performClick() }
        awaitThat("a personal account does not auto-post") { viewWithText(autoPostFeature)?.isEnabled == false }
    }

    /** A shown view with the text in any of the app's windows (screens, dialogs, tips), the newest first. */
    private fun viewWithText(text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString().equals(text, ignoreCase = true) && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return WindowManagerGlobal.getInstance().windowViews.reversed().firstNotNullOfOrNull { find(it) }
    }
}
