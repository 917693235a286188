/*
 * Setter usecase that writes the given text, null included, into the repository's description; the
 * Pinterest repository holds it on the pin until save.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

class SetScheduleDescriptionUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : SetUsecase<String?>() {

    override fun execute(arg: String?) {
        repository.description = arg
    }
}
