/*
 * Turns each account-removal state into one-shot effects on the view model. Every state except
 * InProgress hides the progress dialog, and InProgress shows it with the unlinking text. Failures
 * then show an error dialog. Success asks the screen to refresh and announce the unlink. It then
 * reloads when the view model was editing a workspace; otherwise it closes the sheet if no
 * accounts remain, or else calls toggleEditMode with the Account mode.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountRemovalState
import kotlinx.coroutines.flow.FlowCollector

internal class UnlinkResultCollector(private val viewModel: AccountSelectionViewModel) : FlowCollector<AccountRemovalState> {

    override suspend fun emit(value: AccountRemovalState) {
        when (value) {
            is AccountRemovalState.FailedWithStringRes -> {
                viewModel.emitEffect(AccountSelectionEffect.HideProgressDialog)
                viewModel.emitEffect(
                    AccountSelectionEffect.DisplayDialogWithRes(
                        titleRes = R.string.error,
                        messageRes = value.errorMessageRes,
                        okLabel = R.string.ok
                    )
                )
            }

            is AccountRemovalState.FailedWithString -> {
                viewModel.emitEffect(AccountSelectionEffect.HideProgressDialog)
                viewModel.emitEffect(
                    AccountSelectionEffect.DisplayDialogWithString(
                        titleRes = R.string.error,
                        message = value.errorMessage ?: "",
                        okLabel = R.string.ok
                    )
                )
            }

            // Cancelling only removes the progress dialog and shows no message.
            AccountRemovalState.Cancelled -> {
                viewModel.emitEffect(AccountSelectionEffect.HideProgressDialog)
            }

            AccountRemovalState.InProgress -> {
                viewModel.emitEffect(AccountSelectionEffect.ShowProgressDialog(stringResId = R.string.unlinking))
            }

            is AccountRemovalState.Success -> {
                // The progress dialog is hidden before the refresh and link-or-unlink
                // notifications are sent, so it is closed by the time the screen reacts to them.
                viewModel.emitEffect(AccountSelectionEffect.HideProgressDialog)
                viewModel.emitEffect(AccountSelectionEffect.RefreshContentNotify)
                viewModel.emitEffect(
                    AccountSelectionEffect.TriggerLinkOrUnlinkNotify(value.accountType, R.string.unlinked)
                )
                // The branch is chosen from the view model's last state at the moment removal
                // succeeds, not from the mode in force when the unlink began.
                when (viewModel.lastState.editMode) {
                    is AccountSelectionEditMode.Workspace -> {
                        viewModel.refresh()
                    }
                    else -> {
                        // Close the sheet once the last account is gone
                        if (viewModel.getAccounts().isEmpty()) {
                            // The account list is read again after removal, so an empty list means
                            // the account just removed was the last one.
                            viewModel.emitEffect(AccountSelectionEffect.CloseSheet)
                        } else {
                            viewModel.toggleEditMode(AccountSelectionEditMode.Account)
                        }
                    }
                }
            }
        }
    }
}
