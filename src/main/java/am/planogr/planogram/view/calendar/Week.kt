/*
 * Week is a stateless week mode with one row and no boundaries. Its parcel holds only a marker
 * int, so restoring always returns the same singleton.
 */
package am.planogr.planogram.view.calendar

import android.os.Parcel
import android.os.Parcelable

object Week : Mode(1, false) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Week> = Creator()

    class Creator : Parcelable.Creator<Week> {
        override fun createFromParcel(source: Parcel): Week {
            // Reads back the single marker int so the parcel's read position stays aligned with
            // what writeToParcel wrote.
            source.readInt()
            return Week
        }

        override fun newArray(size: Int): Array<Week?> = arrayOfNulls(size)
    }
}
