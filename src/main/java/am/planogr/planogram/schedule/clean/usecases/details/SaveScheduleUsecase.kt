/*
 * Wraps repository.save as a callback usecase; with the Pinterest repository, edits made through
 * the set usecases stay local until this runs.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class SaveScheduleUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : UsecaseWithCallback<SaveResult>() {

    override fun execute(cb: (SaveResult) -> Unit) = repository.save(cb)
}
