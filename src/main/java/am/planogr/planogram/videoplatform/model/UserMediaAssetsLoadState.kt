/*
 * Outcome of loading user media assets: either a list of assets that may be null, or the failure.
 */
package am.planogr.planogram.videoplatform.model

import am.planogr.corelib.model.UserMediaAsset

sealed class UserMediaAssetsLoadState {

    data class Success(
        val mediaAssets: List<UserMediaAsset>?
    ) : UserMediaAssetsLoadState()

    data class Failure(
        val exception: Throwable
    ) : UserMediaAssetsLoadState()
}
