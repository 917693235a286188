/*
 * Bundles the posted schedules, the quick schedule slots and an optional recommended schedule so
 * they can pass between Android components as a Parcel. writeToParcel and the parcel constructor
 * must agree field for field: each list is written as a count followed by its elements, then the
 * recommendation as a 0/1 marker plus its body.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickScheduleResult (
    val postSchedule: List<PostedSchedule>,
    var quickSchedule: List<QuickSchedule>,
    @SerializedName("recommendedSchedule") val bestTimes: RecommendedSchedule?
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes, and List(n) runs its builder n times in
     * order, so each list's elements are read right after their count.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { PostedSchedule.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { QuickSchedule.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else {
            RecommendedSchedule.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postSchedule.size)
        postSchedule.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(quickSchedule.size)
        quickSchedule.forEach {
            it.writeToParcel(parcel, flags)
        }

        // A 0 marker means nothing follows, and the constructor then yields null without reading
        // any further.
        if (bestTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bestTimes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickScheduleResult> {
        override fun createFromParcel(parcel: Parcel): QuickScheduleResult {
            return QuickScheduleResult(parcel)
        }

        override fun newArray(size: Int): Array<QuickScheduleResult?> {
            return arrayOfNulls(size)
        }
    }
}
