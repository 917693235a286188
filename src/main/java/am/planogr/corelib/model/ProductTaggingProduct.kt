/*
 * Parcelable product record for tagging; fields go through the Parcel in declaration order, with
 * the Boolean isCheckoutFlow stored as an int between string fields.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class ProductTaggingProduct(
    val imageUrl: String,
    val isCheckoutFlow: Boolean,
    val merchantId: String,
    val productId: String,
    val productName: String,
    val retailerId: String,
    val reviewProduct: String
) : Parcelable {
    /**
     * All six string reads use !!, so a null string in the parcel throws during reconstruction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Since six fields are strings, swapping two writeString calls would quietly swap their values
     * on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeInt(if (isCheckoutFlow) 1 else 0)
        dest.writeString(merchantId)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(retailerId)
        dest.writeString(reviewProduct)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTaggingProduct> = object: Parcelable.Creator<ProductTaggingProduct> {
            override fun createFromParcel(parcel: Parcel): ProductTaggingProduct = ProductTaggingProduct(parcel)

            override fun newArray(size: Int): Array<out ProductTaggingProduct?> = arrayOfNulls(size)
        }
    }
}
