/*
 * Makes Account parcelable by hand, writing the id, an optional active flag and the dummy flag in
 * a fixed order that the Parcel constructor reads back the same way.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class Account(
    val id: String? = null,
    val isActive: Boolean? = null,
    val isDummy: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A 0 marks a null isActive and no value follows it, while false is written as 1 then 0,
        // so the reader needs the first int to know whether a second one comes.
        dest.writeInt(if (isActive == null) 0 else 1)
        isActive?.apply { dest.writeInt(this.compareTo(false)) }
        dest.writeInt(isDummy.compareTo(false))
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel) = Account(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Account>(size)
    }
}
