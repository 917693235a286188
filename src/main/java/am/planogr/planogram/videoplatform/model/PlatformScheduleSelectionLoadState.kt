/*
 * Result of loading platform schedules for selection: either a list of schedules that may be null,
 * or the failure.
 */
package am.planogr.planogram.videoplatform.model

import am.planogr.corelib.model.PlatformSchedule

sealed class PlatformScheduleSelectionLoadState {

    data class Success(
        val platformSchedules: List<PlatformSchedule>?
    ) : PlatformScheduleSelectionLoadState()

    data class Failure(
        val exception: Throwable
    ) : PlatformScheduleSelectionLoadState()
}
