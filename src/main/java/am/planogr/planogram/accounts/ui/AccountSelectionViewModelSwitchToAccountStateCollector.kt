/*
 * Maps each switch state to UI effects: InProgress shows a progress dialog and every other state
 * hides it. Success also closes the sheet, while Failed records the reason's localized message in
 * state.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountSwitchState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Translates account switch progress into UI effects and state.
 */
internal class AccountSelectionViewModelSwitchToAccountStateCollector(
  private val receiver: AccountSelectionViewModel,
) : FlowCollector<AccountSwitchState> {
  override suspend fun emit(value: AccountSwitchState) {
    when (value) {
      // Cancelled only hides the dialog, leaving the sheet open and state unchanged.
      AccountSwitchState.Cancelled -> {
        receiver.emitEffect(AccountSelectionEffect.HideProgressDialog)
      }
      AccountSwitchState.InProgress -> {
        receiver.emitEffect(AccountSelectionEffect.ShowProgressDialog(R.string.switching_accounts))
      }
      AccountSwitchState.Success -> {
        receiver.emitEffect(AccountSelectionEffect.HideProgressDialog)
        receiver.emitEffect(AccountSelectionEffect.CloseSheet)
      }
      is AccountSwitchState.Failed -> {
        receiver.emitEffect(AccountSelectionEffect.HideProgressDialog)
        // Unlike Success, a failure keeps the sheet open and stores the message as the failure
        // reason.
        receiver.setState {
          copy(accountChangeFailedReason = value.reason.localizedMessage)
        }
      }
    }
  }
}
