/*
 * Synchronous getter usecase returning the repository's current description, possibly null, as the
 * last load or set left it.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class GetScheduleDescriptionUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : GetUsecase<String?>() {

    override fun execute(): String? = repository.description
}
