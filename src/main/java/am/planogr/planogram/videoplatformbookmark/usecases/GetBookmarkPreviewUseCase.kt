/*
 * Fetches a bookmark preview for a URL by delegating to the bookmark repository. The callback's
 * two nullable parameters carry the preview and any error.
 */
package am.planogr.planogram.videoplatformbookmark.usecases

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository

class GetBookmarkPreviewUseCase(
    private val repository: BookmarkRepository,
) {
    operator fun invoke(url: String, callback: (BookmarkPreview?, Throwable?) -> Unit) {
        repository.getBookmarkPreview(url, callback)
    }
}
