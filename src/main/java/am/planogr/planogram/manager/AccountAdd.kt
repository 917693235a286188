/*
 * Parcelable singleton marking an added account. It writes one int, and unparceling returns this
 * same object.
 */
package am.planogr.planogram.manager

import android.os.Parcel
import android.os.Parcelable

object AccountAdd : AccountChange(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AccountAdd> = object : Parcelable.Creator<AccountAdd> {
        override fun createFromParcel(parcel: Parcel): AccountAdd {
            // The int is read and dropped only to consume what writeToParcel wrote, so identity
            // checks still match after a round trip.
            return AccountAdd.also { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<AccountAdd?> {
            return arrayOfNulls(size)
        }
    }
}
