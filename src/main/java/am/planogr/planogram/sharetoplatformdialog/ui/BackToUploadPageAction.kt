/*
 * A callable that tells the view model to return the dialog to the upload page.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

class BackToUploadPageAction(
    private val viewModel: ShareToPlatformDialogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.process(ShareToPlatformDialogEvent.BackToUploadPage)
    }
}
