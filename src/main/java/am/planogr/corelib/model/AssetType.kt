/*
 * A Parcelable pair of an id and a type that defaults to -1 and null.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class AssetType(
	val id: Int = -1,
	val type: String? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(type)
	}

	companion object CREATOR : Parcelable.Creator<AssetType> {
		/**
		 * Reads the int and then the string, in the order writeToParcel wrote them; reordering
		 * either side corrupts both values.
		 */
		override fun createFromParcel(parcel: Parcel) = AssetType(
			parcel.readInt(),
			parcel.readString()
		)

		override fun newArray(size: Int) = arrayOfNulls<AssetType>(size)
	}
}
