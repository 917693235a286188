/*
 * Reel patch body for a schedule; Gson writes reelsAssets under the JSON key reels.
 */
package am.planogr.corelib.model

import com.google.gson.annotations.SerializedName

data class ScheduleReelPatch(val id: String, @SerializedName("reels") val reelsAssets: List<ScheduleAssetReelPatch> = mutableListOf())
