/*
 * Asks for a review with its own yes/no/not-sure dialog. It is gated by the server setting, a
 * stored never-show flag, a stored resume date and the count of stored post ids. Yes opens the
 * Play Store listing and stops all later prompts. No postpones the prompt for three months, and a
 * second No stops it for good. Not sure clears the stored ids, so counting starts again.
 */
package am.planogr.planogram.milestone

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.plusMonths
import am.planogr.corelib.utils.SingletonHolder
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.openPlayStoreListing
import android.app.Activity
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogReview(override val context: Context) : MilestoneTracker(context) {

    companion object : SingletonHolder<DialogReview, Context>(::DialogReview) {

        val tracker: DialogReview = getInstance(MilestoneTracker.context)
    }

    private var resumeDate: Long
        get() = getLong(PREF_APP_REVIEW_RESUME_DATE)
        set(value) {
            // Any write made after a positive date is already stored also sets neverShowPopup;
            // this is how a second No becomes permanent.
            if (resumeDate > 0) {
                neverShowPopup = true
            }

            setLong(PREF_APP_REVIEW_RESUME_DATE, value)
        }

    private var neverShowPopup: Boolean
        get() = getBoolean(PREF_APP_REVIEW_NEVER_SHOW)
        set(value) {
            saveBoolean(PREF_APP_REVIEW_NEVER_SHOW, value)
        }

    fun launchReview(activity: Activity?) {
        if (activity == null) return

        activity.openPlayStoreListing(activity.packageName)
    }

    override fun shouldShowPopup(): Boolean {
        if (serverSettings.isInAppReviewEnabled.not()) {
            return false
        }

        // Every condition must hold: after one No with five ids still stored, the popup returns on
        // the first call once the resume date has passed.
        return !neverShowPopup &&
                resumeDate < System.currentTimeMillis() &&
                scheduledPosts?.size?.coerceAtMost(REVIEW_SCHEDULE_TRIGGER_COUNT) == REVIEW_SCHEDULE_TRIGGER_COUNT
    }

    override fun askForReview(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        // Not cancelable, so the dialog closes only through one of its three buttons.
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.title_app_review)
            .setPositiveButton(R.string.yes) { di, _ ->
                launchReview(activity)
                neverShowPopup = true
                di?.dismiss()
            }
            .setNegativeButton(R.string.no) { di, _ ->
                resumeDate = now.plusMonths(3).time
                di?.dismiss()
            }
            .setNeutralButton(R.string.str_not_sure_yet) { di, _ ->
                scheduleId = null
                di?.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
