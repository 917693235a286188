/*
 * Click handler that forwards an Upload event to the view model on each call.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

internal class UploadAction(
    private val viewModel: ShareToPlatformDialogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.process(ShareToPlatformDialogEvent.Upload)
    }
}
