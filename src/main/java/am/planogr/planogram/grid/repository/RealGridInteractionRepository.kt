/*
 * Performs grid deletes, reorders and merges against the server with RxJava calls run on the IO
 * scheduler, delivering results on the Android main thread. Each method reports an in-progress
 * state first, then either success or an error state wrapping the thrown failure.
 */
package am.planogr.planogram.grid.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SortOrder
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.extensions.getMergeData
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealGridInteractionRepository : GridInteractionRepository {

    override fun delete(schedules: List<Schedule>, callback: (DeleteState) -> Unit) {
        // Sent synchronously on the caller's thread, before the request is even built.
        callback(DeleteState.InProgress)
        val call = ApiRouter.deleteSchedules(schedules)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        call.subscribe(
            {
                callback(DeleteState.Success)
            },
            {
                Logger.d("RealGridRepo", it.message)
                callback(DeleteState.Error(it))
            },
        )
    }

    override fun swap(schedules: List<Schedule>, callback: (SwapState) -> Unit) {
        callback(SwapState.InProgress)
        // Only the id and current sort order of each schedule are sent, so the schedules must
        // already carry their new positions when this is called.
        val list = ArrayList<SortOrder>()
        for (schedule in schedules) {
            val sortOrder = SortOrder()
            sortOrder.id = schedule.id
            sortOrder.sortOrder = schedule.sortOrder
            list.add(sortOrder)
        }
        val sorted = ArrayList<SortOrder>()
        sorted.addAll(list)
        RestManager.api().batchUpdateSortOrder(sorted)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.i("Real Grid Repo", "Successfully updated sortOrders")
                    callback(SwapState.Success)
                },
                {
                    Logger.e("Real Grid Repo", "Failed to update sortOrders")
                    callback(SwapState.Error(it))
                },
            )
    }

    override fun merge(schedules: List<Schedule>, callback: (MergeState) -> Unit) {
        // doOnSubscribe sits below subscribeOn, so InProgress fires on the subscribing thread as
        // the call starts, not on the IO thread.
        RestManager.api().mergeSchedules(schedules.getMergeData())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { callback(MergeState.InProgress) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Passes on the merged schedule that the merge call returned.
                    callback(MergeState.Success(it))
                },
                {
                    callback(MergeState.Error(it))
                },
            )
    }

    override fun undo() {}
}
