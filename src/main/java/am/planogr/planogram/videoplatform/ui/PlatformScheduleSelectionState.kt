/*
 * Holds one grid state per tab, and each starts empty. The view model puts a new paging flow and
 * new loading flags into a tab by copying the whole state with that tab's grid replaced.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.model.PlatformSchedule
import com.talsalio.android.arch.PGViewState

data class PlatformScheduleSelectionState(
	val completedGridState: GridState<PlatformSchedule> = GridState(),
	val scheduledGridState: GridState<PlatformSchedule> = GridState(),
	val draftsGridState: GridState<PlatformSchedule> = GridState(),
	val failedGridState: GridState<PlatformSchedule> = GridState(),
	val allGridState: GridState<PlatformSchedule> = GridState()
): PGViewState
