/*
 * Loads TikTok scheduled posts for the calendar and caches them by day. Each load asks the
 * GatewayManager singleton for single platform schedules, then for schedule groups, merges the two
 * lists and turns each item into a Schedule. The date and month loaders filter that merged list,
 * while the event loaders fetch calendar events first and then schedules, passing both to
 * handleSchedulesAndEvents. Building an instance starts a load at once, and that load fills the
 * shared schedules map through addScheduleToDay.
 */
package am.planogr.planogram.calendar.repository.tiktok

import am.planogr.corelib.extensions.createDate
import am.planogr.corelib.extensions.isSameDayAs
import am.planogr.corelib.extensions.startOfMonth
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.CalendarEvent
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.PlatformScheduleGroups
import am.planogr.corelib.model.PlatformSchedules
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.User
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.calendar.repository.CalendarRepository
import am.planogr.planogram.calendar.repository.CalendarSchedulesRepository
import java.util.Date

class TiktokCalendarRepositoryImpl(
    private val workspaceId: Int,
    private val account: TiktokAccount?,
    override val user: User,
    private val socialEventsEnabled: Boolean
) : CalendarRepository, CalendarSchedulesRepository {
    /**
     * Calendar events keyed by Date and exposed through the CalendarRepository interface.
     */
    override val events = mutableMapOf<Date, List<CalendarEvent>>()
    /**
     * Schedules keyed by Date. The no-callback loadSchedules path fills it through
     * addScheduleToDay.
     */
    override val schedules = mutableMapOf<Date, List<Schedule>>()

    init {
        // The cache starts filling as soon as the repository is built, but only once the gateway
        // responses arrive.
        loadSchedules()
    }

    override fun socialEventsEnabled() = socialEventsEnabled

    override fun refreshSchedulesForDate(date: Date?, cb: (LoadResult) -> Unit) {
        // Empties the cached list for that day before reloading. A null date leaves the cache
        // untouched, but all schedules are still reloaded.
        date?.let { schedules[date] = emptyList() }
        loadSchedules(cb)
    }

    private fun loadSchedules(cb: ((LoadResult) -> Unit)? = null) {
        // Errors are only printed here. Any schedules that arrived with an error, such as group
        // results after a single-fetch failure, are still cached.
        loadSchedules { platformSchedules, err ->
            err?.printStackTrace()
            if (platformSchedules.isNotEmpty()) {
                platformSchedules.map { ps ->
                    ps.toSchedule()
                }.forEach { schedule ->
                    addScheduleToDay(schedule.scheduleDate, schedule)
                }
            }
            // The caller always gets an empty LoadResult, whether or not the fetch failed.
            cb?.invoke(LoadResult())
        }
    }

    override fun loadEventsForDate(date: Date?, callback: (LoadResult) -> Unit) {
        // The two fetches run one after the other, not in parallel: schedules are requested only
        // after the event fetch has answered.
        fetchCalendarEventsForDate(date) { eventResult ->
            loadSchedulesForDate(date) { platformSchedules, err ->
                handleSchedulesAndEvents(eventResult, platformSchedules, err, callback)
            }
        }
    }

    override fun loadEventsForMonth(month: Int, year: Int, callback: (LoadResult) -> Unit) {
        fetchCalendarEventsForMonth(month, year) { eventResult ->
            loadSchedulesForMonth(month, year) { platformSchedules, err ->
                handleSchedulesAndEvents(eventResult, platformSchedules, err, callback)
            }
        }
    }

    override fun loadSchedulesForDate(date: Date?, callback: (List<Schedule>, Throwable?) -> Unit) {
        loadSchedules { platformSchedules, err ->
            if (err != null) {
                // Any error, even a partial one, drops every returned schedule and replaces the
                // cause with a generic Throwable.
                callback(emptyList(), Throwable("Failed to fetch platform schedules"))
            } else {
                val schedules = platformSchedules.map {
                    it.toSchedule()
                }.filter {
                    // Keeps only schedules whose date falls on the same day as the requested date.
                    it.scheduleDate.isSameDayAs(date)
                }
                callback(schedules, null)
            }
        }
    }

    override fun loadSchedulesForMonth(month: Int, year: Int, callback: (List<Schedule>, Throwable?) -> Unit) {
        loadSchedules { platformSchedules, err ->
            if (err != null) {
                callback(emptyList(), Throwable("Failed to fetch platform schedules"))
            } else {
                val schedules = platformSchedules.map {
                    it.toSchedule()
                }.filter {
                    // A schedule matches when the start of its month is the same day as
                    // createDate(1, month, year).
                    it.scheduleDate.startOfMonth().isSameDayAs(createDate(1, month, year))
                }
                callback(schedules, null)
            }
        }
    }

    /**
     * If the single-schedule fetch fails, group schedules are still fetched and returned together
     * with that error; otherwise a group-fetch error, if any, is passed to the caller.
     */
    private fun loadSchedules(callback: (List<PlatformSchedule>, Throwable?) -> Unit) {
        GatewayManager
            .getInstance()
            .fetchPlatformSchedules(
                1,
                100,
                false,
                true,
                object : Response<PlatformSchedules> {
                    override fun onSuccess(result: PlatformSchedules?) {
                        val platformSchedules = result?.data?.toMutableList() ?: mutableListOf()
                        // Group schedules are fetched only after the single-schedule call
                        // succeeds, and they are appended to that list.
                        fetchPlatformScheduleGroups(1, 100) { groupSchedules, groupErr ->
                            platformSchedules.addAll(groupSchedules)
                            callback(platformSchedules, groupErr)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        // The group error is ignored here, so the caller sees the single-schedule
                        // failure along with whatever groups were returned.
                        fetchPlatformScheduleGroups(1, 100) { groupSchedules, _ ->
                            callback(groupSchedules, e)
                        }
                    }
                }
            )
    }

    private fun fetchPlatformScheduleGroups(
        page: Int,
        limit: Int,
        type: PlatformScheduleGroup.Companion.PlatformScheduleGroupType = PlatformScheduleGroup.Companion.PlatformScheduleGroupType.SCHEDULED,
        callback: (List<PlatformSchedule>, Throwable?) -> Unit
    ) {
        // The group type is sent as its enum name, and SCHEDULED is the default.
        GatewayManager.getInstance().fetchPlatformScheduleGroups(workspaceId, page, limit, type.name, object : Response<PlatformScheduleGroups> {
            override fun onSuccess(result: PlatformScheduleGroups?) {
                // Each group is represented by its first schedule, dated at the group's date
                val schedules = result?.data?.filter {
                    // Skips groups with no date or no schedules, so the index access below cannot
                    // go out of range.
                    it.groupDate != null && !it.platformSchedules.isNullOrEmpty()
                }?.map {
                    val schedule = it.platformSchedules?.get(0)
                    // Overwrites the date on the group's own first schedule object rather than on
                    // a copy.
                    schedule?.scheduleDate = it.groupDate
                    schedule
                }?.filterNotNull() ?: emptyList()

                callback(schedules, null)
            }

            override fun onFailure(e: Throwable) {
                // The original exception is discarded and replaced with a fixed message.
                callback(emptyList(), Throwable("Failed to fetch platform schedule groups"))
            }
        })
    }
}
