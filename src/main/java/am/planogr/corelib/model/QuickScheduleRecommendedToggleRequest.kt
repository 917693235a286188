/*
 * Carries one on/off flag for a quick-schedule toggle and parcels it as a single int, 1 for true
 * and 0 for false.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class QuickScheduleRecommendedToggleRequest(
        val qsIgToggle: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (qsIgToggle) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<QuickScheduleRecommendedToggleRequest> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = QuickScheduleRecommendedToggleRequest(parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<QuickScheduleRecommendedToggleRequest>(size)
    }
}
