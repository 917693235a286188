/*
 * Records through the repository that onboarding is complete in this schedule's flow, returning
 * nothing to the caller.
 */
package am.planogr.planogram.post.onboarding.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.post.onboarding.repository.PostOnboardingRepository

class TrackSuccessfulOnboardingUseCase(private val repository: PostOnboardingRepository) {

    operator fun invoke(schedule: Schedule) {
        repository.markSuccessfulOnboarding(schedule)
    }
}
