package am.planogr.planogram.accounts.ui

/**
 * Reloads workspaces (or social sets, when enabled) and the plan into the view model.
 */
internal class AccountSelectionViewModelRefreshData(
  private val receiver: AccountSelectionViewModel,
) {
  public suspend fun run() {
    if (!receiver.lastState.isSocialSetsEnabled) {
      // A null load result keeps the previous workspaces and plan.
      receiver.loadWorkspaces()?.let {
        receiver.workspaces = it.workspaces
        receiver.plan = it.plan
      }
    } else {
      receiver.loadSocialSets()?.let {
        receiver.socialSets = it.socialSets
        // Social sets lacking a workspace are dropped; a null list leaves workspaces null.
        receiver.workspaces = it.socialSets?.mapNotNull { social -> social.workspace }
        receiver.plan = it.plan
      }
    }
  }
}
