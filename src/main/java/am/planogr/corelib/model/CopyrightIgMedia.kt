/*
 * Media item with caption, content data, posting flags, an optional schedule date and an optional
 * ScheduleAsset, passable between Android components as a Parcelable. writeToParcel and
 * createFromParcel handle the fields in one fixed order, so adding or moving a field means editing
 * both, or every later read misaligns.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CopyrightIgMedia(
    val caption: String?,
    val contentType: String?,
    val imageData: String?,
    val isDraft: Boolean = false,
    val isMulti:Boolean = false,
    val isStory: Boolean = false,
    val posted: Boolean = false,
    val regram: Boolean = true,
    val scheduleDate: Date?,
    val tag: String? = null,
    val url: String? = null,
    val asset: ScheduleAsset? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(contentType)
        dest.writeString(imageData)
        // Booleans are stored as 1 or 0; reading treats any non-zero int as true.
        dest.writeInt(if (isDraft) 1 else 0)
        dest.writeInt(if (isMulti) 1 else 0)
        dest.writeInt(if (isStory) 1 else 0)
        dest.writeInt(if (posted) 1 else 0)
        dest.writeInt(if (regram) 1 else 0)
        // Written as a Serializable, so a null date round-trips and is cast back to Date?.
        dest.writeSerializable(scheduleDate)
        dest.writeString(tag)
        dest.writeString(url)
        dest.writeParcelable(asset, flags)
    }

    companion object CREATOR : Parcelable.Creator<CopyrightIgMedia> {
        override fun createFromParcel(source: Parcel): CopyrightIgMedia {
            return CopyrightIgMedia(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readSerializable() as Date?,
                source.readString(),
                source.readString(),
                source.readParcelable<ScheduleAsset>(CopyrightIgMedia::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CopyrightIgMedia?> {
            return Array<CopyrightIgMedia?>(size) { null }
        }

    }
}
