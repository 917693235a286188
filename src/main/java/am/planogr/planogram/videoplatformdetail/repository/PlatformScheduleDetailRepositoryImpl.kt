/*
 * Implements the schedule detail repository on the GatewayManager singleton by adapting each
 * Response listener into a (result, error) callback: success passes the result with a null error,
 * and failure passes null with the Throwable. Deleting a schedule chains two gateway calls, the
 * schedule first and then, unless only unscheduling, the media asset of its first schedule asset.
 */
package am.planogr.planogram.videoplatformdetail.repository

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.BookmarkPreview
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleNotificationInput
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetInput

class PlatformScheduleDetailRepositoryImpl : PlatformScheduleDetailRepository {

    override fun saveUserMediaAsset(
        userMediaAsset: UserMediaAsset,
        callback: (UserMediaAsset?, Throwable?) -> Unit
    ) {
        GatewayManager.getInstance().updateUserMediaAsset(
            UserMediaAssetInput(userMediaAsset),
            object : Response<UserMediaAsset> {
                override fun onSuccess(result: UserMediaAsset?) {
                    callback(result, null)
                }

                override fun onFailure(t: Throwable) {
                    callback(null, t)
                }
            })
    }

    override fun getBookmarkPreview(url: String, callback: (BookmarkPreview?, Throwable?) -> Unit) {
        GatewayManager.getInstance()
            .getBookmarkPreview(url, object : Response<BookmarkPreview> {
                override fun onSuccess(result: BookmarkPreview?) {
                    callback(result, null)
                }

                override fun onFailure(t: Throwable) {
                    callback(null, t)
                }
            })
    }

    override fun updatePlatformScheduleNotification(
        platformSchedule: PlatformSchedule,
        callback: (PlatformSchedule?, Throwable?) -> Unit
    ) {
        GatewayManager.getInstance()
            .updatePlatformScheduleNotification(
                PlatformScheduleNotificationInput(platformSchedule),
                object : Response<PlatformSchedule> {
                    override fun onSuccess(result: PlatformSchedule?) {
                        callback(result, null)
                    }

                    override fun onFailure(t: Throwable) {
                        callback(null, t)
                    }
                }
            )
    }

    override fun deletePlatformSchedule(
        platformSchedule: PlatformSchedule,
        unscheduleOnly: Boolean,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val scheduleId = platformSchedule.id
        // Only the first schedule asset is used; no assets, an empty list or a missing media asset
        // all give null, which deleteUserMediaAsset reports as an error.
        val assetId = platformSchedule.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.id

        // A schedule id of -1 means only the media asset gets deleted
        if (scheduleId == -1) {
            // The asset deletion's result goes straight to the caller here, whatever
            // unscheduleOnly says.
            deleteUserMediaAsset(assetId, callback)
        } else {
            // The asset is only touched after the schedule deletion reports true; false or null,
            // including from a null id, is passed on with its Throwable, leaving the asset in
            // place.
            deletePlatformSchedule(scheduleId) { deleted: Boolean?, throwable: Throwable? ->
                if (deleted == true) {
                    // Example: unscheduleOnly false and a successful schedule delete lead to a
                    // second gateway call whose result the caller sees; with unscheduleOnly true
                    // the caller gets (true, null).
                    if (!unscheduleOnly)
                        deleteUserMediaAsset(assetId, callback)
                    else
                        callback(deleted, null)
                } else
                    callback(deleted, throwable)
            }
        }
    }

    /**
     * A null id fails fast with a synthetic Throwable and no gateway request, so the callback
     * still runs.
     */
    private fun deleteUserMediaAsset(assetId: Int?, callback: (Boolean?, Throwable?) -> Unit) {
        if (assetId == null) {
            callback(null, Throwable("id is null"))
            return
        }
        GatewayManager.getInstance()
            .deleteUserMediaAsset(assetId, object : Response<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    callback(result, null)
                }

                override fun onFailure(t: Throwable) {
                    callback(null, t)
                }
            })
    }

    /**
     * Same null guard as deleteUserMediaAsset; the gateway call always gets true as its second
     * argument, independent of the public unscheduleOnly flag.
     */
    private fun deletePlatformSchedule(scheduleId: Int?, callback: (Boolean?, Throwable?) -> Unit) {
        if (scheduleId == null) {
            callback(null, Throwable("id is null"))
            return
        }
        GatewayManager.getInstance()
            .deletePlatformSchedule(
                scheduleId,
                true,
                object : Response<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        callback(result, null)
                    }

                    override fun onFailure(t: Throwable) {
                        callback(null, t)
                    }
                })
    }
}
