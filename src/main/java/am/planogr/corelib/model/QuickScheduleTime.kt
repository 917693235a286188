/*
 * Holds one weekly schedule slot with its display flags, and matches it against a QuickSchedule
 * either by id or by day and time.
 */
package am.planogr.corelib.model

import am.planogr.corelib.extensions.minutesOfDay

import com.talsalio.shared.data.AccountType

import java.util.Date

data class QuickScheduleTime(
    val id: Long,
    var dayOfWeek: Int,
    var time: Date,
    val recommended: Boolean = false,
    val recommender: AccountType? = AccountType.instagram,
    val scheduled: Boolean = false,
    val selected: Boolean = false,
    val selectable: Boolean = true,
    val editing: Boolean = false
) {
    /**
     * Only slots that are not recommended can be deleted, and only while editing, so a recommended
     * slot stays fixed even in edit mode.
     */
    val deletable = !recommended && editing

    // Same schedule id, or the same day and minute of day
    fun isSame(qs: QuickSchedule): Boolean {
        // Because && binds tighter than ||, a matching id alone is enough; otherwise both the
        // minute and the day must agree.
        return id == qs.qsId || time.minutesOfDay == qs.qsTime && dayOfWeek == qs.dayOfWeek
    }
}
