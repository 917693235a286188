/*
 * Stands in for the post-onboarding repository with no side effects: the schedule is emitted back
 * unchanged whatever overrideKey is, and both tracking calls do nothing.
 */
package am.planogr.planogram.post.onboarding.repository

import am.planogr.corelib.model.Schedule
import rx.Observable

class FakedPostOnboardingRepositoryImpl : PostOnboardingRepository {
    override fun markSchedulePosted(schedule: Schedule, overrideKey: String?): Observable<Schedule> {
        return Observable.just(schedule)
    }

    override fun trackSuccessfulPost(schedule: Schedule) {}

    override fun markSuccessfulOnboarding(schedule: Schedule) {}
}
