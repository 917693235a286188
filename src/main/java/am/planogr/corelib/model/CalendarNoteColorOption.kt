/*
 * Holds one note colour choice, made of an id, a colour string and an integer sortOrder, and
 * flattens it into a Parcel so it can be passed between Android components.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class CalendarNoteColorOption(val id: String, val color: String, val sortOrder: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, color and then sortOrder; createFromParcel reads them back in exactly this order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(color)
        dest.writeInt(sortOrder)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CalendarNoteColorOption> = object : Parcelable.Creator<CalendarNoteColorOption> {

            override fun createFromParcel(source: Parcel): CalendarNoteColorOption {

                val id = source.readString()
                val color = source.readString()
                val sortOrder = source.readInt()

                // If the parcel yields null for id or color, the non-null assertion throws a
                // NullPointerException instead of building a partial option.
                return CalendarNoteColorOption(id!!, color!!, sortOrder)
            }

            override fun newArray(size: Int): Array<CalendarNoteColorOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
