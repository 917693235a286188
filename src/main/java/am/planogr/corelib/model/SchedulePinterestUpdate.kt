/*
 * Parcelable holder for an updated pin's id, stored as one nullable Parcel string.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class SchedulePinterestUpdate(val id: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SchedulePinterestUpdate> {
        override fun createFromParcel(parcel: Parcel): SchedulePinterestUpdate {
            return SchedulePinterestUpdate(parcel.readString())
        }

        override fun newArray(size: Int): Array<SchedulePinterestUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
