/*
 * Carries a platform id and a social set id as a Parcelable, so Android components can pass them.
 * Both ids default to -1 when they are not given.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class ReminderAccountInput(
        val platformId: Int = -1,
        val socialSetId: Int = -1
) : Parcelable {

    /**
     * Writes platformId and then socialSetId. The private Parcel constructor reads them back in
     * this same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(platformId)
            writeInt(socialSetId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderAccountInput> = object : Parcelable.Creator<ReminderAccountInput> {
            override fun createFromParcel(parcel: Parcel): ReminderAccountInput = ReminderAccountInput(parcel)

            override fun newArray(size: Int): Array<ReminderAccountInput?> = arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            platformId = parcel.readInt(),
            socialSetId = parcel.readInt()
    )
}
