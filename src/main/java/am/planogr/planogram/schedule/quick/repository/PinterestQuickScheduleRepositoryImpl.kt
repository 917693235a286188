/*
 * Manages a Pinterest account's quick-schedule slots and its scheduled pins, using state inherited
 * from QuickScheduleRepositoryImpl. loadQuickSchedules asks GatewayManager for the slot list and
 * stores it inside qsResult, reusing the cache unless a refresh is asked for. saveQuickSchedule
 * sends the whole current slot list, with times converted to HH:mm, instead of a diff.
 * loadScheduledPosts fetches scheduled pins through PinterestManager and appends those with an id
 * to loadedSchedules.
 */
package am.planogr.planogram.schedule.quick.repository

import am.planogr.corelib.extensions.toHHmm
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.PinQs
import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PostedSchedule
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleResult
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.calendar.models.ServerDownException
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.utils.ErrorHandler
import am.planogr.planogram.utils.extensions.isUserOnFreePlan

import android.content.Context

import java.util.Date

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class PinterestQuickScheduleRepositoryImpl(
    val ctx: Context,
    val acc: SocialAccount?
) :

    QuickScheduleRepositoryImpl(ctx, acc) {

    /**
     * The whole slot list in qsResult is sent, not the inherited add, edit and delete lists; with
     * nothing loaded an empty list is sent.
     */
    override fun saveQuickSchedule(cb: (result: SaveResult) -> Unit) {
        GatewayManager.getInstance().updateQuickSchedules(
            account?.id,
            qsResult?.quickSchedule?.asPinQs() ?: emptyList(),
            object : Response<List<QuickSchedule>> {
                // The returned list is not read; any success reports true.
                override fun onSuccess(result: List<QuickSchedule>?) {
                    cb(SaveResult(result = true))
                }

                override fun onFailure(e: Throwable) {
                    cb(SaveResult(error = e))
                }
            })
    }

    override fun loadQuickSchedules(
        initialDate: Date,
        refresh: Boolean,
        type: QuickScheduleType,
        cb: (result: LoadResult) -> Unit,
    ) {
        // Reuses the cached result unless refresh is set, recomputing only the selected week for
        // initialDate.
        if (qsResult != null && !refresh) {
            updateSelected(initialDate)
            cb(LoadResult(result = qsResult))
            return
        }
        // Free-plan users receive an error and no gateway call is made.
        if (isUserOnFreePlan()) {
            val m = "only paid users can access this feature"
            Logger.d("QSCarouselView", m)
            cb(LoadResult(error = Throwable(m)))
            return
        }
        GatewayManager.getInstance().getQuickSchedules(
            account?.id,
            object : Response<List<QuickSchedule>> {
                override fun onSuccess(result: List<QuickSchedule>?) {
                    if (result != null) {
                        // On the first load a result with empty lists and no third value is
                        // created so copy has something to start from.
                        if (qsResult == null) {
                            qsResult =
                                QuickScheduleResult(emptyList(), emptyList(), null)
                        }
                        // copy swaps in only the slot list, so the other fields of an earlier
                        // result are kept on refresh.
                        qsResult = qsResult?.copy(quickSchedule = result)
                        updateSelected(initialDate)
                        cb(LoadResult(result = qsResult))
                    }
                }

                override fun onFailure(e: Throwable) {
                    cb(LoadResult(error = e))
                }
            }
        )
    }

    override fun loadScheduledPosts() {
        // The error passed by loadSchedules is ignored here; a failure just adds nothing.
        loadSchedules { schedules, _ ->
            loadedSchedules.addAll(schedules.mapNotNull { item ->
                item.id?.let { id -> PostedSchedule(id, item.scheduleDate) }
            })
        }
    }

    //region Private methods
    private fun loadSchedules(callback: (List<Schedule>, Throwable?) -> Unit) {
        // If the account is not a PinterestAccount, the safe cast hands null to fetchPins.
        PinterestManager.getInstance().fetchPins(account as? PinterestAccount, PinType.scheduled)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback(it.orEmpty(), null) },
                {
                    // Errors go through ErrorHandler: a server-down report becomes a
                    // ServerDownException, anything unhandled is passed on as is, and both cases
                    // return an empty list.
                    ErrorHandler.getInstance().handleError(
                        it,
                        object : ErrorHandler.ErrorHandlerListener {
                            override fun showIsDownMessage(
                                title: String,
                                message: String
                            ) {
                                callback(emptyList(), ServerDownException(title, message))
                            }

                            override fun onDidNotHandle(throwable: Throwable) {
                                callback(emptyList(), throwable)
                            }
                        }
                    )
                }
            )
    }

    private fun List<QuickSchedule>.asPinQs(): List<PinQs> {
        // Slot times are converted with toHHmm, so the gateway receives time text rather than the
        // stored qsTime value.
        return map { PinQs(it.qsTime.toHHmm(), it.dayOfWeek) }
    }
    //endregion
}
