/*
 * Wraps the repository's isTokenValid check as a callback usecase, passing the caller's LoadResult
 * callback through unchanged with no handling of its own.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class CheckTokenUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : UsecaseWithCallback<LoadResult>() {

    override fun execute(cb: (LoadResult) -> Unit) = repository.isTokenValid(cb)
}
