/*
 * Holds a collection type's numeric id and type string and moves them through an Android Parcel.
 * UserCollection also writes it inline in its own parcel, after a presence marker.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UserCollectionType(
        val id: Int = -1,
        val type: String? = null
) : Parcelable {

    /**
     * The id-then-type order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(type)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserCollectionType> {
        override fun createFromParcel(parcel: Parcel): UserCollectionType {
            return UserCollectionType(
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserCollectionType?> {
            return arrayOfNulls(size)
        }
    }
}
