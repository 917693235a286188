/*
 * Describes one calendar event and flattens it into an Android Parcel, then rebuilds it from one.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same fixed order,
 * because a Parcel stores no field names; adding or reordering a field means changing both.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CalendarEvent(
        val category: String?,
        val color: String?,
        val colorText: String?,
        val ctaTitle: String?,
        val ctaUrl: String?,
        val description: String?,
        val eventEnd: Date? = null,
        val eventStart: Date,
        val id: String,
        val parentId: String? = null,
        val region: String?,
        val text: String?,
        val title: String?,
        val eventType: CalendarEventType,
        val intervalAmount: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEvent> = Creator()
    }

    class Creator : Parcelable.Creator<CalendarEvent> {
        override fun createFromParcel(source: Parcel): CalendarEvent {
            // Reads in the order writeToParcel wrote. id and eventType use !!, so a null there
            // throws, and an unknown enum name makes valueOf throw IllegalArgumentException.
            return CalendarEvent(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as Date?,
                    source.readSerializable() as Date,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    CalendarEventType.valueOf(source.readString()!!),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<CalendarEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeString(color)
        dest.writeString(colorText)
        dest.writeString(ctaTitle)
        dest.writeString(ctaUrl)
        dest.writeString(description)
        // Dates go through Java serialization; eventEnd may be null, but eventStart never is.
        dest.writeSerializable(eventEnd)
        dest.writeSerializable(eventStart)
        dest.writeString(id)
        dest.writeString(parentId)
        dest.writeString(region)
        dest.writeString(text)
        dest.writeString(title)
        // Stored as the enum name, which valueOf maps back to the constant.
        dest.writeString(eventType.name)
        dest.writeString(intervalAmount)
    }
}
