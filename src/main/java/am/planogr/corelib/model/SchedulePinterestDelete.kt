/*
 * Parcelable holder for the string a pin deletion returns, stored as a single nullable Parcel
 * string.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class SchedulePinterestDelete(val deletePin: String?) : Parcelable {
    /**
     * Parcel.writeString accepts null and readString returns it, so a null deletePin survives the
     * round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(deletePin)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchedulePinterestDelete> {
            override fun createFromParcel(parcel: Parcel): SchedulePinterestDelete {
                return SchedulePinterestDelete(parcel.readString())
            }

            override fun newArray(size: Int): Array<SchedulePinterestDelete?> {
                return arrayOfNulls(size)
            }
        }
    }
}
