/*
 * Builds a schedule's reel patch from only its first reel asset's tag and cloudinaryId, or with no
 * reels when none exist.
 */
package am.planogr.corelib.model

fun getReelPatchData(schedule: Schedule): ScheduleReelPatch {
    val assets = mutableListOf<ScheduleAssetReelPatch>()
    if (!schedule.reelsAssets.isNullOrEmpty()) {
        val asset = schedule.reelsAssets.first()
        assets.add(ScheduleAssetReelPatch(asset.tag, asset.cloudinaryId))
    }

    return ScheduleReelPatch(schedule.id, assets)

}
