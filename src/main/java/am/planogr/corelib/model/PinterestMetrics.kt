/*
 * Parcelable set of optional Pinterest counts and rates. Every field goes through writeValue,
 * which writes a type tag before each value. A null therefore survives the trip and reads back as
 * null.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The counts Pinterest reports for a pin. Any count may be missing.
 */
data class PinterestMetrics(
    val impression: Int? = null,
    val save: Int? = null,
    val saveRate: Double? = null,
    val clickThrough: Int? = null,
    val clickThroughRate: Double? = null,
    val engagement: Int? = null,
    val engagementRate: Double? = null,
    val closeup: Int? = null,
    val closeupRate: Double? = null,
    val videoViews: Int? = null,
    val videoAvgTime: Int? = null
) : Parcelable {

    /**
     * Arguments are read in the exact order writeToParcel lists the fields. readValue(null) works
     * here because boxed Int and Double need no class loader.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readValue(null) as Int?, parcel.readValue(null) as Int?, parcel.readValue(null) as Double?,
        parcel.readValue(null) as Int?, parcel.readValue(null) as Double?, parcel.readValue(null) as Int?,
        parcel.readValue(null) as Double?, parcel.readValue(null) as Int?, parcel.readValue(null) as Double?,
        parcel.readValue(null) as Int?, parcel.readValue(null) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reordering this list without reordering the constructor's reads would put counts into
        // the wrong fields or fail the casts.
        listOf(impression, save, saveRate, clickThrough, clickThroughRate, engagement, engagementRate,
            closeup, closeupRate, videoViews, videoAvgTime).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PinterestMetrics> {
        override fun createFromParcel(parcel: Parcel): PinterestMetrics = PinterestMetrics(parcel)

        override fun newArray(size: Int): Array<PinterestMetrics?> = arrayOfNulls(size)
    }
}
