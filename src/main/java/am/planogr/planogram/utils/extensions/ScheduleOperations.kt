/*
 * Swaps sort orders between schedules and packs schedule ids into a Merge request. The
 * @file:JvmName annotation gives Java callers the ScheduleOperations class name.
 */
@file:JvmName("ScheduleOperations")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.Merge
import am.planogr.corelib.model.Schedule

internal fun List<Schedule>.swapSortOrder(): List<Schedule> {
    return when {
        // Only a list of exactly two is swapped, and any other size comes back unchanged; the
        // isEmpty check is already covered by the size check.
        this.isEmpty() || this.size != 2 -> this
        else -> {
            val (fSort, lSort) = first().sortOrder to last().sortOrder
            // apply changes the existing Schedule objects in place, so the caller's list sees the
            // swapped orders as well.
            listOf(first().apply { sortOrder = lSort }, last().apply { sortOrder = fSort })
        }
    }
}

internal fun List<Schedule>.swapSortOrderOf(from: Schedule, to: Schedule): List<Schedule> {
    val (fSort, tSort) = from.sortOrder to to.sortOrder
    // Matches by id; if from and to share an id, the first branch wins and that item gets to's
    // order.
    return this.map { if (it.id == from.id) it.apply { sortOrder = tSort } else if (it.id == to.id) it.apply { sortOrder = fSort } else it }
}

internal fun List<Schedule>.getMergeData(isDraft: Boolean = false, isStory: Boolean = false): Merge {
    // Ids keep the list's order.
    return Merge(isDraft, isStory, this.map { it.id })
}
