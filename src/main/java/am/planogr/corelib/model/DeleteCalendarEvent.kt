/*
 * Pairs a nullable id with a series flag and makes both Parcelable so they can pass through
 * Android Parcels.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class DeleteCalendarEvent(
        val id: String?,
        val series: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written and read back as null.
        parcel.writeString(id)
        // The flag is stored as an int, 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        parcel.writeInt(if (series) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteCalendarEvent> {
            override fun createFromParcel(parcel: Parcel): DeleteCalendarEvent {
                return DeleteCalendarEvent(
                        parcel.readString(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DeleteCalendarEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
