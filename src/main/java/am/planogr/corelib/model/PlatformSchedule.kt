/*
 * Holds one scheduled post with all-nullable fields and converts it between Android Parcels and
 * app-level views. Caption and channel toggles are read from key/value metadata. That metadata
 * comes from the schedule's own list when it has entries, and otherwise from the first asset's
 * user media. toSchedule flattens the record into a Schedule with its assets. writeToParcel and
 * the private Parcel constructor must visit the fields in exactly the same order, because the
 * stream carries no field names.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.Locale

/**
 * Every property is a nullable var defaulting to null except id, which defaults to -1. A record
 * built without arguments therefore differs from one read back from a parcel with a null id.
 */
data class PlatformSchedule(
    var id: Int? = -1,
    var platformId: Int? = null,
    var source: String? = null,
    var platformScheduleGroupId: Int? = null,
    var posted: Boolean? = null,
    var isDraft: Boolean? = null,
    var caption: String? = null,
    var createdAt: String? = null,
    var error: String? = null,
    var isEnabled: Boolean? = null,
    var modifiedAt: String? = null,
    var platform: Platform? = null,
    var platformAccountId: Int? = null,
    var platformAccount: PlatformAccount? = null,
    var scheduleDate: Date? = null,
    var user: PlatformUser? = null,
    var platformScheduleType: PlatformScheduleType? = null,
    var platformSchedulePostType: String? = null,
    var platformScheduleMetadata: List<PlatformScheduleMetadata>? = null,
    var platformScheduleAssets: List<PlatformScheduleAsset>? = null,
) : Parcelable {

    /**
     * These strings are the metadata `name` keys that the methods below match against.
     */
    companion object {
        const val DESCRIPTION = "description"
        const val VISIBILITY = "visibility"
        const val TITLE = "title"
        const val BOARD = "board"
        const val LINK = "link"
        const val SOUND_URL = "soundUrl"
        const val SOUND_TAGS = "soundTags"
        const val CAPTION = "caption"
        const val TIKTOK_CAPTION = "tiktokCaption"
        const val YOUTUBE_CAPTION = "youtubeCaption"
        const val PINTEREST_CAPTION = "pinterestCaption"
        const val INSTAGRAM_CAPTION = "instagramCaption"
        const val BOARD_NAME = "boardName"
        const val AUTOPOST = "autopost"
        const val NOTIFY_SUBSCRIBERS = "notifySubscribers"
        const val PRODUCTS = "products"
        const val AMAZON_PRODUCTS = "amazonProducts"

        //Channel
        const val TIKTOK_CHANNEL = "tiktokToggle"
        const val YOUTUBE_CHANNEL = "youtubeToggle"
        const val FACEBOOK_CHANNEL = "facebookToggle"
        const val INSTAGRAM_CHANNEL = "instagramToggle"
        const val TWITTER_CHANNEL = "twitterToggle"
        const val LINKEDIN_CHANNEL = "linkedinToggle"
        const val THREADS_CHANNEL = "threadsToggle"
        const val PINTEREST_CHANNEL = "pinterestToggle"
        const val TALSALIO_CHANNEL = "talsalioToggle"
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformSchedule> = object : Parcelable.Creator<PlatformSchedule> {
            override fun createFromParcel(parcel: Parcel): PlatformSchedule {
                return PlatformSchedule(parcel)
            }

            override fun newArray(size: Int): Array<PlatformSchedule?> {
                return arrayOfNulls(size)
            }
        }
        const val TAG_SHORTS = "#shorts"
    }

    /**
     * Kotlin evaluates the named arguments in the order written, so this list must mirror
     * writeToParcel step for step. For example, a null id was written as a single 0, so the flag
     * read returns 0 and no second readInt is made. A mismatch in order shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() == 0) null else parcel.readInt(),
        platformId = if (parcel.readInt() == 0) null else parcel.readInt(),
        source = parcel.readString(),
        platformScheduleGroupId = if (parcel.readInt() == 0) null else parcel.readInt(),
        posted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isDraft = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        caption = parcel.readString(),
        createdAt = parcel.readString(),
        error = parcel.readString(),
        isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        modifiedAt = parcel.readString(),
        platform = if (parcel.readInt() == 0) null else Platform.createFromParcel(parcel),
        platformAccountId = if (parcel.readInt() == 0) null else parcel.readInt(),
        platformAccount = if (parcel.readInt() == 0) null else PlatformAccount.createFromParcel(parcel),
        scheduleDate = parcel.readSerializable() as Date?,
        user = if (parcel.readInt() == 0) null else PlatformUser.CREATOR.createFromParcel(parcel),
        platformScheduleType = if (parcel.readInt() == 0) null else PlatformScheduleType.createFromParcel(parcel),
        platformSchedulePostType = parcel.readString(),
        platformScheduleMetadata = if (parcel.readInt() == 0) null else {
            // The element count follows the presence flag. It tells the loop how many nested
            // entries to consume from the stream.
            val size = parcel.readInt()
            ArrayList<PlatformScheduleMetadata>(size).apply {
                repeat(size) {
                    add(PlatformScheduleMetadata.createFromParcel(parcel))
                }
            }
        },
        platformScheduleAssets = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PlatformScheduleAsset>(size).apply {
                repeat(size) {
                    add(PlatformScheduleAsset.createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * If the schedule's own metadata list is non-empty, a case-insensitive "tiktokCaption" entry
     * there wins, else `caption` is used. Otherwise, only a first asset whose user media has
     * isCustomize true is searched. For example, own metadata empty, first asset customized with
     * tiktokCaption="hi" gives "hi", while an uncustomized asset gives `caption`.
     */
    fun captionText(): String? {
        return if (platformScheduleMetadata?.firstOrNull() != null) {
            val tiktokCaption = platformScheduleMetadata?.firstOrNull {
                "tiktokCaption".equals(it.name, true)
            }
            tiktokCaption?.value ?: caption
        } else {
            val firstAsset = platformScheduleAssets?.firstOrNull()
            val firstUserMedia = firstAsset?.userMediaAsset
            if (firstUserMedia?.isCustomize == true) {
                val tiktokCaption = firstUserMedia.userMediaAssetsMetadata?.firstOrNull {
                    "tiktokCaption".equals(it.name, true)
                }
                tiktokCaption?.value ?: caption
            } else {
                caption
            }
        }

    }

    /**
     * The caption and channel-specific captions come only from the first asset's user media
     * metadata, never from platformScheduleMetadata. isCustomCaptionEnabled is false when there is
     * no asset or no user media.
     */
    fun toSchedule(): Schedule {
        val s = Schedule()
        s.isVideoPlatformPost = true
        s.id = id.toString()
        s.caption = caption
        val firstAsset = platformScheduleAssets?.firstOrNull()
        val userMediaAssetsMetadata =
            firstAsset?.userMediaAsset?.userMediaAssetsMetadata ?: emptyList()
        s.isCustomCaptionEnabled = firstAsset?.userMediaAsset?.isCustomize ?: false
        // Names are compared in lowercase with Locale.ROOT, so matching is case-insensitive and
        // does not depend on the device locale. A repeated key overwrites the earlier value, and
        // unknown keys are ignored. The soundTags value lands in `notes`.
        userMediaAssetsMetadata.forEach {
            when {
                SOUND_TAGS.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.notes = it.value
                SOUND_URL.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.soundUrl = it.value
                TIKTOK_CAPTION.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.tiktokCaption = it.value
                YOUTUBE_CAPTION.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.youtubeCaption = it.value
                PINTEREST_CAPTION.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.pinterestCaption =
                    it.value

                INSTAGRAM_CAPTION.lowercase(Locale.ROOT) == it.name?.lowercase(Locale.ROOT) -> s.instagramCaption =
                    it.value
            }
        }
        s.scheduleDate = scheduleDate
        // A missing or blank TikTok caption falls back to the general caption, so the TikTok
        // caption is null only if `caption` is null too.
        if (s.tiktokCaption.isNullOrBlank()) {
            s.tiktokCaption = caption
        }
        s.assets = java.util.ArrayList<ScheduleAsset>()
        platformScheduleAssets?.forEach { platformScheduleAsset ->
            val asset = ScheduleAsset()
            asset.contentType = platformScheduleAsset.assetType?.type
            // Each URL falls back independently from the asset's own urls to its user media's
            // urls. For example, urls.original set but urls.video null gives the original from the
            // asset and the video from user media.
            asset.originalUrl =
                platformScheduleAsset.urls?.original ?: (platformScheduleAsset.userMediaAsset?.urls?.original)
            asset.videoUrl =
                platformScheduleAsset.urls?.video ?: (platformScheduleAsset.userMediaAsset?.urls?.video)
            asset.thumbnailUrl =
                platformScheduleAsset.urls?.medium ?: (platformScheduleAsset.userMediaAsset?.urls?.medium)
            s.assets.add(asset)
        }
        // The display asset is the first asset in list order, not the lowest sortOrder that
        // getFirstAsset picks.
        if (s.assets.size > 0) {
            s.displayAsset = s.assets[0]
        }
        return s
    }

    /**
     * Uses the same source choice as captionText. Only entries whose value is exactly "true"
     * count, compared case-sensitively, and names must equal a toggle key exactly. The HashSet
     * removes duplicates, and sorting by ordinal gives a stable order. For example,
     * [tiktokToggle=true, youtubeToggle=false, tiktokToggle=true] yields [TIKTOK_CHANNEL].
     */
    fun channels(): List<VideoPlannerChannel> {
        val channels = HashSet<VideoPlannerChannel>()
        if (platformScheduleMetadata?.firstOrNull() != null) {
            platformScheduleMetadata?.filter { it.value == "true" }?.forEach {
                fillChannels(it.name, channels)
            }
        } else {
            val firstAsset = platformScheduleAssets?.firstOrNull()
            firstAsset?.userMediaAsset?.userMediaAssetsMetadata
                ?.filter { it.value == "true" }
                ?.forEach {
                    fillChannels(it.name, channels)
                }
        }
        return channels.toList().sortedBy { it.ordinal }
    }

    /**
     * Each of the nine toggle constants maps to the enum entry of the same name. Any other name,
     * including null, adds nothing.
     */
    private fun fillChannels(name: String?, channels: HashSet<VideoPlannerChannel>) {
        when (name) {
            TIKTOK_CHANNEL -> {
                channels.add(VideoPlannerChannel.TIKTOK_CHANNEL)
            }

            FACEBOOK_CHANNEL -> {
                channels.add(VideoPlannerChannel.FACEBOOK_CHANNEL)
            }

            TALSALIO_CHANNEL -> {
                channels.add(VideoPlannerChannel.TALSALIO_CHANNEL)
            }

            TWITTER_CHANNEL -> {
                channels.add(VideoPlannerChannel.TWITTER_CHANNEL)
            }

            INSTAGRAM_CHANNEL -> {
                channels.add(VideoPlannerChannel.INSTAGRAM_CHANNEL)
            }

            YOUTUBE_CHANNEL -> {
                channels.add(VideoPlannerChannel.YOUTUBE_CHANNEL)
            }

            LINKEDIN_CHANNEL -> {
                channels.add(VideoPlannerChannel.LINKEDIN_CHANNEL)
            }

            THREADS_CHANNEL -> {
                channels.add(VideoPlannerChannel.THREADS_CHANNEL)
            }

            PINTEREST_CHANNEL -> {
                channels.add(VideoPlannerChannel.PINTEREST_CHANNEL)
            }
        }
    }

    /**
     * Reads only the first asset's user media metadata, unlike channels(). Requested channels with
     * no matching entry get no key in the map, rather than false. toBooleanStrictOrNull accepts
     * only "true" or "false" exactly, so anything else, such as "TRUE" or null, maps to false. A
     * repeated name keeps the last value.
     */
    fun channelsState(channels: Set<VideoPlannerChannel>): Map<VideoPlannerChannel, Boolean> {
        val statesMap = HashMap<VideoPlannerChannel, Boolean>()
        val firstAsset = platformScheduleAssets?.firstOrNull()
        val userMediaAssetsMetadata = firstAsset?.userMediaAsset?.userMediaAssetsMetadata
        userMediaAssetsMetadata?.forEach {
            val channel = it.name?.let { name -> VideoPlannerChannel.fromName(name) }
            if (channel != null && channels.contains(channel)) {
                statesMap[channel] = it.value?.toBooleanStrictOrNull() ?: false
            }
        }
        return statesMap;
    }

    /**
     * A null sortOrder sorts as 0, and minByOrNull keeps the earliest of equal minima. A null or
     * empty list gives null.
     */
    fun getFirstAsset(): PlatformScheduleAsset? {
        return platformScheduleAssets?.minByOrNull { it.sortOrder ?: 0 }
    }

    /**
     * Gives a disabled draft with the given id and posted flag. All other properties keep their
     * defaults.
     */
    constructor(id: Int, posted: Boolean) : this(id, posted = posted, isDraft = true, isEnabled = false)

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        if (platformId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(platformId!!)
        }
        // Strings carry no presence flag because writeString encodes null itself and readString
        // returns it.
        dest.writeString(source)
        if (platformScheduleGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(platformScheduleGroupId!!)
        }
        if (posted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans take two ints: the presence flag, then 1 or 0. The reader turns the second
            // int back into a Boolean with != 0.
            dest.writeInt(if (posted!!) 1 else 0)
        }
        if (isDraft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDraft!!) 1 else 0)
        }
        dest.writeString(caption)
        dest.writeString(createdAt)
        dest.writeString(error)
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled!!) 1 else 0)
        }
        dest.writeString(modifiedAt)
        if (platform == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested parcelables are written inline after their flag. The constructor reads them
            // back with each type's own createFromParcel.
            platform!!.writeToParcel(dest, flags)
        }
        if (platformAccountId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(platformAccountId!!)
        }
        if (platformAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            platformAccount!!.writeToParcel(dest, flags)
        }
        // scheduleDate has no flag; writeSerializable records null itself, and readSerializable
        // returns null for it.
        dest.writeSerializable(scheduleDate)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        if (platformScheduleType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            platformScheduleType!!.writeToParcel(dest, flags)
        }
        dest.writeString(platformSchedulePostType)
        if (platformScheduleMetadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many entries to read
            // back.
            dest.writeInt(platformScheduleMetadata!!.size)
            platformScheduleMetadata!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (platformScheduleAssets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(platformScheduleAssets!!.size)
            platformScheduleAssets!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

}
