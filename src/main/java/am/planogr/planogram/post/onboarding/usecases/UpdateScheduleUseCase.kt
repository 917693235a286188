/*
 * Runs the mark-as-posted request on the io scheduler and passes its outcome to the callback on
 * the main thread, wrapped as Success or Failure.
 */
package am.planogr.planogram.post.onboarding.usecases

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.post.onboarding.repository.PostOnboardingRepository
import am.planogr.planogram.post.onboarding.repository.PostUpdateResult
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UpdateScheduleUseCase(private val repository: PostOnboardingRepository) {

    operator fun invoke(schedule: Schedule, overrideKey: String?, callback: (PostUpdateResult) -> Unit) {
        // The Subscription is not stored, and the callback fires once for each emitted schedule or
        // once for an error.
        repository.markSchedulePosted(schedule, overrideKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback(PostUpdateResult.Success(it)) },
                { callback(PostUpdateResult.Failure(it)) }
            )
    }
}
