/*
 * Supplies the dialog view model to ViewModelProvider, passing the video URL and the repository
 * through to ShareToPlatformDialogViewModel.create.
 */
package am.planogr.planogram.sharetoplatformdialog.ui

import am.planogr.planogram.sharetoplatformdialog.repository.ShareToPlatformDialogRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareToPlatformDialogViewModelFactory(
    private val videoUrl: String,
    private val repository: ShareToPlatformDialogRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request returns the dialog view model cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ShareToPlatformDialogViewModel.create(videoUrl, repository) as T
}
