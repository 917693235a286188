/*
 * Builds BookmarkDetailViewModel for a ViewModelProvider, creating its three use cases over one
 * shared repository and passing the optional bookmark being edited.
 */
package am.planogr.planogram.videoplatformbookmark.detail

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository
import am.planogr.planogram.videoplatformbookmark.usecases.DeleteUserMediaAssetUseCase
import am.planogr.planogram.videoplatformbookmark.usecases.GetAndSaveBookmarkUseCase
import am.planogr.planogram.videoplatformbookmark.usecases.GetBookmarkPreviewUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BookmarkDetailViewModelFactory(private val repository: BookmarkRepository,
                                     private val bookmark: UserMediaAsset?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; the view model is cast to the requested type.
        return BookmarkDetailViewModel(bookmark,
            DeleteUserMediaAssetUseCase(repository),
            GetAndSaveBookmarkUseCase(repository),
            GetBookmarkPreviewUseCase(repository)) as T
    }
}
