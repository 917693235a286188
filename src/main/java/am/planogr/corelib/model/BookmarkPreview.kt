/*
 * A Parcelable bookmark preview made of six nullable strings. writeToParcel writes them in
 * constructor order, and createFromParcel reads them back by position, so both must change
 * together when a field is added or moved.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class BookmarkPreview(
	val fileUrl: String?,

	val originalUrl: String?,

	val thumbnailUrl: String?,

	val title: String?,

	val type: String?,

	val authorName: String?
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(fileUrl)
		dest.writeString(originalUrl)
		dest.writeString(thumbnailUrl)
		dest.writeString(title)
		dest.writeString(type)
		dest.writeString(authorName)
	}

	companion object CREATOR : Parcelable.Creator<BookmarkPreview> {
		override fun createFromParcel(parcel: Parcel): BookmarkPreview {
			// Every field is a string, so two swapped reads would compile but silently exchange
			// their values.
			return BookmarkPreview(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<BookmarkPreview?> {
			return arrayOfNulls(size)
		}
	}

}
