/*
 * Loads one schedule by its id through the REST API, keeps it in memory, and exposes its asset,
 * video flag, caption and date for reading and editing. load must succeed before any property,
 * save or delete is used, because they all read the lateinit schedule field, which is set only in
 * load's success branch. The network calls run on the io scheduler and deliver results on the
 * Android main thread, so callbacks can touch the UI. Changes made through description and
 * scheduleDate alter only the held object until save sends the whole schedule to updateSchedule.
 */
package am.planogr.planogram.schedule.clean.repository.details

import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.utils.extensions.checkToken

import android.content.Context

import java.util.Date

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class ScheduleDetailsRepositoryImpl(
        private val context: Context,
        private val account: SocialAccount?,
        private val scheduleId: String) : ScheduleDetailsRepository {
    /**
     * Set only when load succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var schedule: Schedule

    override fun isTokenValid(cb: (LoadResult) -> Unit) {
        // With a null account the safe call skips the check, and cb is never invoked.
        account?.checkToken(context, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null result from the token check is reported as false.
                cb(LoadResult(result ?: false, null))
            }

            override fun onFailure(e: Throwable) {
                cb(LoadResult(null, e))
            }
        })
    }

    override val displayAsset: ScheduleAsset? get() = schedule.displayAsset
    override val isVideo: Boolean get() = schedule.isVideo()
    override var description: String?
        get() = schedule.caption
        set(value) {
            schedule.caption = value
        }
    override var scheduleDate: Date?
        get() = schedule.scheduleDate
        set(value) {
            schedule.scheduleDate = value
        }

    override fun save(cb: (SaveResult) -> Unit) {
        RestManager.api().updateSchedule(schedule.id, schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cb(SaveResult(it, null)) },
                        { cb(SaveResult(null, it)) })
    }

    override fun delete(cb: (DeleteResult) -> Unit) {
        RestManager.api().deleteSchedule(schedule.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cb(DeleteResult(it, null)) },
                        { cb(DeleteResult(null, it)) })
    }

    override fun load(cb: (LoadResult) -> Unit) {
        RestManager.api().getSchedule(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    schedule = it
                    cb(LoadResult(it, null))
                }, { cb(LoadResult(null, it)) })
    }
}
