/*
 * Merge progress, where success carries the schedule returned by the merge call.
 */
package am.planogr.planogram.grid.repository

import am.planogr.corelib.model.Schedule

sealed class MergeState {
    object InProgress : MergeState()
    data class Success(val schedule: Schedule) : MergeState()
    data class Error(val throwable: Throwable) : MergeState()
}
