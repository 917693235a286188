/*
 * Wraps one non-null SchedulePinterest as the payload of an add-pin result. Its parcel form is
 * exactly the wrapped pin's, with no flag or header added. It is therefore read back by passing
 * the same parcel straight to SchedulePinterest.CREATOR.
 */
package am.planogr.corelib.model

import android.os.Parcelable

data class SchedulePinterestAdd(
        val addPin : SchedulePinterest
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        addPin.writeToParcel(dest,flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePinterestAdd> = Creator()
    }

    class Creator : Parcelable.Creator<SchedulePinterestAdd> {
        override fun createFromParcel(parcel: android.os.Parcel): SchedulePinterestAdd {
            return SchedulePinterestAdd(
                    SchedulePinterest.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(n: Int): Array<SchedulePinterestAdd?> {
            return arrayOfNulls(n)
        }
    }


}
