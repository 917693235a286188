/*
 * Wraps repository.load as a callback usecase; with the Pinterest repository this fills the pin
 * that the get and set usecases rely on.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class LoadScheduleUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : UsecaseWithCallback<LoadResult>() {

    override fun execute(cb: (LoadResult) -> Unit) = repository.load(cb)
}
