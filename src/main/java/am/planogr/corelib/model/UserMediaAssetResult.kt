/*
 * Holds the userMediaAsset field that UserMediaAssetResponse reads, which may be null.
 */
package am.planogr.corelib.model

data class UserMediaAssetResult(
    val userMediaAsset: UserMediaAsset?
)
