/*
 * Holds the editor-side state of one asset around the ScheduleAsset given at construction, which
 * defaults to ScheduleAsset.newInstance(). Tag and caption are read and written straight on that
 * ScheduleAsset, while the other flags live in fields here and are only stored and returned.
 * Setting an edited image also refreshes the viewable and thumbnail copies, each passed through
 * Utils.downsizeBitmapToMaxSize with its own limit. Subclasses read the protected fields directly
 * and override assetType, which here reports the generic type.
 */
package am.planogr.planogram.editor.model

import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.Utils
import android.graphics.Bitmap
import androidx.annotation.IntDef
import com.talsalio.shared.data.PhotoSource
import java.io.File

/**
 * Base (abstract) representation of an asset within the editor
 *
 *
 * The default asset type is a basic, non-specified, generic asset.
 *
 */
abstract class EditorBaseAsset @JvmOverloads constructor(
        val scheduleAsset: ScheduleAsset = ScheduleAsset.newInstance())
    : EditorAsset {

    /**
     * Stock-photo origin of the asset, kept apart from scheduleAsset.stockPhotoSource, which is a
     * separate value.
     */
    protected var mStockPhotoSource: PhotoSource? = null
    protected var mIsPlaceholder = false
    private var downloadLink: String? = null

    /**
     * Display copy, only ever assigned through setViewableImage, so it is always the 800 limit's
     * output.
     */
    protected var mViewableImage: Bitmap? = null
    /**
     * Thumbnail copy, only ever assigned through setThumbnailImage with the 360 limit.
     */
    protected var mThumbnailImage: Bitmap? = null
    /**
     * Full edited bitmap, stored without resizing; subclasses may also assign it directly when
     * loading.
     */
    protected var mEditedImage: Bitmap? = null
    protected var mEditedVideo: File? = null
    protected var mSplitterUsed: String? = null
    /**
     * Discover-origin flags, read by subclasses such as EditorGifAsset.generateScheduleAsset to
     * mark the ScheduleAsset.
     */
    protected var isFromUser: Boolean = false
    protected var isFromHashtag: Boolean = false
    private var user: IgMedia.User? = null
    private var parentId: String? = null
    private var isCarousel: Boolean = false

    /**
     * Tag and caption have no field of their own here, so they live and travel with scheduleAsset.
     */
    fun setScheduleTag(tag: String?) {
        scheduleAsset.tag = tag
    }

    fun setScheduleCaption(caption: String?) {
        scheduleAsset.caption = caption
    }

    fun getScheduleCaption(): String? {
        return scheduleAsset.caption
    }

    /**
     * Stores the bitmap unchanged, then hands the same bitmap to both resizing setters, so all
     * three caches change together; passing null passes null to both.
     */
    override fun setEditedImage(editedImage: Bitmap?) {
        mEditedImage = editedImage
        setThumbnailImage(editedImage)
        setViewableImage(editedImage)
    }

    override fun getScheduleTag(): String {
        return scheduleAsset.tag
    }

    override fun setViewableImage(viewableImage: Bitmap?) {
        mViewableImage = Utils.downsizeBitmapToMaxSize(viewableImage, MAX_VIEWABLE_IMAGE_SIZE)
    }

    override fun setThumbnailImage(thumbnailImage: Bitmap?) {
        mThumbnailImage = Utils.downsizeBitmapToMaxSize(thumbnailImage, MAX_THUMBNAIL_IMAGE_SIZE)
    }

    override fun setEditedVideo(editedVideo: File?) {
        mEditedVideo = editedVideo
    }

    override fun getStockPhotoSource(): PhotoSource? {
        return mStockPhotoSource
    }

    override fun setStockPhotoSource(source: PhotoSource?) {
        mStockPhotoSource = source
    }

    override fun isPlaceholder(): Boolean {
        return mIsPlaceholder
    }

    override fun setIsPlaceholder(placeholder: Boolean) {
        mIsPlaceholder = placeholder
    }

    override fun getSplitterUsed(): String? {
        return mSplitterUsed
    }

    override fun setSplitterUsed(splitter: String?) {
        mSplitterUsed = splitter
    }

    override fun isFromUserDiscover(): Boolean {
        return isFromUser
    }

    override fun setFromUserDiscover(from: Boolean) {
        isFromUser = from
    }

    override fun isFromHashtagDiscover(): Boolean {
        return isFromHashtag
    }

    override fun setFromHashtagDiscover(from: Boolean) {
        isFromHashtag = from
    }

    override fun setUser(user: IgMedia.User?) {
        this.user = user
    }

    override fun getUser(): IgMedia.User? {
        return user
    }

    override fun getParent(): String? {
        return parentId
    }

    override fun setParent(parentId: String?) {
        this.parentId = parentId
    }

    override fun isCarousel(): Boolean {
        return isCarousel
    }

    override fun setIsCarousel(isCarousel: Boolean) {
        this.isCarousel = isCarousel
    }

    override fun setDownloadLink(link: String?) {
        downloadLink = link
    }

    override fun getDownloadLink(): String? {
        return downloadLink
    }

    /**
     * Base default; EditorGifAsset overrides it to return ASSET_TYPE_GIF.
     */
    override fun assetType(): Int {
        return ASSET_TYPE_GENERIC
    }

    companion object Factory {

        // Editor Asset Types
        const val ASSET_TYPE_GENERIC = 900
        /**
         * The five type values are 900 and 902 to 905.
         */
        const val ASSET_TYPE_IMAGE = 902
        const val ASSET_TYPE_VIDEO = 903
        const val ASSET_TYPE_GIF = 904
        const val ASSET_TYPE_PLACEHOLDER = 905

        // Maximum sizes of cached images
        private const val MAX_VIEWABLE_IMAGE_SIZE = 800  // 800px
        /**
         * Same value that EditorGifAsset passes as a literal 360 when loading a thumbnail from a
         * Uri.
         */
        private const val MAX_THUMBNAIL_IMAGE_SIZE = 360  // 360px
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ASSET_TYPE_GENERIC, ASSET_TYPE_IMAGE, ASSET_TYPE_VIDEO, ASSET_TYPE_GIF, ASSET_TYPE_PLACEHOLDER)
    annotation class AssetType

}
