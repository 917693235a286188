/*
 * Supports the carousel list with a DiffUtil callback, a QuickSchedule-to-QuickScheduleTime mapper
 * that dates each slot, and a lookup of the first selectable position.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.extensions.toDateFromMidnight
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleTime

import androidx.recyclerview.widget.DiffUtil

import com.talsalio.shared.data.AccountType
import com.talsalio.shared.extensions.isInstagram

import java.util.Date

/**
 * Toggling selected, scheduled or selectable changes identity, so DiffUtil sees a removal plus an
 * insertion rather than a change.
 */
val QUICK_SCHEDULE_DIFF: DiffUtil.ItemCallback<QuickScheduleTime> = object : DiffUtil.ItemCallback<QuickScheduleTime>() {
  override fun areItemsTheSame(oldItem: QuickScheduleTime, newItem: QuickScheduleTime): Boolean {
    return oldItem.dayOfWeek == newItem.dayOfWeek && oldItem.time == newItem.time &&
      oldItem.selected == newItem.selected && oldItem.scheduled == newItem.scheduled && oldItem.selectable == newItem.selectable
  }

  override fun areContentsTheSame(oldItem: QuickScheduleTime, newItem: QuickScheduleTime): Boolean {
    return oldItem == newItem
  }
}

fun QuickSchedule.forUi(currentDay: Date?, selected: Boolean = false, user: Boolean,
    recommender: AccountType): QuickScheduleTime {
  val now = currentDay ?: Date()
  val time = if (recommender.isInstagram()) {
    qsTime.toDateFromMidnight(now)
  } else qsTime.toDateFromMidnight(now)
  // The last argument is true only when the computed time lies after a fresh Date() taken at call
  // time, not after currentDay.
  return QuickScheduleTime(qsId, dayOfWeek, time, !user, recommender, false, selected,
      time.after(Date()))
}

// Index of the first selectable time, or 0 when none is selectable
fun List<QuickScheduleTime>.nextAvailableTime(): Int {
  // indexOfFirst yields -1 when nothing matches, including on an empty list, and max clamps that
  // to 0; for selectable flags false, true the result is 1.
  return Math.max(indexOfFirst { it.selectable }, 0)
}
