/*
 * Carries an optional paid-feature record, a list of recommended quick schedules and a
 * token-validity flag. It is read from JSON through Gson and passed between Android components as
 * a Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecommendedSchedule(
    val accountPaidFeature: AccountPaidFeature?,
    @SerializedName("accountQuickSchedulesIgBestTime")
    val schedule: List<QuickSchedule>,
    val isValidFacebookToken: Boolean
) : Parcelable {
    /**
     * Reads a 0/1 presence flag before the optional feature, then a count followed by that many
     * schedules, then the boolean stored as an int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else AccountPaidFeature.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) { QuickSchedule.CREATOR.createFromParcel(parcel) },
        (parcel.readInt() != 0)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 tells the reader whether feature data follows.
        if (accountPaidFeature == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            accountPaidFeature.writeToParcel(parcel, flags)
        }
        // The size goes first so the reader knows how many schedules to rebuild; for example, 3
        // followed by three entries.
        parcel.writeInt(schedule.size)
        for (s in schedule) s.writeToParcel(parcel, flags)
        parcel.writeInt(if (isValidFacebookToken) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendedSchedule> {
        override fun createFromParcel(parcel: Parcel): RecommendedSchedule {
            return RecommendedSchedule(parcel)
        }

        override fun newArray(size: Int): Array<RecommendedSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
