/*
 * Wraps one nullable PlatformScheduleAsset held in mutPlatformScheduleAsset.
 */
package am.planogr.corelib.model

data class PlatformScheduleAssetResult(
    val mutPlatformScheduleAsset: PlatformScheduleAsset?
)
