/*
 * Handles a tap on an account list entry. A social account is switched to through the view model's
 * switch flow, whose states AccountSelectionViewModelSwitchToAccountStateCollector turns into
 * dialogs. A workspace entry shows an upgrade dialog on a legacy plan, toggles edit mode, or
 * activates the workspace when it has channels.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData

/**
 * Switches to the selected social account, or activates/edits the selected workspace.
 */
internal class AccountSelectionViewModelSwitchToAccount(
  private val account: AccountListData.Account,
  private val receiver: AccountSelectionViewModel,
) {
  public suspend fun run() {
    when {
      account.account != null -> {
        // An entry whose account or workspace has no id ends the call without any effect.
        val id = account.account.id ?: return
        val flow = receiver.switchAccount(id)
        flow.collect(AccountSelectionViewModelSwitchToAccountStateCollector(receiver))
      }

      account.workspace != null -> {
        val id = account.workspace.id?.toInt() ?: return
        // Branches are tried in order: legacy plan, then edit mode, then activation, so a
        // workspace without channels opens in edit mode.
        when {
          receiver.isLegacyPlan() -> {
            receiver.emitEffect(AccountSelectionEffect.ShowUpgradeFromLegacyPlanDialog)
          }
          receiver.lastState.editMode != null -> {
            receiver.toggleEditMode(AccountSelectionEditMode.Workspace(account.workspace))
          }
          account.workspace.isChannelsPresent -> {
            receiver.setWorkspaceActive(id).collect(AccountSelectionViewModelSwitchToAccountWorkspaceCollector(receiver))
          }
          else -> {
            receiver.toggleEditMode(AccountSelectionEditMode.Workspace(account.workspace))
          }
        }
      }
    }
  }
}
