/*
 * Keeps one account's quick-schedule state in memory: the last QuickScheduleResult, the current
 * day, the selected and in-flight entries, and pending add, edit and delete lists. Reads filter
 * qsResult by weekday and keep one entry per (dayOfWeek, qsTime) pair. Each add, update or delete
 * builds a new list, assigns it back to qsResult.quickSchedule and records the change in a pending
 * list. Subclasses supply loading, saving and loadScheduledPosts, and they fill qsResult and
 * loadedSchedules.
 */
package am.planogr.planogram.schedule.quick.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.extensions.UniqueIdGenerator
import am.planogr.corelib.extensions.Weekday
import am.planogr.corelib.extensions.dayOfWeek
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.minutesOfDay
import am.planogr.corelib.extensions.replace
import am.planogr.corelib.extensions.startOfWeek
import am.planogr.corelib.extensions.weekday
import am.planogr.corelib.model.PostedSchedule
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleRecommendedToggleRequest
import am.planogr.corelib.model.QuickScheduleResult
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult

import android.content.Context

import com.talsalio.shared.data.AccountType

import java.util.Date

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

abstract class QuickScheduleRepositoryImpl(open val context: Context, open val account: SocialAccount?): QuickScheduleRepository {

    protected val loadedSchedules = mutableListOf<PostedSchedule>()
    protected var recommendationsEnabled = false


    /**
     * Fixed at construction, and it falls back to instagram when there is no account.
     */
    private val activeType: AccountType = account?.type ?: AccountType.instagram
    private var isBusiness: Boolean = account?.isBusiness ?: false
    private var quickScheduleType: QuickScheduleType = QuickScheduleType.Unknown
    /**
     * Stays null until a subclass assigns it, so reads return empty lists, null or false.
     */
    protected var qsResult: QuickScheduleResult? = null
    private var currentDay: Date? = null

    private var selected: QuickSchedule? = null
    private var editing: QuickSchedule? = null

    /**
     * Pending changes since the last load, for a subclass's save to send.
     */
    protected val adds: MutableList<QuickSchedule> = mutableListOf()
    protected val edits: MutableList<QuickSchedule> = mutableListOf()
    protected val deletes: MutableList<QuickSchedule> = mutableListOf()

    override fun isBusiness() = isBusiness

    override fun setIsBusiness(biz: Boolean) {
        this.isBusiness = biz
    }

    /**
     * Non-business accounts always count as valid; business accounts need a loaded result whose
     * bestTimes flag is set.
     */
    override fun isTokenValid(): Boolean {
        return if (!this.isBusiness())
            true
        else
            qsResult?.bestTimes?.isValidFacebookToken ?: false
    }

    /**
     * Rebuilds the result by copying, and it does nothing when qsResult or bestTimes is null.
     */
    override fun setTokenValid(valid: Boolean) =
        run { qsResult = qsResult?.copy(bestTimes = qsResult?.bestTimes?.copy(isValidFacebookToken = valid)) }

    override fun getRecommender(): AccountType = this.activeType

    /**
     * All three must hold, so enabling recommendations on a non-business account still yields
     * false.
     */
    override fun isRecommendationsEnabled(): Boolean = recommendationsEnabled && isBusiness() && isTokenValid()
    override fun enableRecommendedTimes(enabled: Boolean) = run { recommendationsEnabled = enabled }

    /**
     * Always asks the server to turn recommendations on. On success it reloads with refresh set to
     * true, from the start of the week holding the current day or, if none is set, today. Errors
     * go to cb as LoadResult(error).
     */
    override fun enableRecommendationsAndReload(cb: (LoadResult) -> Unit) {
        ApiRouter.toggleBestTimesToPost(
            account?.id,
            QuickScheduleRecommendedToggleRequest(true)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadQuickSchedules((currentDay ?: now).startOfWeek(), true, quickScheduleType, cb) }
                ,
                { error -> cb(LoadResult(error = error)) }
                )

    }


    override fun setQuickScheduleType(type: QuickScheduleType) = run { quickScheduleType = type }
    override fun getQuickScheduleType(): QuickScheduleType = quickScheduleType
    /**
     * Compares qs.dayOfWeek, mapped through Weekday.fromPosition, with the date's weekday.
     */
    private fun filterByDayOfWeek(qs: QuickSchedule, date: Date): Boolean =
        Weekday.fromPosition(qs.dayOfWeek) == date.weekday

    /**
     * Matches on minute of day plus day of week, and the user's own entries win. Recommended times
     * are used only when the raw recommendationsEnabled flag is set, without the business or token
     * checks.
     */
    protected fun updateSelected(date: Date) {
        val result = qsResult?.quickSchedule?.firstOrNull { it.qsTime == date.minutesOfDay && it.dayOfWeek == date.dayOfWeek }
        if (result != null)
            selected = result
        else {
            selected = if (recommendationsEnabled)
                qsResult?.bestTimes?.schedule
                    ?.firstOrNull { it.qsTime == date.minutesOfDay && it.dayOfWeek == date.dayOfWeek } else null
        }
    }

    override fun getPostedSchedule(): List<PostedSchedule> = loadedSchedules

    /**
     * A non-null date also becomes the current day, and distinctBy keeps the first entry for each
     * (dayOfWeek, qsTime).
     */
    override fun getUserQuickSchedule(date: Date?): List<QuickSchedule> {
        if (date != null)
            currentDay = date
        return qsResult?.quickSchedule
            ?.filter { date == null || filterByDayOfWeek(it, date) }
            ?.distinctBy { Tuple2(it.dayOfWeek, it.qsTime) }
            ?: emptyList()
    }

    override fun getRecommendedQuickSchedule(date: Date?): List<QuickSchedule> {
        if (date != null)
            currentDay = date
        return qsResult?.bestTimes?.schedule
            ?.filter { date == null || filterByDayOfWeek(it, date) }
            ?.distinctBy { Tuple2(it.dayOfWeek, it.qsTime) }
            ?: emptyList()
    }

    override fun selectQuickScheduleTime(qs: QuickScheduleTime?) {

        // Cleared first, so a null argument or no match leaves nothing selected; user entries are
        // searched before recommended ones.
        selected = null
        qs?.let {
            selected = qsResult?.quickSchedule?.firstOrNull { qs.isSame(it) } ?:
                    qsResult?.bestTimes?.schedule?.firstOrNull { qs.isSame(it) }
        }
    }

    override fun getCurrentDay(): Date = currentDay ?: now

    override fun getSelectedQuickSchedule(): QuickSchedule? = selected

    override fun deleteQuickSchedule(qs: QuickScheduleTime, cb: (DeleteResult) -> Unit) {

        var success = false
        // With no matching entry, the callback still runs, with success set to false.
        val existing = qsResult?.quickSchedule?.firstOrNull { qs.isSame(it) }
        if (existing != null) {
            // Removes from a copy and assigns it back. An entry still pending in adds leaves adds
            // but is also recorded in deletes.
            qsResult?.quickSchedule?.toMutableList()?.apply {
                if (remove(existing)) {
                    if (adds.contains(existing)) {
                        adds.remove(existing)
                    }
                    deletes.add(existing)
                }
                qsResult?.quickSchedule = this
            }
            // Success means the new list no longer holds the entry.
            success = qsResult?.quickSchedule?.contains(existing) == false
        }
        cb(DeleteResult(Tuple2(qs, success)))
    }

    override fun addQuickSchedule(date: Date) {
        // The generated id is cut to Int with toInt(), and minutesOfDay fills both the second and
        // fourth arguments.
        val qs = QuickSchedule(UniqueIdGenerator.get().toInt(), date.minutesOfDay, date.dayOfWeek, date.minutesOfDay)
        val list = qsResult?.quickSchedule?.toMutableList()
        // Duplicates are checked only against pending adds, not against loaded entries.
        if (!adds.any { it.dayOfWeek == qs.dayOfWeek && it.qsTime == qs.qsTime }) {
            adds.add(qs)
            list?.add(qs)
        }
        // Nothing is stored when qsResult is null; a null list becomes an empty one.
        qsResult?.quickSchedule = list ?: emptyList()
    }

    override fun updateQuickSchedule(qs: QuickScheduleTime) {
        val existing = qsResult?.quickSchedule?.find { qs.isSame(it) }
        if (existing != null) {
            // Each update appends to edits, so repeated edits of one entry add several records.
            val updated = existing.copyThis(qs)
            edits.add(updated)
            qsResult?.apply {
                quickSchedule = quickSchedule?.replace(updated) { it == existing } ?: emptyList()
            }
        }
    }

    override fun getModifyingQuickSchedule() = editing
    override fun setQuickScheduleModificationInFlight(qs: QuickScheduleTime) {
        // Set to null when nothing matches qs.
        editing = qsResult?.quickSchedule?.find { qs.isSame(it) }
    }

    /**
     * Copies the receiver, lets the block mutate the copy and returns it, so the original list is
     * left as it was.
     */
    fun <T> List<T>.copy(mutatorBlock: (MutableList<T>) -> Unit): List<T> {
        val items = toMutableList()
        mutatorBlock(items)
        return items
    }

}
