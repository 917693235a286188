/*
 * Base class for the review prompts. It keeps their flags, resume date and a set of post ids in
 * preferences, and shouldShowPopup decides when askForReview runs. init must supply the context
 * before getInstance, which picks the Play review flow or the dialog based on a server setting.
 */
package am.planogr.planogram.milestone

import am.planogr.planogram.utils.extensions.serverSettings
import android.app.Activity
import android.content.Context
import com.talsalio.base.preferences.TalsalioPreferences

abstract class MilestoneTracker(private val baseContext: Context) : TalsalioPreferences(baseContext) {

    companion object {

        const val PREF_APP_REVIEW_NEVER_SHOW = "pref_app_review_never_show"
        const val PREF_APP_REVIEW_RESUME_DATE = "pref_app_review_resume_date"
        const val PREF_APP_REVIEW_SCHEDULED_POST_INFO = "pref_app_review_scheduled_post_info"

        /**
         * Number of distinct stored post ids that makes a prompt eligible.
         */
        const val REVIEW_SCHEDULE_TRIGGER_COUNT = 5

        lateinit var context: Context
        lateinit var tracker: MilestoneTracker

        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @JvmStatic
        fun getInstance(): MilestoneTracker {
            return if (serverSettings.isGoogleAppReviewEnabled)
                AppReview.getInstance(context)
            else DialogReview.getInstance(context)
        }
    }

    abstract fun shouldShowPopup(): Boolean
    abstract fun askForReview(activity: Activity?)

    open val context: Context
        get() = baseContext

    /**
     * Writing null deletes the stored set; writing an id adds it to the stored set instead of
     * replacing it.
     */
    var scheduleId: String? = null
        set(value) {
            if (value == null) {
                deleteObject(PREF_APP_REVIEW_SCHEDULED_POST_INFO)
            } else {
                scheduledPosts = hashSetOf(value)
            }
        }
    internal var scheduledPosts: Set<String>?
        get() = getStringSet(PREF_APP_REVIEW_SCHEDULED_POST_INFO)
        set(value) {
            // Merges with what is already stored, so writes only add: {a, b} plus {b, c} stores
            // {a, b, c}, and writing null rewrites the set unchanged.
            val newList: HashSet<String> =
                getStringSet(PREF_APP_REVIEW_SCHEDULED_POST_INFO) as HashSet<String>? ?: HashSet()

            if (value != null) newList.addAll(value)
            setStringSet(PREF_APP_REVIEW_SCHEDULED_POST_INFO, newList)
        }

    fun promptForAppReviewIfNeeded(activity: Activity?) {
        if (activity == null) return

        if (shouldShowPopup()) {
            askForReview(activity)
        }
    }
}
