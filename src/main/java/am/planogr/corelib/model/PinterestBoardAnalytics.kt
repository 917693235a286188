/*
 * Parcelable board analytics holding follower and pin counts plus seven-day and thirty-day
 * averages, each average nested as its own Parcelable type with the same fields.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PinterestBoardAnalytics(
    val followingCount: Int,
    val pastSevenDaysAverage: PastSevenDaysAverage,
    val pastThirtyDaysAverage: PastThirtyDaysAverage,
    val pinCount: Int
): Parcelable {
    @Parcelize
    data class PastSevenDaysAverage(
        val clickThrough: Int,
        val closeup: Int,
        val impression: Int,
        val save: Int,
        val videoViews: Int,
        val videoAvgTime: Double
    ): Parcelable

    @Parcelize
    data class PastThirtyDaysAverage(
        val clickThrough: Int,
        val closeup: Int,
        val impression: Int,
        val save: Int,
        val videoViews: Int,
        val videoAvgTime: Double
    ): Parcelable
}
