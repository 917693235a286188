/*
 * Setter usecase that writes the given date, null included, into the repository's scheduleDate;
 * the Pinterest repository holds it on the pin until save.
 */
package am.planogr.planogram.schedule.clean.usecases.details

import am.planogr.planogram.architecture.SetUsecase
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl

import java.util.Date

class SetScheduleDateUsecase(
    private val repository: ScheduleDetailsRepositoryImpl
) : SetUsecase<Date?>() {

    override fun execute(arg: Date?) {
        repository.scheduleDate = arg
    }
}
