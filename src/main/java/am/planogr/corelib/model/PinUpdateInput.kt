/*
 * Carries the values for updating a pin and lets Android move them between components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order, because a Parcel holds no field names and is read back in sequence. Nullable Ints are
 * written as a presence flag followed by the value. The companion also gives Java callers a static
 * entry point to the asset-to-update conversion.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * originalWidth and originalHeight have no defaults, so every construction must pass them
 * explicitly, even as null.
 */
data class PinUpdateInput(
        val id: String? = null,
        val tag: String? = null,
        val title: String? = null,
        val description: String? = null,
        val sourceUrl: String? = null,
        val imageUrl: String? = null,
        val boardID: String? = null,
        val boardName: String? = null,
        val scheduleDate: String? = null,
        val modifiedAt: Date? = null,
        val posted: Boolean = false,
        val originalWidth: Int?,
        val originalHeight: Int?
) : Parcelable {
    companion object Interop {
        @JvmStatic
        fun readyAssetForUpdate(asset: ScheduleAsset, imageUrl: String, tag: String, modifiedAt: Date?): PinUpdateInput {
            return asset.patchPinterestImageUrl(imageUrl, tag, modifiedAt)
        }

        @JvmField val CREATOR: Parcelable.Creator<PinUpdateInput> = object : Parcelable.Creator<PinUpdateInput> {
            override fun createFromParcel(parcel: Parcel): PinUpdateInput {
                return PinUpdateInput(
                    id = parcel.readString(),
                    tag = parcel.readString(),
                    title = parcel.readString(),
                    description = parcel.readString(),
                    sourceUrl = parcel.readString(),
                    imageUrl = parcel.readString(),
                    boardID = parcel.readString(),
                    boardName = parcel.readString(),
                    scheduleDate = parcel.readString(),
                    modifiedAt = parcel.readSerializable() as Date?,
                    posted = parcel.readInt() != 0,
                    // a leading 0 marks a missing value, otherwise the value follows
                    originalWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                    originalHeight = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // The array starts with every slot null, which is why its element type is nullable.
            override fun newArray(size: Int): Array<PinUpdateInput?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tag)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(sourceUrl)
        dest.writeString(imageUrl)
        dest.writeString(boardID)
        dest.writeString(boardName)
        dest.writeString(scheduleDate)
        // A null Date is written as well, so modifiedAt comes back as null.
        dest.writeSerializable(modifiedAt)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (posted) 1 else 0)
        // For a width of 640 this writes 1 and then 640. For null it writes only 0, and the reader
        // then skips the second read.
        if (originalWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalWidth)
        }

        if (originalHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalHeight)
        }
    }
}
