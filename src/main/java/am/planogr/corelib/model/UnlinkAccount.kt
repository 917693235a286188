/*
 * Wraps an optional unlink flag for passing through Android Parcels, using a presence marker so
 * that null survives the round trip.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UnlinkAccount(public val unlink: Boolean?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val unlinkParam = unlink
        // For non-null, the inner writeInt(1) runs before the outer call, so the parcel gets 1 and
        // then the flag. Null writes only 0.
        dest.writeInt(
            if (unlinkParam == null) 0 else {
                dest.writeInt(1)
                if (unlinkParam) 1 else 0
            }
        )
    }

    companion object CREATOR : Parcelable.Creator<UnlinkAccount> {
        override fun createFromParcel(parcel: Parcel): UnlinkAccount {
            return UnlinkAccount(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UnlinkAccount?> {
            return arrayOfNulls(size)
        }

    }
}
