/*
 * Deletes a platform schedule through the detail repository, or with unscheduleOnly only
 * unschedules it, and passes the result to callback unchanged.
 */
package am.planogr.planogram.videoplatformdetail.usecases

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository

class PlatformScheduleDetailDeleteUsecase(
    private val repository: PlatformScheduleDetailRepository,
) {
    operator fun invoke(platformSchedule: PlatformSchedule, unscheduleOnly: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        repository.deletePlatformSchedule(platformSchedule, unscheduleOnly, callback)
    }
}
