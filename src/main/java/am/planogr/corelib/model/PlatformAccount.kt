/*
 * Holds a platform account with timestamps, picture, token data, username and nested Platform and
 * PlatformUser objects, and makes it Parcelable. writeToParcel and the Parcel constructor must
 * agree field by field. Each nested object is preceded by an int flag, 0 for null and 1 for
 * present, so the reader knows whether its fields follow.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class PlatformAccount(val id: Int = -1,
                           val createdAt: String? = null,
                           val modifiedAt: String? = null,
                           val pic: String? = null,
                           val platform: Platform? = null,
                           val token: String? = null,
                           val tokenExpirationDate: String? = null,
                           val username: String? = null,
                           val user: PlatformUser? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Platform.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PlatformUser.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(createdAt)
        parcel.writeString(modifiedAt)
        parcel.writeString(pic)
        if (platform == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the Platform's fields directly with no class name, so the reader calls
            // createFromParcel on it directly.
            platform.writeToParcel(parcel, flags)
        }

        parcel.writeString(token)
        parcel.writeString(tokenExpirationDate)
        parcel.writeString(username)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlatformAccount> {
        override fun createFromParcel(parcel: Parcel): PlatformAccount = PlatformAccount(parcel)
        override fun newArray(size: Int): Array<PlatformAccount?> = arrayOfNulls(size)
    }

}
