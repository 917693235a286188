/*
 * Declares the post-onboarding contract: marking a schedule posted emits a schedule
 * asynchronously, while the two tracking calls return nothing.
 */
package am.planogr.planogram.post.onboarding.repository

import am.planogr.corelib.model.Schedule
import rx.Observable

interface PostOnboardingRepository {
    fun markSchedulePosted(schedule: Schedule, overrideKey: String?): Observable<Schedule>
    fun trackSuccessfulPost(schedule: Schedule)
    fun markSuccessfulOnboarding(schedule: Schedule)
}
