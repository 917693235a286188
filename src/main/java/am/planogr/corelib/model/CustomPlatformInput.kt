/*
 * Carries platform and workspace ids plus two optional usernames as a Parcelable, and both ids
 * default to -1 when omitted.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class CustomPlatformInput(val platformId: Int = -1,
                               val workspaceId: Int = -1,
                               val username: String? = null,
                               val usernameCanonical: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes platformId, workspaceId, username and usernameCanonical in that order, and
     * createFromParcel reads them in the same order, so changing only one side scrambles the
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(platformId)
        dest.writeInt(workspaceId)
        dest.writeString(username)
        dest.writeString(usernameCanonical)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomPlatformInput> {
            override fun createFromParcel(parcel: Parcel) = CustomPlatformInput(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CustomPlatformInput>(size)
        }
    }
}
