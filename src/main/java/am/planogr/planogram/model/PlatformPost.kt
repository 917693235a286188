/*
 * Holds one post's platform name, id, caption, sound fields and asset list, mapped from JSON
 * through the SerializedName keys and passed around as a Parcelable. writeToParcel and
 * createFromParcel must stay in the same order: five strings, then an asset presence flag, a count
 * and each asset. The raw platform string stays private and is turned into the Platform enum only
 * when read, with unmatched or null text becoming UNKNOWN.
 */
package am.planogr.planogram.model

import am.planogr.corelib.model.ScheduleAsset
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformPost(
    @SerializedName("platform")
    private val platform: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("soundUrl")
    val soundUrl: String?,
    @SerializedName("soundTags")
    val soundTags: String?,
    @SerializedName("assets")
    val assets: List<ScheduleAsset>?
) : Parcelable {

    /**
     * Maps on every call, so a stored "TikTok" gives TIKTOK and "mastodon" gives UNKNOWN.
     */
    fun getPlatform(): Platform {
        return Platform.fromString(platform)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(id)
        parcel.writeString(caption)
        parcel.writeString(soundUrl)
        parcel.writeString(soundTags)
        val assets = this.assets
        // Presence flag, then size and each asset.
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assets.size)
            for (asset in assets) {
                parcel.writeParcelable(asset, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlatformPost> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlatformPost {
            val platform = parcel.readString()
            val id = parcel.readString()
            val caption = parcel.readString()
            val soundUrl = parcel.readString()
            val soundTags = parcel.readString()
            // A 0 flag restores null, keeping a null list apart from an empty one, which is
            // written as flag 1 and size 0.
            val assets = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ScheduleAsset?>(size)
                for (i in 0 until size) {
                    // readParcelable can return null, so items go into a nullable list that is
                    // cast at the end.
                    list.add(parcel.readParcelable(PlatformPost::class.java.classLoader))
                }
                list as List<ScheduleAsset>
            }
            return PlatformPost(platform, id, caption, soundUrl, soundTags, assets)
        }

        override fun newArray(size: Int) = arrayOfNulls<PlatformPost>(size)
    }

    enum class Platform(
        private val platformString: String?
    ) {
        TIKTOK("tiktok"),
        FACEBOOK("facebook"),
        YOUTUBE("youtube"),
        INSTAGRAM("instagram"),
        PINTEREST("pinterest"),
        TWITTER("twitter"),
        LINKEDIN("linkedin"),
        THREADS("threads"),
        UNKNOWN(null);

        companion object {
            /**
             * Entries are checked in declaration order, and UNKNOWN's null string matches a null
             * input through String?.equals, so fromString(null) also gives UNKNOWN.
             */
            fun fromString(platformString: String?) = values()
                .firstOrNull { it.platformString.equals(platformString, ignoreCase = true) }
                ?: Platform.UNKNOWN
        }
    }
}
