/*
 * Builds the schedule selection view model for one workspace. Each of the five tabs gets its own
 * ScheduleSource template with the same workspace id and repository and a limit of 10. The view
 * model copies these three values into every new source it creates.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.videoplatform.repository.PlatformScheduleSelectionRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlatformScheduleSelectionViewModelFactory(
	private val workspaceId: Int,
	private val repository: PlatformScheduleSelectionRepository
) : ViewModelProvider.Factory {

	/**
	 * The cast is unchecked because this factory returns a PlatformScheduleSelectionViewModel
	 * whatever modelClass is requested.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T =
		PlatformScheduleSelectionViewModel.create(
			scheduledSource = ScheduleSource(
				workspaceId = workspaceId,
				repository = repository,
				limit = 10
			),
			completedSource = ScheduleSource(
				workspaceId = workspaceId,
				repository = repository,
				limit = 10
			),
			draftsSource = ScheduleSource(
				workspaceId = workspaceId,
				repository = repository,
				limit = 10
			),
			failedSource = ScheduleSource(
				workspaceId = workspaceId,
				repository = repository,
				limit = 10
			),
			allSource = ScheduleSource(
				workspaceId = workspaceId,
				repository = repository,
				limit = 10
			)
		) as T
}
