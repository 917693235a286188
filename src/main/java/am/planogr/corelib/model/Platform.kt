/*
 * Holds a platform's id, meta and name and lets Android pass it in a Parcel, rebuilt through the
 * CREATOR companion.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class Platform(val id: Int = -1,
                    val meta: String? = null,
                    val name: String? = null) : Parcelable {

    /**
     * Reads an int, then two strings, matching the write order in writeToParcel, so any change
     * there must be made here too.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(meta)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Platform> {
        override fun createFromParcel(parcel: Parcel): Platform = Platform(parcel)
        override fun newArray(size: Int): Array<Platform?> = arrayOfNulls(size)
    }

}
