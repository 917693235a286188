/*
 * Pairs a repeat category's internal name with its display name, and implements Parcelable so
 * instances can be passed between Android components through a Parcel.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class CalendarEventRepeatCategory(val name: String, val displayName: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name and then displayName; createFromParcel reads them back in this same order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(displayName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CalendarEventRepeatCategory> = object : Parcelable.Creator<CalendarEventRepeatCategory> {

            override fun createFromParcel(source: Parcel): CalendarEventRepeatCategory {

                val name = source.readString()
                val displayName = source.readString()

                // If the parcel yields null for either string, the non-null assertion throws
                // instead of building a category.
                return CalendarEventRepeatCategory(name!!, displayName!!)
            }

            override fun newArray(size: Int): Array<CalendarEventRepeatCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
