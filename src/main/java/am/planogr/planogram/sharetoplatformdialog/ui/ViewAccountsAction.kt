/*
 * Click callback that sends the ViewAccountsPage event to the dialog's view model for processing.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

internal class ViewAccountsAction(
    private val viewModel: ShareToPlatformDialogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.process(ShareToPlatformDialogEvent.ViewAccountsPage)
    }
}
