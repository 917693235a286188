/*
 * Creates the reels import view model with three use cases, for loading posts, fetching media and
 * importing it, each built on the repository given to the factory.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.planogram.instagramimport.reels.repository.InstagramImportRepository
import am.planogr.planogram.instagramimport.reels.usecases.FetchMedia
import am.planogr.planogram.instagramimport.reels.usecases.ImportMedia
import am.planogr.planogram.instagramimport.reels.usecases.LoadPosts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InstagramImportViewModelFactory(
    private val repository: InstagramImportRepository
) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass names, an InstagramImportViewModel comes back, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InstagramImportViewModel.create(
            loadPosts = LoadPosts(repository),
            fetchMedia = FetchMedia(repository),
            importMedia = ImportMedia(repository)
        ) as T
    }
}
