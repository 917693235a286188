/*
 * Carries a user collection record (id, timestamps, name, owning user and type) and moves it
 * through an Android Parcel. Each nullable nested object is written as an int marker: 0 for null,
 * or 1 followed by that object's own fields. createFromParcel reads the same marker before handing
 * the parcel to the nested CREATOR.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class UserCollection(
    val id: Int = -1,
    val createdAt: String? = null,
    val modifiedAt: String? = null,
    val name: String? = null,
    val user: PlatformUser? = null,
    val userCollectionType: UserCollectionType? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(createdAt)
            writeString(modifiedAt)
            writeString(name)
            // Without the 0/1 marker the reader could not tell an absent user from one whose
            // fields follow, and every later read would shift.
            if (user == null) {
                writeInt(0)
            } else {
                writeInt(1)
                user.writeToParcel(dest, flags)
            }

            if (userCollectionType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userCollectionType.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserCollection> {
        override fun createFromParcel(parcel: Parcel): UserCollection {
            // Kotlin evaluates these arguments left to right, so the reads consume the parcel in
            // exactly the order writeToParcel wrote it.
            return UserCollection(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlatformUser.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserCollectionType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserCollection?> {
            return arrayOfNulls(size)
        }
    }
}
