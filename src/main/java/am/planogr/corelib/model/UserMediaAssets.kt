/*
 * Holds one page of user media assets and a nullable next string, and writes them to a Parcel in a
 * fixed order: the next string, then the list size, then each asset through its own writeToParcel.
 * The creator reads back in that same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UserMediaAssets(
    val next: String?,
    val data: List<UserMediaAsset>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.next)
        dest.writeInt(this.data.size)
        for (asset in this.data)
            asset.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMediaAssets> = object : Parcelable.Creator<UserMediaAssets> {
            override fun createFromParcel(parcel: Parcel): UserMediaAssets {
                return UserMediaAssets(
                    parcel.readString(),
                    MutableList(parcel.readInt()) { UserMediaAsset.CREATOR.createFromParcel(parcel)}
                )
            }

            override fun newArray(size: Int): Array<UserMediaAssets?> {
                return arrayOfNulls(size)
            }
        }
    }
}
