/*
 * Carries three permission flags between Android components as a Parcel, writing each boolean as
 * the int 1 or 0.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class ProductTaggingStatus(
        val hasAccessLevel: Boolean,
        val hasShop: Boolean,
        val hasShopPermission: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasAccessLevel) 1 else 0)
        dest.writeInt(if (hasShop) 1 else 0)
        dest.writeInt(if (hasShopPermission) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ProductTaggingStatus> {
        /**
         * Reads the three ints back in the order writeToParcel wrote them, and any nonzero value
         * counts as true.
         */
        override fun createFromParcel(parcel: Parcel) = ProductTaggingStatus(parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<ProductTaggingStatus>(size)
    }
}
