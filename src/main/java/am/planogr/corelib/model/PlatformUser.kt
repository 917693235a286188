/*
 * Lets a PlatformUser pass through a Parcel by writing only its integer id, which CREATOR reads
 * back with a single readInt to rebuild the object.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformUser(val id: Int = -1) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is the whole parcelled state, so any new property must also be written here and
        // read in createFromParcel in the same order.
        dest.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PlatformUser> {
            override fun createFromParcel(parcel: Parcel): PlatformUser {
                return PlatformUser(parcel.readInt())
            }

            override fun newArray(size: Int): Array<out PlatformUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
