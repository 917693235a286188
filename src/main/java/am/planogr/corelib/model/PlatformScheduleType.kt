/*
 * A schedule type with an id and a type name that Android can pass through a Parcel, written and
 * read as id first, then type.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformScheduleType (
    val id: Int = -1,
    val type: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // writeString accepts null, so a missing type comes back as null.
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PlatformScheduleType> {
        override fun createFromParcel(parcel: Parcel): PlatformScheduleType {
            return PlatformScheduleType(
                id = parcel.readInt(),
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlatformScheduleType?> {
            return arrayOfNulls(size)
        }
    }
}
