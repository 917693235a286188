/*
 * Forwards a posted schedule to the repository's post tracking, and invoke lets callers use it
 * like a function.
 */
package am.planogr.planogram.post.onboarding.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.post.onboarding.repository.PostOnboardingRepository

class TrackPostedScheduleUseCase(private val repository: PostOnboardingRepository) {

    operator fun invoke(schedule: Schedule) {
        repository.trackSuccessfulPost(schedule)
    }
}
