/*
 * Wraps an optional DeleteCalendarEvent and parcels it behind an int marker that records whether
 * the event is present.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class DeleteCalendarEventResult(
        val deleteCalendarEvent: DeleteCalendarEvent?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker 0 means null, and marker 1 is followed by the event's id and series int, which
        // the event writes itself.
        if (deleteCalendarEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deleteCalendarEvent.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeleteCalendarEventResult> {
            override fun createFromParcel(parcel: Parcel): DeleteCalendarEventResult {
                // Reads the marker first, so 0 yields null and any other value hands the rest of
                // the parcel to DeleteCalendarEvent.CREATOR.
                return DeleteCalendarEventResult(if (parcel.readInt() == 0) null else DeleteCalendarEvent.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DeleteCalendarEventResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
