/*
 * Groups six optional media URL strings and lets Android pass them through a Parcel. writeToParcel
 * and the CREATOR companion form a matched pair that must keep the same field order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UrlsData(
    val video: String? = null,
    val small: String? = null,
    val medium: String? = null,
    val large: String? = null,
    val poster: String? = null,
    val original: String? = null
) : Parcelable {

    /**
     * writeString and readString both carry null, so absent URLs survive the round trip. Reading
     * is positional, so any added, removed or reordered field needs the same change in
     * createFromParcel, or values land in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(video)
            writeString(small)
            writeString(medium)
            writeString(large)
            writeString(poster)
            writeString(original)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UrlsData> {
        override fun createFromParcel(parcel: Parcel): UrlsData {
            return UrlsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UrlsData?> {
            return arrayOfNulls(size)
        }
    }
}
