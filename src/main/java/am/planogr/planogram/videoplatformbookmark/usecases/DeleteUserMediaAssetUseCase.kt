/*
 * Forwards a request to delete a user media asset by id to the bookmark repository, passing the
 * callback through unchanged.
 */
package am.planogr.planogram.videoplatformbookmark.usecases

import am.planogr.planogram.videoplatformbookmark.repository.BookmarkRepository

class DeleteUserMediaAssetUseCase(
    private val repository: BookmarkRepository,
) {
    operator fun invoke(userMediaAssetId: Int?, callback: (Boolean?, Throwable?) -> Unit) {
        repository.deleteUserMediaAsset(userMediaAssetId, callback)
    }
}
