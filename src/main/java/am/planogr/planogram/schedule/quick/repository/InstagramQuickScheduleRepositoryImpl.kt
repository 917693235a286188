/*
 * Manages an Instagram account's quick-schedule time slots and the list of posts already scheduled
 * for it, on top of state inherited from QuickScheduleRepositoryImpl (qsResult, adds, edits,
 * deletes, recommendationsEnabled, loadedSchedules). loadQuickSchedules fills qsResult from
 * ApiRouter, or reuses the cached copy, and records whether best times are enabled.
 * saveQuickSchedule sends the pending add, edit and delete lists in one request, then may toggle
 * best times with the flag stored at load. loadScheduledPosts appends every page of scheduled
 * posts from RestManager to loadedSchedules. Network work runs on the io scheduler and callbacks
 * are delivered on the Android main thread.
 */
package am.planogr.planogram.schedule.quick.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.startOfWeek
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.PostedSchedule
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleRecommendedToggleRequest
import am.planogr.corelib.model.QuickScheduleResult
import am.planogr.corelib.model.QuickScheduleSaveRequest
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.model.ScheduleSet
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.isBestTimesEnabled
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.paged

import android.content.Context

import java.util.Date
import java.util.HashMap

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * ctx and acc are only handed to the parent constructor; the methods below read the inherited
 * account property instead.
 */
internal class InstagramQuickScheduleRepositoryImpl(
    val ctx: Context,
    val acc: SocialAccount?,
) :
    QuickScheduleRepositoryImpl(ctx, acc) {

    override fun saveQuickSchedule(cb: (result: SaveResult) -> Unit) {

        // Logs the three pending lists that make up the request built below.
        Logger.d("repo", "adds=$adds, edits=$edits, deletes=$deletes")

        // Sends only the changes collected since load, split into added, updated and deleted
        // slots, tagged with the current quick-schedule type.
        val request = QuickScheduleSaveRequest(
            type = getQuickScheduleType().type,
            add = adds.asAdds(),
            update = edits.asUpdates(),
            delete = deletes.asDeletes(),
        )

        ApiRouter.saveQuickSchedules(account?.id, request)
            .flatMap {
                // The best-times toggle is chained after the save only for business accounts with
                // a valid token, and it sends the recommendationsEnabled value held in the
                // repository at that moment.
                if (isBusiness() && isTokenValid()) {
                    ApiRouter.toggleBestTimesToPost(account?.id, QuickScheduleRecommendedToggleRequest(recommendationsEnabled))
                } else {
                    // Passes the save response through unchanged so the chain finishes the same
                    // way on both branches.
                    Observable.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cb(SaveResult(result = true)) },
                { cb(SaveResult(error = it)) }
            )
    }

    override fun loadQuickSchedules(
        initialDate: Date,
        refresh: Boolean,
        type: QuickScheduleType,
        cb: (result: LoadResult) -> Unit,
    ) {
        // A cached result is reused unless refresh is set; only the selected week is recomputed
        // for the new date.
        if (qsResult != null && !refresh) {
            updateSelected(initialDate)
            cb(LoadResult(result = qsResult))
            return
        }
        // Free-plan users get an error result and no network call is made.
        if (isUserOnFreePlan()) {
            val m = "only paid users can access this feature"
            Logger.d("QSCarouselView", m)
            cb(LoadResult(error = Throwable(m)))
            return
        }
        // The request always starts at the week containing initialDate, so any day of that week
        // returns the same data.
        ApiRouter.getQuickSchedules(account?.id, initialDate.startOfWeek(), type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    qsResult = it
                    // A missing result or a disabled flag both leave best times off.
                    recommendationsEnabled = qsResult?.isBestTimesEnabled() == true
                    updateSelected(initialDate)
                    cb(LoadResult(result = qsResult))
                },
                { cb(LoadResult(error = it)) }
            )
    }

    override fun loadScheduledPosts() {
        // Builds the query for one page of upcoming, published-status schedules sorted by date,
        // starting today.
        fun buildRequest(pageNumber: String?): Observable<ScheduleSet> {
            val options = HashMap<String, String>()
            options["order"] = "scheduleDate"
            options["direction"] = "asc"
            // A null page number from the pager means the first page.
            options["page"] = pageNumber ?: "1"
            options["mode"] = if (getQuickScheduleType() == QuickScheduleType.Stories) "story" else "grid"
            options["status"] = "1"
            options["startDate"] = now.format("yyyy-MM-dd")
            // The account id is sent as ig only when the account reports a valid user; otherwise
            // the filter is left out.
            account?.takeIf { it.isValidUser() }?.id?.let { options["ig"] = it }

            return RestManager.api().getScheduleList(options)
        }

        // paged calls buildRequest once per page and emits each page's ScheduleSet in turn.
        paged({ buildRequest(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Results are appended without clearing, so items from each page accumulate;
                    // items with no id are dropped.
                    loadedSchedules.addAll(it.items.mapNotNull { item ->
                        item.id?.let { id -> PostedSchedule(id, item.scheduleDate) }
                    })
                },
                { }
            )
    }

    //region: Helper
    private fun List<QuickSchedule>.asAdds(): List<QuickScheduleSaveRequest.Add> {
        // New slots carry only time and weekday, because the server has not assigned them an id
        // yet.
        return map { QuickScheduleSaveRequest.Add(it.qsTime, it.dayOfWeek) }
    }

    private fun List<QuickSchedule>.asDeletes(): List<QuickScheduleSaveRequest.Delete> {
        return map {
            QuickScheduleSaveRequest.Delete(
                id = it.qsId,
                time = it.qsTime,
                weekday = it.dayOfWeek
            )
        }
    }

    private fun List<QuickSchedule>.asUpdates(): List<QuickScheduleSaveRequest.Update> {
        return map {
            QuickScheduleSaveRequest.Update(
                id = it.qsId,
                time = it.qsTime,
                weekday = it.dayOfWeek
            )
        }
    }
    //endregion
}
