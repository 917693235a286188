/*
 * Carries a batch of scheduled pins across an Android Parcel. It writes the element count first
 * and then each pin, and createFromParcel reads them back in that same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class SchedulePinterestBatchAdd(val batchAddPin: List<SchedulePinterest>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many pins to
        // rebuild; an empty list writes only 0.
        dest.writeInt(batchAddPin.size)
        batchAddPin.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchedulePinterestBatchAdd> {
            override fun createFromParcel(parcel: Parcel): SchedulePinterestBatchAdd {
                val size = parcel.readInt()

                return SchedulePinterestBatchAdd(List(size) {
                    SchedulePinterest.CREATOR.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<SchedulePinterestBatchAdd?> = arrayOfNulls(size)
        }
    }
}
