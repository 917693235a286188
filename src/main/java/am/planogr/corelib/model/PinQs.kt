/*
 * Pairs a time with a day of week. Gson reads the day from either a dayOfWeek or a weekday key,
 * and the pair is parcelled as two ints.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PinQs(
    val time: Int,
    @SerializedName(value="dayOfWeek", alternate=["weekday"])
    val dayOfWeek: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinQs> = object : Parcelable.Creator<PinQs> {
            override fun createFromParcel(parcel: Parcel): PinQs {
                // Reads time before dayOfWeek, matching writeToParcel; swapping the order would
                // silently exchange the two values.
                return PinQs(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PinQs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(time)
        dest.writeInt(dayOfWeek)
    }
}
