/*
 * Parcels a schedule id and date; the secondary constructor reads fields in the order
 * writeToParcel writes them, and CREATOR delegates to it.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PostedSchedule(val id: String, val scheduleDate: Date) : Parcelable {
    /**
     * The !! throws if the parcelled id is null, and the Date comes back through Java
     * serialization, so the cast throws if the value is null or not a Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(scheduleDate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PostedSchedule> {
            override fun createFromParcel(parcel: Parcel): PostedSchedule {
                return PostedSchedule(parcel)
            }

            override fun newArray(size: Int): Array<out PostedSchedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
