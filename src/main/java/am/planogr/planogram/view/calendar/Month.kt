/*
 * Month is a stateless month mode with six rows and boundaries. Its parcel holds only a marker
 * int, so restoring always returns the same singleton.
 */
package am.planogr.planogram.view.calendar

import android.os.Parcel
import android.os.Parcelable

object Month : Mode(6, true) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Month> = Creator()

    class Creator : Parcelable.Creator<Month> {
        override fun createFromParcel(source: Parcel): Month {
            // Reads back the single marker int so the parcel's read position stays aligned with
            // what writeToParcel wrote.
            source.readInt()
            return Month
        }

        override fun newArray(size: Int): Array<Month?> = arrayOfNulls(size)
    }
}
