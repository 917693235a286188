/*
 * Parcelable singleton marking a removed account. It writes one int, and unparceling returns this
 * same object.
 */
package am.planogr.planogram.manager

import android.os.Parcel
import android.os.Parcelable

object AccountRemoval : AccountChange(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AccountRemoval> = object : Parcelable.Creator<AccountRemoval> {
        override fun createFromParcel(parcel: Parcel): AccountRemoval {
            // The int is read and discarded only to consume what writeToParcel wrote, so equality
            // by identity survives parceling.
            return AccountRemoval.also { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<AccountRemoval?> {
            return arrayOfNulls(size)
        }
    }
}
