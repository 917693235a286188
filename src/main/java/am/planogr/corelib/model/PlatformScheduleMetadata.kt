/*
 * Carries a schedule metadata entry that Android can pass through a Parcel, writing and reading
 * its fields in one fixed order: id, name, userMediaAssetId, value.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformScheduleMetadata (
    val id: Int? = null,
    val name: String? = null,
    val userMediaAssetId: Int? = null,
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a flag and then the value: id 5 writes 1 then 5, while a
        // null id writes only 0.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(name)
        userMediaAssetId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<PlatformScheduleMetadata> {
        override fun createFromParcel(parcel: Parcel): PlatformScheduleMetadata {
            // Named arguments are evaluated top to bottom, so each flag is read before its value;
            // a null value string throws here.
            return PlatformScheduleMetadata(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                userMediaAssetId = if (parcel.readInt() == 0) null else parcel.readInt(),
                value = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlatformScheduleMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
