/*
 * Grid actions on schedules that report progress and results through a callback rather than a
 * return value.
 */
package am.planogr.planogram.grid.repository

import am.planogr.corelib.model.Schedule

interface GridInteractionRepository {

    fun delete(schedules: List<Schedule>, callback: (DeleteState) -> Unit)

    fun merge(schedules: List<Schedule>, callback: (MergeState) -> Unit)

    fun swap(schedules: List<Schedule>, callback: (SwapState) -> Unit)

    fun undo()
}
