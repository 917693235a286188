/*
 * Click handler that sends CancelUpload to the view model while loading is in progress, and
 * DismissDialog otherwise.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

internal class CancelOrDismissAction(
    private val loadingInProgress: Boolean,
    private val viewModel: ShareToPlatformDialogViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed at construction, so a new instance is needed when it changes.
        if (loadingInProgress) {
            viewModel.process(ShareToPlatformDialogEvent.CancelUpload)
        } else {
            viewModel.process(ShareToPlatformDialogEvent.DismissDialog)
        }
    }
}
