package am.planogr.planogram.accounts.ui

import am.planogr.corelib.model.Workspace
import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes the sheet once a workspace became active, or shows an error when none was returned.
 */
internal class AccountSelectionViewModelSwitchToAccountWorkspaceCollector(
  private val receiver: AccountSelectionViewModel,
) : FlowCollector<Workspace?> {
  override suspend fun emit(value: Workspace?) {
    // Hidden on every emission, whether or not a workspace came back.
    receiver.emitEffect(AccountSelectionEffect.HideProgressDialog)

    // A null workspace keeps the sheet open under an error dialog.
    if (value != null) {
      receiver.emitEffect(AccountSelectionEffect.CloseSheet)
    } else {
      receiver.emitEffect(AccountSelectionEffect.ShowSwitchAccountErrorDialog)
    }
  }
}
