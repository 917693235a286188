/*
 * Updates the notification of a platform schedule by handing the schedule and the result callback
 * unchanged to the repository. The repository fills in the callback's nullable schedule and
 * throwable.
 */
package am.planogr.planogram.videoplatformdetail.usecases

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository

class PlatformScheduleDetailUpdateNotificationUsecase(
    private val repository: PlatformScheduleDetailRepository,
) {
    operator fun invoke(platformSchedule: PlatformSchedule, callback: (PlatformSchedule?, Throwable?) -> Unit) {
        repository.updatePlatformScheduleNotification(platformSchedule, callback)
    }
}
