/*
 * Lets the result screen mark a schedule as posted and record tracking events without touching the
 * repository itself. markAsPosted runs the update use case, records the posted event only when it
 * succeeds, and then always hands the result back.
 */
package am.planogr.planogram.post.onboarding.view

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.post.onboarding.repository.PostUpdateResult
import am.planogr.planogram.post.onboarding.usecases.TrackPostedScheduleUseCase
import am.planogr.planogram.post.onboarding.usecases.TrackSuccessfulOnboardingUseCase
import am.planogr.planogram.post.onboarding.usecases.UpdateScheduleUseCase

import androidx.lifecycle.ViewModel

class ManualPostViewModel private constructor(
    private val updateSchedule: UpdateScheduleUseCase,
    private val trackPosted: TrackPostedScheduleUseCase,
    private val trackOnboardingSuccess: TrackSuccessfulOnboardingUseCase
) : ViewModel() {

    companion object {
        /**
         * The constructor is private, so this is the only way to build the view model; the
         * activity's factory calls it.
         */
        fun create(
            updateScheduleUseCase: UpdateScheduleUseCase,
            trackPostedScheduleUseCase: TrackPostedScheduleUseCase,
            trackSuccessfulOnboardingUseCase: TrackSuccessfulOnboardingUseCase
        ) = ManualPostViewModel(updateScheduleUseCase, trackPostedScheduleUseCase, trackSuccessfulOnboardingUseCase)
    }

    fun markAsPosted(schedule: Schedule, overrideKey: String?, callback: (PostUpdateResult) -> Unit) {
        updateSchedule(schedule, overrideKey) { result ->
            when (result) {
                is PostUpdateResult.Success -> trackPosted(schedule)
                is PostUpdateResult.Failure -> result.error.printStackTrace()
            }
            // Called for both Success and Failure after the result is handled; failures are only
            // printed, and the caller decides what to show.
            callback(result)
        }
    }

    fun trackSuccessfulOnboarding(schedule: Schedule) {
        trackOnboardingSuccess(schedule)
    }
}
