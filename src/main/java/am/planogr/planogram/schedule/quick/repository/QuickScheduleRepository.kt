/*
 * Declares the quick-schedule store for one social account: business and token flags, the active
 * schedule type, whether recommended times are on, the current day and the selected or in-flight
 * entry. Loads report back through LoadResult callbacks. Adds, updates and deletes change the held
 * schedule locally, and saveQuickSchedule reports through a SaveResult callback.
 */
package am.planogr.planogram.schedule.quick.repository

import am.planogr.corelib.model.PostedSchedule
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.planogram.architecture.DeleteResult
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.architecture.SaveResult

import com.talsalio.shared.data.AccountType

import java.util.Date

interface QuickScheduleRepository {
    fun setIsBusiness(biz: Boolean)
    fun isBusiness(): Boolean
    fun setQuickScheduleType(type: QuickScheduleType)
    fun getQuickScheduleType(): QuickScheduleType
    fun isTokenValid(): Boolean
    fun setTokenValid(valid: Boolean)
    fun getRecommender(): AccountType
    fun isRecommendationsEnabled(): Boolean
    fun enableRecommendedTimes(enabled: Boolean)
    fun enableRecommendationsAndReload(cb: (LoadResult) -> Unit)
    fun getPostedSchedule(): List<PostedSchedule>
    /**
     * A null date returns entries for every weekday, and a non-null date returns only that date's
     * weekday.
     */
    fun getUserQuickSchedule(date: Date? = null): List<QuickSchedule>
    fun getRecommendedQuickSchedule(date: Date? = null): List<QuickSchedule>
    /**
     * Passing null clears the selection.
     */
    fun selectQuickScheduleTime(qs: QuickScheduleTime?)
    fun getCurrentDay(): Date
    fun getSelectedQuickSchedule(): QuickSchedule?
    fun deleteQuickSchedule(qs: QuickScheduleTime, cb: (DeleteResult) -> Unit)
    fun addQuickSchedule(date: Date)
    fun updateQuickSchedule(qs: QuickScheduleTime)
    fun saveQuickSchedule(cb: (SaveResult) -> Unit)
    fun getModifyingQuickSchedule(): QuickSchedule?
    fun setQuickScheduleModificationInFlight(qs: QuickScheduleTime)
    /**
     * The refresh flag and type are forwarded by the caller, and enableRecommendationsAndReload
     * calls this with refresh set to true.
     */
    fun loadQuickSchedules(initialDate: Date, refresh: Boolean, type: QuickScheduleType, cb: (LoadResult) -> Unit)
    fun loadScheduledPosts()
}
