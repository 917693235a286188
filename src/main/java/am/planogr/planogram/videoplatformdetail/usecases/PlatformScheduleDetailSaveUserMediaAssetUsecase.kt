/*
 * Saves a user media asset by handing the asset and the result callback unchanged to the platform
 * schedule detail repository; the use case adds no logic of its own.
 */
package am.planogr.planogram.videoplatformdetail.usecases

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository

class PlatformScheduleDetailSaveUserMediaAssetUsecase(
    private val repository: PlatformScheduleDetailRepository,
) {
    operator fun invoke(userMediaAsset: UserMediaAsset, callback: (UserMediaAsset?, Throwable?) -> Unit) {
        repository.saveUserMediaAsset(userMediaAsset, callback)
    }
}
