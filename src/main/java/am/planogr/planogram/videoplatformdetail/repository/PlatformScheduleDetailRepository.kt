/*
 * Declares callback-based operations for platform schedule details: saving a media asset, loading
 * a bookmark preview, updating a schedule's notification and deleting a schedule. Each callback
 * takes a nullable result and a nullable Throwable.
 */
package am.planogr.planogram.videoplatformdetail.repository

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.UserMediaAsset

interface PlatformScheduleDetailRepository {

    fun saveUserMediaAsset(
        userMediaAsset: UserMediaAsset,
        callback: (UserMediaAsset?, Throwable?) -> Unit
    )

    fun getBookmarkPreview(
        url: String,
        callback: (BookmarkPreview?, Throwable?) -> Unit
    )

    fun updatePlatformScheduleNotification(
        platformSchedule: PlatformSchedule,
        callback: (PlatformSchedule?, Throwable?) -> Unit,
    )

    fun deletePlatformSchedule(
        platformSchedule: PlatformSchedule,
        unscheduleOnly: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    )

}
