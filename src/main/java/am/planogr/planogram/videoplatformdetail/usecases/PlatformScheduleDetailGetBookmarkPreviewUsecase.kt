/*
 * Asks the detail repository for the bookmark preview of a url and passes its callback straight
 * through.
 */
package am.planogr.planogram.videoplatformdetail.usecases

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository

class PlatformScheduleDetailGetBookmarkPreviewUsecase(
    private val repository: PlatformScheduleDetailRepository,
) {
    operator fun invoke(url: String, callback: (BookmarkPreview?, Throwable?) -> Unit) {
        repository.getBookmarkPreview(url, callback)
    }
}
