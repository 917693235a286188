/*
 * Parcelable swipe-action entry for a hashtag item, holding integer name and icon values, an
 * ActionMenuType and a colour resource that defaults to the primary button colour.
 */
package am.planogr.planogram.hashtags.model

import android.os.Parcel
import android.os.Parcelable
import com.talsalio.android.theme.R

data class HashtagSwipeMenu(
    val name: Int,
    val icon: Int,
    val type: ActionMenuType,
    val colorId: Int = R.color.button_primary
) : Parcelable {
    /**
     * Fields are written in the same order createFromParcel reads them back. The enum is stored by
     * its name, so valueOf throws if no constant matches.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(name)
        dest.writeInt(icon)
        dest.writeString(type.name)
        dest.writeInt(colorId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HashtagSwipeMenu> {
        override fun createFromParcel(parcel: Parcel) =
            HashtagSwipeMenu(
                name = parcel.readInt(),
                icon = parcel.readInt(),
                type = ActionMenuType.valueOf(parcel.readString()!!),
                colorId = parcel.readInt()
            )

        override fun newArray(size: Int): Array<HashtagSwipeMenu?> = arrayOfNulls(size)
    }

}
