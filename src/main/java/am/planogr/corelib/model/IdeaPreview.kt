/*
 * Carries an idea preview's author, URLs, title and type, and flattens it into an Android Parcel
 * and back.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class IdeaPreview(
    val authorName: String?,
    val fileUrl: String,
    val originalUrl: String,
    val thumbnailUrl: String,
    val title: String,
    val type: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes the six fields in declaration order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(authorName)
            writeString(fileUrl)
            writeString(originalUrl)
            writeString(thumbnailUrl)
            writeString(title)
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<IdeaPreview> {
        /**
         * Only authorName may be read back as null; a null in any other slot throws
         * NullPointerException through !!.
         */
        override fun createFromParcel(parcel: Parcel): IdeaPreview = with(parcel) {
            IdeaPreview(
                readString(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int): Array<IdeaPreview?> = arrayOfNulls(size)
    }
}
