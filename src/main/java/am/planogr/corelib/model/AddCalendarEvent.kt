/*
 * Holds the fields for a new calendar event and makes it Parcelable so it can pass between Android
 * components. writeToParcel and the private Parcel constructor must handle the same fourteen
 * fields in the same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Only eventStart and eventType have no default; SK defaults to "calendar-event".
 */
data class AddCalendarEvent (
        val SK: String = "calendar-event",
        val category: String? = null,
        val color: String? = null,
        val colorText: String? = null,
        val ctaTitle: String? = null,
        val ctaUrl: String? = null,
        val description: String? = null,
        val eventEnd: Date? = null,
        val eventStart: Date,
        val eventType: String,
        val region: String? = null,
        val text: String? = null,
        val title: String? = null,
        val intervalAmount: String? = null
) : Parcelable {

    /**
     * Reads values by position, so each read must match the write at the same position in
     * writeToParcel. The !! reads and the non-null Date cast for SK, eventStart and eventType rely
     * on those fields always being written non-null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Dates go through writeSerializable. A new field must be written here and read in the
     * constructor at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(SK)
        dest.writeString(category)
        dest.writeString(color)
        dest.writeString(colorText)
        dest.writeString(ctaTitle)
        dest.writeString(ctaUrl)
        dest.writeString(description)
        dest.writeSerializable(eventEnd)
        dest.writeSerializable(eventStart)
        dest.writeString(eventType)
        dest.writeString(region)
        dest.writeString(text)
        dest.writeString(title)
        dest.writeString(intervalAmount)
    }

    /**
     * Builds instances through the private Parcel constructor; newArray returns an array of nulls
     * of the given size.
     */
    class Creator : Parcelable.Creator<AddCalendarEvent> {
        override fun createFromParcel(parcel: Parcel) = AddCalendarEvent(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AddCalendarEvent>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddCalendarEvent> = Creator()
    }
}
