/*
 * Backs a Pinterest schedule's details with one cached SchedulePinterest. Every property reads or
 * writes that pin, and load, save and delete go through the PinterestManager singleton. load must
 * succeed before anything else is used. Each call runs on the RxJava io scheduler and reports on
 * the Android main thread, with the pin on success or null plus the error on failure.
 */
package am.planogr.planogram.schedule.clean.repository.pinterest.details

import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.model.asUpdate
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.schedule.clean.repository.details.ScheduleDetailsRepositoryImpl
import am.planogr.planogram.utils.extensions.trackEdits

import android.content.Context

import java.util.Date

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SchedulePinterestDetailsRepositoryImpl(
    private val context: Context,
    private val account: PinterestAccount?,
    private val scheduleId: String
) : ScheduleDetailsRepositoryImpl(context, account, scheduleId),
    SchedulePinterestDetailsRepository {

    /**
     * Only a successful load sets this, so reading it earlier throws
     * UninitializedPropertyAccessException; a failed reload keeps the previous pin.
     */
    private lateinit var pin: SchedulePinterest

    override val displayAsset: ScheduleAsset?
        get() = pin.displayAsset

    override val isVideo: Boolean
        get() = pin.isVideo

    override var description: String?
        get() = pin.description
        set(value) {
            pin.description = value
        }

    override var title: String?
        get() = pin.title
        set(value) {
            pin.title = value
        }

    /**
     * Exposed as url but stored in the pin's sourceUrl field.
     */
    override var url: String?
        get() = pin.sourceUrl
        set(value) {
            pin.sourceUrl = value
        }

    override var board: PinterestBoard?
        get() = pin.board
        set(value) {
            pin.board = value
        }

    override var scheduleDate: Date?
        get() = pin.scheduleDate
        set(value) {
            pin.scheduleDate = value
        }

    override val error: String?
        get() = pin.pinterestError

    override fun load(cb: (LoadResult) -> Unit) {
        PinterestManager.getInstance()
            .fetchPin(account, scheduleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The pin is cached before the callback runs, so the callback and later
                    // getters see the fetched pin.
                    pin = it
                    cb(LoadResult(pin))
                },
                { e -> cb(LoadResult(null, e)) }
            )
    }

    /**
     * The setters above only change the cached pin; nothing reaches the server until save sends
     * pin.asUpdate().
     */
    override fun save(cb: (SaveResult) -> Unit) {
        PinterestManager
            .getInstance()
            .updatePin(account, pin.asUpdate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The callback gets the local pin, not a server response, and runs before
                    // trackEdits is applied to that pin.
                    cb(SaveResult(pin))
                    pin.trackEdits()
                },
                { e -> cb(SaveResult(null, e)) }
            )
    }

    /**
     * On success the callback gets the same local pin, which stays cached after deletion.
     */
    override fun delete(cb: (DeleteResult) -> Unit) {
        PinterestManager
            .getInstance()
            .deletePin(account, pin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    cb(DeleteResult(pin))
                },
                { e -> cb(DeleteResult(null, e)) }
            )
    }
}
