/*
 * Holds the quick schedules from a response and accepts either the quickSchedules or the
 * updateQuickSchedule key. It parcels them as a count followed by each schedule's own fields.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class QuickSchedulePinResult(
        @SerializedName(value = "quickSchedules", alternate = arrayOf("updateQuickSchedule"))
        var quickSchedules: List<QuickSchedule>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<QuickSchedulePinResult> {
        override fun createFromParcel(source: Parcel): QuickSchedulePinResult {
            // The count written first sizes the list, and then QuickSchedule's creator reads each
            // schedule in turn. An empty list writes and reads only the zero count.
            val quickscheduleCount = source.readInt()
            val qss = ArrayList<QuickSchedule>(quickscheduleCount)
            (0 until quickscheduleCount).mapTo(qss) {
                QuickSchedule.CREATOR.createFromParcel(source)
            }
            return QuickSchedulePinResult(qss)
        }

        override fun newArray(size: Int): Array<QuickSchedulePinResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quickSchedules.size)
        quickSchedules.forEach { it.writeToParcel(dest, flags) }
    }

}
