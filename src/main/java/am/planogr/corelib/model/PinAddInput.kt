/*
 * Holds the input for adding a pin and makes it Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or the values land in
 * the wrong properties. The nullable contentType is preceded by a 0/1 presence flag, and posted
 * travels as an int.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * PinAddInput
 *
 */
data class PinAddInput (
    val tag: String?,
    val title: String?,
    val description: String?,
    val sourceUrl: String?,
    val imageUrl: String?,
    val boardID: String?,
    val boardName: String?,
    val contentType: ContentType?,
    val posted: Boolean = false,
    val originalWidth: Int,
    val originalHeight: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinAddInput> = object : Parcelable.Creator<PinAddInput> {
            // Reads the values back in writeToParcel's order. A leading 0 gives a null
            // contentType; otherwise the next string is passed to ContentType.valueOf.
            override fun createFromParcel(parcel: Parcel): PinAddInput {
                return PinAddInput(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<PinAddInput?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(sourceUrl)
        dest.writeString(imageUrl)
        dest.writeString(boardID)
        dest.writeString(boardName)
        // A null contentType becomes a single 0; otherwise 1 is written, followed by the enum
        // constant's name.
        if (contentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentType.name)
        }
        // 1 for true, 0 for false; createFromParcel treats any nonzero value as true.
        dest.writeInt(if (posted) 1 else 0)
        dest.writeInt(originalWidth)
        dest.writeInt(originalHeight)
    }
}
