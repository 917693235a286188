/*
 * Models a tag with nullable text, a type that defaults to the username value, and optional x and
 * y coordinates, and writes it to a Parcel field by field. Each coordinate is preceded by an int
 * marker: 0 means null and 1 means a float follows. The creator reads the same sequence back, so
 * both methods must keep the same field order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UserTag(
    val tag: String? = null,
    val type: String = UserTagType.USERNAME.value,
    val x: Float? = null,
    val y: Float? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(type)
        // For null, only the 0 marker is written, with no float, so the reader does not consume a
        // float that was never written.
        if (x == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(x)
        }
        if (y == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(y)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTag> = object : Parcelable.Creator<UserTag> {
            override fun createFromParcel(parcel: Parcel):  UserTag {
                return UserTag(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt().let {
                        // Any nonzero marker means a float follows. For example, 1 then 0.5 gives
                        // x = 0.5.
                        when(it) {
                            0 -> null
                            else -> parcel.readFloat()
                        }
                    },
                    parcel.readInt().let {
                        when(it) {
                            0 -> null
                            else -> parcel.readFloat()
                        }
                    }
                )
            }
            override fun newArray(size: Int): Array<UserTag?> {
                return arrayOfNulls(size)
            }

        }
    }
}
