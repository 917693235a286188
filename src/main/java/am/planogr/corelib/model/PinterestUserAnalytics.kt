/*
 * Carries one user's Pinterest follower, pin, engagement and video analytics and moves them
 * through Android Parcels. writeToParcel writes the fourteen fields in declaration order. CREATOR
 * reads them back with matching readInt and readDouble calls in that same order, so the two lists
 * must change together.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PinterestUserAnalytics(
    val followers: Int,
    val pins: Int,
    val boards: Int,
    val likes: Int,
    val impression: Int,
    val closeup: Int,
    val save: Int,
    val saveRate: Double,
    val clickThrough: Int,
    val clickThroughRate: Double,
    val engagement: Int,
    val engagementRate: Double,
    val videoViews: Int,
    val videoAvgTime: Int
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<PinterestUserAnalytics> = object : Parcelable.Creator<PinterestUserAnalytics> {
            override fun createFromParcel(source: Parcel) = PinterestUserAnalytics(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PinterestUserAnalytics>(size)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The three rates are doubles placed between ints. Moving or retyping one here without the
     * same change in createFromParcel shifts every value read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(followers)
        writeInt(pins)
        writeInt(boards)
        writeInt(likes)
        writeInt(impression)
        writeInt(closeup)
        writeInt(save)
        writeDouble(saveRate)
        writeInt(clickThrough)
        writeDouble(clickThroughRate)
        writeInt(engagement)
        writeDouble(engagementRate)
        writeInt(videoViews)
        writeInt(videoAvgTime)
    }
}
