/*
 * Builds the bookmark view model for a ViewModelProvider, giving it one source per tab over the
 * same repository with a limit of 10, which the view model then copies into its pagers.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkTab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BookmarkViewModelFactory(
    private val repository: BookmarkRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: whatever type is asked for, a BookmarkViewModel is returned cast
     * to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BookmarkViewModel.create(
            allSource = BookmarkSource(repository, 10, BookmarkTab.ALL),
            soundSource = BookmarkSource(repository, 10, BookmarkTab.SOUND),
            videoSource = BookmarkSource(repository, 10, BookmarkTab.VIDEO)
        ) as T
    }
}
