/*
 * Singleton activation result for a logout, parcelled as one int.
 */
package am.planogr.planogram.activityresult.onboarding

import android.os.Parcel
import android.os.Parcelable

object LogOut : ActivationResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int is only a marker: createFromParcel reads it so the parcel position advances,
        // then returns the same singleton.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<LogOut> {
        override fun createFromParcel(parcel: Parcel): LogOut {
            parcel.readInt()
            return LogOut
        }

        override fun newArray(size: Int): Array<LogOut?> {
            return arrayOfNulls(size)
        }
    }

}
