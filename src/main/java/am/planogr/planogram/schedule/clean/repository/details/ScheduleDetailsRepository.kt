package am.planogr.planogram.schedule.clean.repository.details

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult

import java.util.Date

/**
 * Results arrive through callbacks. The properties work on the schedule fetched by load,
 * so call load first.
 */
interface ScheduleDetailsRepository {
    fun isTokenValid(cb: (LoadResult) -> Unit)
    val displayAsset: ScheduleAsset?
    val isVideo: Boolean
    var description: String?
    var scheduleDate: Date?

    fun save(cb: (SaveResult) -> Unit)
    fun delete(cb: (DeleteResult) -> Unit)
    fun load(cb: (LoadResult) -> Unit)
}
