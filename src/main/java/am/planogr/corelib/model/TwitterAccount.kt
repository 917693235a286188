/*
 * Holds a linked Twitter account's profile and token state so it can pass through Android Parcels.
 * writeToParcel and CREATOR must handle the same ten fields in the same order.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class TwitterAccount(
    val id: String, val username: String, val pic: String?,
    val twitterId: String,
    val description: String?, val location: String,
    val friends: Int, val followers: Int,
    val verified: Boolean, var validToken: Boolean
) : Parcelable {
    fun hasValidToken(): Boolean = validToken

    override fun describeContents(): Int = 0

    /**
     * Nullable pic and description are passed to writeString, which accepts null. Booleans are
     * stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(username)
        writeString(pic)
        writeString(twitterId)

        writeString(description)
        writeString(location)
        writeInt(friends)
        writeInt(followers)
        writeInt(if (verified) 1 else 0)
        writeInt(if (validToken) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwitterAccount> = object : Parcelable.Creator<TwitterAccount> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads fields in write order. The non-null fields use !!, so a parcel carrying
                // null in one of those slots throws.
                TwitterAccount(
                    readString()!!, readString()!!, readString(),
                    readString()!!, readString(), readString()!!, readInt(), readInt(),
                    readInt() != 0, readInt() != 0
                )
            }


            override fun newArray(size: Int): Array<TwitterAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

}
