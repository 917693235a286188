/*
 * Declares the Pinterest-specific fields of a schedule's details on top of the shared
 * ScheduleDetailsRepository contract.
 */
package am.planogr.planogram.schedule.clean.repository.pinterest.details

import am.planogr.corelib.model.PinterestBoard
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepository

interface SchedulePinterestDetailsRepository : ScheduleDetailsRepository {
    val error: String?
    var title: String?
    var url: String?
    var board: PinterestBoard?
}
