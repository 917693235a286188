/*
 * Holds a list of PlatformSchedule items plus a nullable next string, parcelled as next, then the
 * item count, then each item in list order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformSchedules (
    val next: String?,
    val data: List<PlatformSchedule>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(next)
        // The count comes before the items so the reader knows how many to read; an empty list
        // writes only 0.
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlatformSchedules> {
        override fun createFromParcel(parcel: Parcel): PlatformSchedules {
            val next = parcel.readString()

            val data = mutableListOf<PlatformSchedule>()
            // The count is read once when the range is built, and then that many items are read in
            // order.
            for (i in 0 until parcel.readInt()) {
                data.add(PlatformSchedule.CREATOR.createFromParcel(parcel))
            }

            return PlatformSchedules(
                next = next,
                data = data
            )
        }

        override fun newArray(size: Int): Array<PlatformSchedules?> {
            return arrayOfNulls(size)
        }
    }
}
