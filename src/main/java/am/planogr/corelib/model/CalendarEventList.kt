/*
 * Bundles a date range with two lists of calendar events, events and notes, so they can pass
 * through a Parcel. Each list is written as a count followed by that many CalendarEvent records,
 * and createFromParcel reads them back in the same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.Date

data class CalendarEventList(
        val startDate: Date?,
        val endDate: Date?,
        val events: List<CalendarEvent>,
        val notes: List<CalendarEvent>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEventList> = Creator()
    }

    class Creator : Parcelable.Creator<CalendarEventList> {
        override fun createFromParcel(source: Parcel): CalendarEventList {

            val startDate = source.readSerializable() as Date?
            val endDate = source.readSerializable() as Date?
            val length = source.readInt()
            // The count presizes the list; with a count of zero, repeat runs no times and the list
            // stays empty.
            val events = ArrayList<CalendarEvent>(length)

            repeat(length) {
                events.add(CalendarEvent.CREATOR.createFromParcel(source))
            }

            // Notes come after the events, so the events loop must consume exactly its count
            // first.
            val length2 = source.readInt()
            val notes = ArrayList<CalendarEvent>(length2)

            repeat(length2) {
                notes.add(CalendarEvent.CREATOR.createFromParcel(source))
            }

            return CalendarEventList(startDate, endDate, events, notes)
        }

        override fun newArray(size: Int): Array<CalendarEventList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)

        dest.writeInt(events.size)
        for (event in events) {
            // Delegates to CalendarEvent, which writes its fields inline with no length header.
            event.writeToParcel(dest, flags)
        }

        dest.writeInt(notes.size)
        for (event in notes) {
            event.writeToParcel(dest, flags)
        }
    }
}
