/*
 * Parcelable catalog record with id, name, product count and shop; writeToParcel and the Parcel
 * constructor must list fields in the same order (string, string, int, string), because Parcel
 * reads are positional.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class ProductTaggingCatalog(
    val id: String,
    val name: String,
    val productCount: Int,
    val shop: String
) : Parcelable {
    /**
     * Each string read is asserted non-null with !!, so a parcel holding a null string throws here
     * instead of building an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(productCount)
        dest.writeString(shop)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTaggingCatalog> = object: Parcelable.Creator<ProductTaggingCatalog> {
            override fun createFromParcel(parcel: Parcel): ProductTaggingCatalog {
                return ProductTaggingCatalog(parcel)
            }

            override fun newArray(size: Int): Array<out ProductTaggingCatalog?> {
                return arrayOfNulls<ProductTaggingCatalog?>(size)
            }
        }
    }
}
