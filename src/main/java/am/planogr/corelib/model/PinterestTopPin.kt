/*
 * Carries one pin with its board, metrics, media size and schedule date, and implements Parcelable
 * by hand. writeToParcel and createFromParcel must handle the fields in exactly the same order,
 * with a 0/1 int flag before each nullable nested object and enums sent by name. Any change to one
 * side has to be mirrored on the other, or every later field is read from the wrong position.
 */
package am.planogr.corelib.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PinterestTopPin(
    val board: PinterestBoard?,
    val description: String,
    val id: String,
    val tag : String?,
    val contentType: ContentType,
    val largeUrl: String?,
    val metrics: PinterestMetrics?,
    val originalHeight: Int,
    val originalWidth: Int,
    val scheduleDate:Date?,
    val sourceUrl: String?,
    val thumbnailUrl: String?,
    val isVideo: Boolean,
    val videoReviewStatus: PinterestVideoStatus?
):Parcelable {

    /**
     * No file descriptors are written, so the content mask is zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing board; a 1 means the board's own parcel data follows.
        if (board == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            board.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(tag)
        // Stored by name, so createFromParcel rebuilds it with ContentType.valueOf.
        dest.writeString(contentType.name)
        dest.writeString(largeUrl)
        if (metrics == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            metrics.writeToParcel(dest, flags)
        }
        dest.writeInt(originalHeight)
        dest.writeInt(originalWidth)
        // Written as a Serializable, which also handles null; it is cast back to Date? on reading.
        dest.writeSerializable(scheduleDate)
        dest.writeString(sourceUrl)
        dest.writeString(thumbnailUrl)
        // Written as 1 or 0; on reading, any non-zero value counts as true.
        dest.writeInt(if (isVideo) 1 else 0)
        if (videoReviewStatus == null)
            dest.writeInt(0)
        else
        {
            dest.writeInt(1)
            dest.writeString(videoReviewStatus.name)
        }

    }

    companion object CREATOR : Parcelable.Creator<PinterestTopPin> {
        override fun createFromParcel(parcel: Parcel): PinterestTopPin {
            // Reads in the order writeToParcel wrote; description, id and content type are
            // asserted non-null with !!, so a misaligned parcel throws here.
            return PinterestTopPin(
                if (parcel.readInt() == 0) null else parcelableCreator<PinterestBoard>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                ContentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PinterestMetrics.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else PinterestVideoStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PinterestTopPin?> {
            return arrayOfNulls(size)
        }
    }

}
