/*
 * Parcels three int fields by hand, with writeToParcel writing id, igQsFlag and igQsLimit in the
 * order the Parcel constructor reads them back.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class AccountPaidFeature(val id: Int, val igQsFlag: Int, val igQsLimit: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents() = 0

    /**
     * Each field is a bare int with no null marker, so swapping two writes silently swaps their
     * values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(igQsFlag)
        parcel.writeInt(igQsLimit)
    }

    companion object CREATOR : Parcelable.Creator<AccountPaidFeature> {
        override fun createFromParcel(parcel: Parcel) = AccountPaidFeature(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AccountPaidFeature>(size)
    }
}
