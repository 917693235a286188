/*
 * Use case whose invoke operator reads the repository's isVideo flag on every call.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.details

import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepository

class IsVideo(private val repository: ScheduleDetailsRepository) {

    operator fun invoke(): Boolean = repository.isVideo
}
