/*
 * Synchronous getter usecase returning the repository's current scheduleDate, possibly null; it
 * starts no load of its own.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

import java.util.Date

class GetScheduleDateUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : GetUsecase<Date?>() {

    override fun execute(): Date? = repository.scheduleDate
}
