/*
 * Hands a URL, notes and a platform account id to the bookmark repository. The callback's two
 * nullable parameters carry the resulting UserMediaAsset and any error.
 */
package am.planogr.planogram.videoplatformbookmark.usecases

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository

class GetAndSaveBookmarkUseCase(
    private val repository: BookmarkRepository,
) {
    operator fun invoke(
        url: String,
        notes: String,
        platformAccountId: String,
        callback: (UserMediaAsset?, Throwable?) -> Unit
    ) {
        repository.getAndSaveBookmark(url, notes, platformAccountId, callback)
    }
}
