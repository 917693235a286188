/*
 * Holds one name/value metadata entry of a media asset and copies it through an Android Parcel.
 * writeToParcel and Creator.createFromParcel share one order: id as a flag then its value, name as
 * a string, userMediaAssetId as a flag then its value, and value as a string. UserMediaAsset
 * writes and reads lists of these entries back to back, so this layout must stay in step in both
 * methods.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UserMediaAssetMetadata(
    val id: Int? = null,
    val name: String? = null,
    val userMediaAssetId: Int? = null,
    val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // write id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        // write name
        dest.writeString(name)
        // write userMediaAssetId
        if (userMediaAssetId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userMediaAssetId)
        }
        // write value
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<UserMediaAssetMetadata> {
        override fun createFromParcel(parcel: Parcel): UserMediaAssetMetadata {
            // id
            val idNull = parcel.readInt()
            var id: Int? = null
            if (idNull != 0) {
                id = parcel.readInt()
            }
            // name
            val name = parcel.readString()
            // userMediaAssetId
            val userMediaAssetIdNull = parcel.readInt()
            var userMediaAssetId: Int? = null
            if (userMediaAssetIdNull != 0) {
                userMediaAssetId = parcel.readInt()
            }
            // value
            val value = parcel.readString()!!
            return UserMediaAssetMetadata(
                id,
                name,
                userMediaAssetId,
                value
            )
        }

        override fun newArray(size: Int): Array<UserMediaAssetMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMediaAssetMetadata> = Creator()
    }
}
