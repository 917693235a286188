/*
 * Opens a web onboarding page for manual posting and reports back when that page returns OK. start
 * builds an HTTPS URL whose path depends on the Reason, wraps it in a ManualPostWebModal intent
 * and sends it through the inherited sendIntent. The modal's result later arrives in handleResult,
 * which forwards success to the dispatcher. The context and the reason are fixed at construction,
 * so one instance always builds the same URL.
 */
package am.planogr.planogram.activityresult.manualpost

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.isOk

import android.content.Context
import android.net.Uri

class ManualPostOnboarding(
    private val ctx: Context?,
    private val reason: Reason
) : ActivityResultContainer<ManualPostOnboardingDispatcher>() {

    override fun start(cb: ManualPostOnboardingDispatcher?) {
        // Without a context no intent can be built, so the call only logs and returns, and the
        // callback is never invoked.
        if (ctx == null) {
            Logger.e(Context::class.java.simpleName, "context instance is null.")
            return
        }
        val res = ReactiveActivityResult(ctx)

        val url = Uri.Builder().apply {
            scheme(HTTPS_SCHEME)
            authority(SUB_DOMAIN_PAGES + AUTHORITY)
            appendPath(APP_PATH)
            appendPath(ONBOARDING_PATH)
            when (reason) {
                is Onboard -> {
                    appendPath(PLAN_PATH)
                    val path = when {
                        // Story is tested before reel, so a schedule that reports both gets a
                        // story path; isMulti then picks publishing-story-multi over
                        // publishing-story.
                        reason.schedule.isStory() -> {
                            if (reason.schedule.isMulti()) {
                                STORY_MULTI
                            } else {
                                STORY_SINGLE
                            }
                        }
                        reason.schedule.isReel() -> {
                            // Calling authority again replaces the pages. host set above, so reel
                            // onboarding goes to the app-internal. host with the path
                            // app/onboarding/plan/publishing-reels.
                            authority(SUB_DOMAIN_APP_INTERNAL + AUTHORITY)
                            REEL
                        }
                        else -> GRID
                    }
                    appendPath(path)
                }
                is ShowHistory -> {
                    appendPath(CALENDAR)
                    appendPath(HISTORY)
                }
            }
            appendQueryParameter("platform", "android")
        }.build().toString()

        val intent = ManualPostWebModal.newIntent(ctx, url)
        sendIntent(res, intent, cb)
    }

    override fun handleResult(result: ActivityResult, callback: ManualPostOnboardingDispatcher?) {
        Logger.i("manual-post-onboard", "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")
        // Only an OK result with a non-null callback leads to onSuccess(true); any other result
        // code calls neither onCancel nor onFailure.
        if(result.isOk() && callback != null) {
            callback.onSuccess(true)
        }
    }

    companion object {
        const val HTTPS_SCHEME = "https"
        const val AUTHORITY = "planner.example"
        const val SUB_DOMAIN_PAGES = "pages."
        const val SUB_DOMAIN_APP_INTERNAL = "app-internal."
        const val APP_PATH = "app"
        const val ONBOARDING_PATH = "onboarding"
        const val PLAN_PATH = "plan"
        const val GRID = "publishing-grid"
        const val STORY_SINGLE = "publishing-story"
        const val STORY_MULTI = "publishing-story-multi"
        const val REEL = "publishing-reels"
        const val CALENDAR = "calendar"
        const val HISTORY = "history"
    }
}
