/*
 * Wraps an optional schedule group so it can pass through a Parcel. writeToParcel writes a
 * presence flag of 0 or 1 and then, if the flag is 1, the group. CREATOR reads the flag first and
 * reads a group only when the flag is non-zero. The two sides must keep the same order, or reading
 * gets out of step.
 */
package am.planogr.corelib.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class MutPlatformScheduleGroup (val platformScheduleGroup: PlatformScheduleGroup?): Parcelable {
	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<MutPlatformScheduleGroup> {
			// A flag of 0 gives a null group. Any other value reads the group through the
			// parcelize-generated creator.
			override fun createFromParcel(parcel: Parcel) = MutPlatformScheduleGroup(if (parcel.readInt() == 0) {null} else {parcelableCreator<PlatformScheduleGroup>().createFromParcel(parcel)})
			override fun newArray(size: Int) = arrayOfNulls<MutPlatformScheduleGroup>(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// This flag lets a null group be written without calling its writeToParcel.
		val nonNull = if (platformScheduleGroup == null) 0 else 1
		parcel.writeInt(nonNull)
		if (nonNull > 0) {
			platformScheduleGroup!!.writeToParcel(parcel, flags)
		}
	}
}
