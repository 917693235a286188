/*
 * Marks a schedule as posted through the API and records analytics for the post and for finished
 * onboarding. markSchedulePosted may first point the API at overrideKey, then calls refreshApi
 * without a key once the request succeeds or fails.
 */
package am.planogr.planogram.post.onboarding.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.extensions.int
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.manager.EventManager
import am.planogr.planogram.utils.extensions.trackPostManually
import am.planogr.planogram.utils.extensions.onboardingFlow
import java.util.concurrent.TimeUnit
import rx.Observable

class PostOnboardingRepositoryImpl : PostOnboardingRepository {
    override fun markSchedulePosted(schedule: Schedule, overrideKey: String?): Observable<Schedule> {
        // Only a non-empty key changes the API; null or empty leaves it as it is.
        if (!overrideKey.isNullOrEmpty())
            RestManager.getInstance().refreshApi(overrideKey)
        // Each emitted schedule reaches doOnNext and the subscriber three seconds later.
        return ApiRouter.markSchedulePosted(schedule)
            .delay(3, TimeUnit.SECONDS)
            .doOnNext {
                // Pairs with the keyed refresh above and runs on success as well as on error.
                RestManager.getInstance().refreshApi()
                GoogleAnalyticsManager.sendEvent("POSTaction", "schedulePosted", "scheduleId = ${schedule.id}")
                EventManager.getInstance().trackEvent("af_post_grid")
            }
            .doOnError {
                RestManager.getInstance().refreshApi()
                GoogleAnalyticsManager.sendNonFatalException("Failed to mark schedule as Posted", NonFatalThrowable())
            }
    }

    override fun trackSuccessfulPost(schedule: Schedule) {
        // isStory is converted to an int flag for manual post tracking.
        schedule.trackPostManually(schedule.isStory.int)
    }

    override fun markSuccessfulOnboarding(schedule: Schedule) {
        SharedPreferencesManager.getInstance().setUserHasOnboardedIn(schedule.onboardingFlow())
    }
}
