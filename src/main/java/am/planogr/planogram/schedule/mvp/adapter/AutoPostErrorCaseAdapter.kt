/*
 * Keeps the auto-post problems shown in a ViewPager2, with one AutoPostErrorCaseFragment page per
 * entry. Callers add or remove cases by AutoPostErrorType. Each add wraps the message, help link
 * and code with a Warning or Error ViewType and re-sorts the set. Every change resets the pager
 * and reports the new count through ItemsChangesAction. The same listener is handed to each page
 * fragment, so page clicks and the count reach one receiver.
 */
package am.planogr.planogram.schedule.mvp.adapter

import am.planogr.planogram.schedule.mvp.view.autoposterrorcase.AutoPostErrorCaseFragment
import am.planogr.planogram.schedule.mvp.view.autoposterrorcase.AutoPostFailData
import am.planogr.planogram.error.ViewType
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AutoPostErrorCaseAdapter(
    fragmentActivity: AppCompatActivity,
    private val listener: ItemsChangesAction
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Insertion-ordered set (mutableSetOf gives a LinkedHashSet), so page positions follow the
     * order kept by addErrorCase; an entry equal to one already held is not added again.
     */
    private val allItems = mutableSetOf<AutoPostFailData>()

    override fun getItemCount(): Int {
        return allItems.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = AutoPostErrorCaseFragment()
        // elementAt walks the set from its start on every call.
        fragment.arguments = bundleOf("auto_post_fail_data_extra" to allItems.elementAt(position))
        fragment.setListener(listener)
        return fragment
    }

    /**
     * Stable ids let FragmentStateAdapter keep or drop existing pages after notifyDataSetChanged,
     * so uniqueValue must differ between items held at the same time.
     */
    override fun getItemId(position: Int): Long {
        return allItems.elementAt(position).uniqueValue()
    }

    override fun containsItem(itemId: Long): Boolean {
        return allItems.any { it.uniqueValue() == itemId }
    }

    fun addErrorCase(
        errorMessage: String?,
        helpLink: String?,
        errorCode: Int?,
        errorCase: AutoPostErrorType
    ) {
        allItems.add(
            AutoPostFailData(
                errorMessage,
                helpLink,
                getOrderType(errorCase),
                errorCode,
                errorCase
            )
        )
        // Rebuilding the set from its sorted copy makes iteration order, and so page order, follow
        // AutoPostFailData's natural ordering after each add.
        val list = allItems.sorted()
        allItems.clear()
        allItems.addAll(list)
        notifyDataSetChanged()
        listener.onNotifyItemChanges(allItems.size)
    }

    fun removeErrorCase(type: AutoPostErrorType) {
        // Drops every entry of that type; the pager and listener are notified even when nothing
        // matched.
        allItems.removeIf { it.type == type }
        notifyDataSetChanged()
        listener.onNotifyItemChanges(allItems.size)
    }

    fun removeAllErrors() {
        allItems.clear()
        notifyDataSetChanged()
        listener.onNotifyItemChanges(0)
    }

    private fun getOrderType(errorType: AutoPostErrorType): ViewType {
        // This when has no else branch, so a new AutoPostErrorType value will not compile until it
        // is given a ViewType here.
        return when (errorType) {
            AutoPostErrorType.FILE_IN_PROCESS,
            AutoPostErrorType.TWITTER_CAPTION_LIMIT,
            AutoPostErrorType.TWITTER_ATTACHMENT_LIMIT,
            AutoPostErrorType.REEL_COVER_PHOTO,
            AutoPostErrorType.IG_STORIES_ASPECT_RATIO,
            AutoPostErrorType.IG_STORIES_CAPTION -> ViewType.Warning

            AutoPostErrorType.ASPECT_RATIO,
            AutoPostErrorType.FACEBOOK_RE_AUTH,
            AutoPostErrorType.FACEBOOK_ACCOUNT_TYPE,
            AutoPostErrorType.FACEBOOK_REEL_POST,
            AutoPostErrorType.FACEBOOK_ADMIN_PAGE,
            AutoPostErrorType.FACEBOOK_AUTO_POST,
            AutoPostErrorType.RETRY_UPLOAD,
            AutoPostErrorType.MULTIPLE_ERROR,
            AutoPostErrorType.IG_STORIES_CAROUSEL_AUTO_POST,
            AutoPostErrorType.TWITTER_AUTO_POST -> ViewType.Error
        }
    }
}
