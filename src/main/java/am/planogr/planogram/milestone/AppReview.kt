/*
 * Asks for a review through the Play in-app review flow once enough scheduled posts have been
 * recorded, and only when the server setting allows in-app reviews. The companion builds the
 * shared instance and the ReviewManager from MilestoneTracker.context, so MilestoneTracker.init
 * must run before the companion is first used.
 */
package am.planogr.planogram.milestone

import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.SingletonHolder
import am.planogr.planogram.utils.extensions.serverSettings
import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class AppReview(override val context: Context) : MilestoneTracker(context) {

    companion object : SingletonHolder<AppReview, Context>(::AppReview) {

        val tracker: AppReview = getInstance(MilestoneTracker.context)
        val manager: ReviewManager = ReviewManagerFactory.create(MilestoneTracker.context)
    }

    override fun shouldShowPopup(): Boolean {
        if (serverSettings.isInAppReviewEnabled.not()) {
            return false
        }

        // True once at least REVIEW_SCHEDULE_TRIGGER_COUNT post ids are stored: 7 ids coerce to 5
        // and match, 3 ids stay 3 and fail, and no stored set yields null and therefore false.
        return scheduledPosts?.size?.coerceAtMost(REVIEW_SCHEDULE_TRIGGER_COUNT) == REVIEW_SCHEDULE_TRIGGER_COUNT
    }

    override fun askForReview(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val task = manager.requestReviewFlow()

        task.addOnCompleteListener {
            if (it.isSuccessful) {
                val info = it.result

                // Clearing scheduleId deletes the stored ids, so counting starts over after the
                // flow completes.
                manager.launchReviewFlow(activity, info).addOnCompleteListener {
                    scheduleId = null
                    Logger.i("AppReview", "App review OnComplete - success")
                }
            } else {
                it.exception?.printStackTrace()
            }
        }
    }
}
