/*
 * Exposes repository deletion as a callback usecase; the DeleteResult callback goes straight to
 * repository.delete, so threading and outcome come from the repository.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.UsecaseWithCallback
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class DeleteScheduleUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : UsecaseWithCallback<DeleteResult>() {

    override fun execute(cb: (DeleteResult) -> Unit) = repository.delete(cb)
}
