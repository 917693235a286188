/*
 * Activation result that carries the id of an added account, which may be null, through a Parcel
 * as one string that createFromParcel reads back.
 */
package am.planogr.planogram.activityresult.onboarding

import android.os.Parcel
import android.os.Parcelable

data class AccountAdded(val accountId: String?) : ActivationResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
    }

    companion object CREATOR : Parcelable.Creator<AccountAdded> {
        override fun createFromParcel(parcel: Parcel): AccountAdded = AccountAdded(parcel.readString())

        override fun newArray(size: Int): Array<AccountAdded?> = arrayOfNulls(size)
    }
}
