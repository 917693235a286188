/*
 * Holds a user's media asset record and copies it across an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in one fixed order. Nullable numbers, the
 * boolean and nested objects go as a 0/1 presence flag followed by the value. Strings go straight
 * through writeString/readString. The metadata list goes as a flag, a count, then each entry. The
 * nested PlatformUser, UrlsData, UserCollection and UserMediaAssetMetadata values are handed to
 * their own writeToParcel and CREATOR, so their layouts form part of this stream too.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

/**
 * id defaults to -1 when the object is built directly. A null id that was parcelled comes back as
 * null, not -1, because the Creator passes the value it read explicitly.
 */
data class UserMediaAsset(
    val id: Int? = -1,
    val isCustomize: Boolean? = null,
    val caption: String? = null,
    val cdnId: String? = null,
    var contentType: String? = null,
    val createdAt: String? = null,
    val modifiedAt: String? = null,
    var tag: String? = null,
    val title: String? = null,
    val user: PlatformUser? = null,
    var urls: UrlsData? = null,
    val userCollection: UserCollection? = null,
    var userMediaAssetsMetadata: List<UserMediaAssetMetadata>? = null,
    // Sent with an upload only, not parcelled.
    val type: String? = null,
    val key: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the wire format. Adding or moving a field means changing createFromParcel at
     * the same spot, or every later read is shifted. type and key are never written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // write id
        if (id == null) {
            // For example, id 5 writes 1 then 5, while a null id writes a single 0 and no value.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // write isCustomize
        if (isCustomize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int after its flag, so true writes 1,1, false writes 1,0
            // and null writes only 0.
            dest.writeInt(if (isCustomize) 1 else 0)
        }
        // write caption
        dest.writeString(caption)
        // write cdnId
        dest.writeString(cdnId)
        // write contentType
        dest.writeString(contentType)
        // write createdAt
        dest.writeString(createdAt)
        // write modifiedAt
        dest.writeString(modifiedAt)
        // write tag
        dest.writeString(tag)
        // write title
        dest.writeString(title)

        // write user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        // write urls
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urls!!.writeToParcel(dest, flags)
        }
        // write userCollection
        if (userCollection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userCollection.writeToParcel(dest, flags)
        }
        // write userMediaAssetsMetadata
        if (userMediaAssetsMetadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the entries so the reader knows how many to read back. An
            // empty list writes 1 then 0 and nothing more.
            dest.writeInt(userMediaAssetsMetadata!!.size)
            for (media in userMediaAssetsMetadata!!) {
                media.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Reads the stream that writeToParcel produced, in the same order. The returned instance
     * leaves type and key at their null defaults.
     */
    class Creator : Parcelable.Creator<UserMediaAsset> {
        override fun createFromParcel(parcel: Parcel): UserMediaAsset {
            // id
            val idNull = parcel.readInt()
            var id: Int? = null
            if (idNull != 0) {
                id = parcel.readInt()
            }
            // isCustomize
            val isCustomizeNull = parcel.readInt()
            var isCustomize: Boolean? = null
            if (isCustomizeNull != 0) {
                isCustomize = parcel.readInt() != 0
            }
            // caption
            val caption = parcel.readString()
            // cdnId
            val cdnId = parcel.readString()
            // contentType
            val contentType = parcel.readString()
            // createdAt
            val createdAt = parcel.readString()
            // modifiedAt
            val modifiedAt = parcel.readString()
            // tag
            val tag = parcel.readString()
            // title
            val title = parcel.readString()

            // user
            val userExists = parcel.readInt()
            var user: PlatformUser? = null
            if (userExists != 0) {
                user = PlatformUser.CREATOR.createFromParcel(parcel)
            }
            // urls
            val urlsExists = parcel.readInt()
            var urls: UrlsData? = null
            if (urlsExists != 0) {
                urls = UrlsData.CREATOR.createFromParcel(parcel)
            }
            // userCollection
            val userCollectionExists = parcel.readInt()
            var userCollection: UserCollection? = null
            if (userCollectionExists != 0) {
                userCollection = UserCollection.CREATOR.createFromParcel(parcel)
            }
            // userMediaAssetsMetadata
            val userMediaAssetsMetadataExists = parcel.readInt()
            var userMediaAssetsMetadata: MutableList<UserMediaAssetMetadata>? = null
            if (userMediaAssetsMetadataExists != 0) {
                val userMediaAssetsMetadataSize = parcel.readInt()
                // The capacity is preset from the count read just before.
                userMediaAssetsMetadata = ArrayList(userMediaAssetsMetadataSize)
                for (i in 0 until userMediaAssetsMetadataSize) {
                    userMediaAssetsMetadata.add(UserMediaAssetMetadata.CREATOR.createFromParcel(parcel))
                }
            }
            return UserMediaAsset(
                id,
                isCustomize,
                caption,
                cdnId,
                contentType,
                createdAt,
                modifiedAt,
                tag,
                title,
                user,
                urls,
                userCollection,
                userMediaAssetsMetadata
            )
        }

        override fun newArray(size: Int): Array<UserMediaAsset?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMediaAsset> = Creator()
    }
}
