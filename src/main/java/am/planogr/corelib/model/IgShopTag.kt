/*
 * Holds a shop tag whose fields are all nullable, turns it into a ProductTag, and saves it to an
 * Android Parcel, where each nullable number is preceded by an int flag.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IgShopTag(
    var id: Int? = null,
    var tag: String? = null,
    var label: String? = null,
    var imageUrl: String? = null,
    var sortOrder: Int? = 0,
    @SerializedName("x")
    var percentX: Float? = 0f,
    @SerializedName("y")
    var percentY: Float? = 0f
) : Parcelable {
    /**
     * Must read in writeToParcel's order; a 0 flag yields null, and any other flag means the value
     * follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() }) {
    }

    /**
     * Copies id as text, tag as externalId, label as name and imageUrl as thumbnailUrl into a new
     * Product, and places sortOrder and the coordinates in a Tag.
     */
    fun toProductTag(): ProductTag {
        return ProductTag(Product().apply {
            this.id = this@IgShopTag.id?.toString()
            this.externalId = this@IgShopTag.tag
            this.name = this@IgShopTag.label
            this.thumbnailUrl = this@IgShopTag.imageUrl
        },
            sortOrder.let { if (it == 0) 0 else it }.let { Tag(it, percentX, percentY) })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes flag 1 then the value, or flag 0 alone for null; for example id 7 writes 1, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let { if (it == null) parcel.writeInt(0) else with(parcel) { writeInt(1); writeInt(it) } }
        parcel.writeString(tag)
        parcel.writeString(label)
        parcel.writeString(imageUrl)
        sortOrder.let { if (it == null) parcel.writeInt(0) else with(parcel) { writeInt(1); writeInt(it) } }
        percentX.let { if (it == null) parcel.writeInt(0) else with(parcel) { writeInt(1); writeFloat(it) } }
        percentY.let { if (it == null) parcel.writeInt(0) else with(parcel) { writeInt(1); writeFloat(it) } }
    }

    companion object CREATOR : Parcelable.Creator<IgShopTag> {
        override fun createFromParcel(parcel: Parcel): IgShopTag {
            return IgShopTag(parcel)
        }

        override fun newArray(size: Int): Array<IgShopTag?> {
            return arrayOfNulls(size)
        }
    }
}
