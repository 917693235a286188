/*
 * Models a video in the editor, taken from a local URI or a discover URL, with no image loading of
 * its own apart from a thumbnail. loadOriginalVideo is the single path to the video file: it uses
 * an already loaded file first, then a local original file through the loader, then the URI, then
 * the discover URL. generateScheduleAsset and saveAssetToFile both go through that path. Saving
 * keeps the loaded file in mEditedVideo so a later generateScheduleAsset reuses it, and it writes
 * a mini thumbnail that willDestroyAsset later removes.
 */
package am.planogr.planogram.editor.model

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.AssetManager.ImageLoaderCallbacks
import am.planogr.corelib.assetmanager.AssetManager.VideoLoaderCallbacks
import am.planogr.corelib.assetmanager.EditorAsset
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt
import am.planogr.corelib.assetmanager.loader.AssetLoader
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader
import am.planogr.corelib.assetmanager.writer.PGAssetWriter
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore

import java.io.File

/**
 * EditorVideo Asset
 */
class EditorVideoAsset : EditorBaseAsset {

    /**
     * assetUri takes priority over discoverVideoUrl in loadOriginalVideo; if both are null and no
     * file is loaded or stored locally, loadOriginalVideo returns without calling either callback.
     */
    private var assetUri: Uri?
    private var discoverVideoUrl // Used for Discover assets
            : String?
    var discoverVideoThumbnailUrl // Used for Discover assets
            : String?
    var isReel = false

    override fun hasEditedImage(): Boolean {
        return false
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun generateScheduleAsset(): ScheduleAsset {
        val scheduleAsset = this.scheduleAsset
        // Discover-user wins over hashtag, which wins over album, and album applies only when a
        // stock photo source exists on a non-placeholder asset.
        if (isFromUser) {
            scheduleAsset.setDiscoverUser(true)
        } else if (isFromHashtag) {
            scheduleAsset.setDiscoverHashtag(true)
        } else if (scheduleAsset.stockPhotoSource != null && !scheduleAsset.isPlaceholder) {
            scheduleAsset.setAlbum(true)
        }
        scheduleAsset.editedVideo = mEditedVideo
        scheduleAsset.contentType = "video"
        scheduleAsset.localUri = assetUri

        // Without an edited video yet, load the original
        if (scheduleAsset.editedVideo == null) {
            // Passes async as false; the callback writes editedVideo onto the same object this
            // method returns, and a failure leaves editedVideo null.
            loadOriginalVideo(false, object : VideoLoaderCallbacks {
                override fun onLoadComplete(loadedVideo: File) {
                    scheduleAsset.editedVideo = loadedVideo
                }

                override fun onLoadFailed(error: Failure) {}
            })
        }
        return scheduleAsset
    }

    /**
     * Video dimensions are not measured here, so both width and height report 0.
     */
    override fun assetWidth(): Int {
        return 0
    }

    override fun assetHeight(): Int {
        return 0
    }

    override fun assetType(): Int {
        return ASSET_TYPE_VIDEO
    }

    override fun willDestroyAsset() {
        // Delete the thumbnail image if necessary
        AssetManager.getInstance().removeThumbnailImage(scheduleAsset, object :
            AssetFileMgmt.CompletionCallbacks {
            override fun onComplete(error: Failure?) {}
        })
    }

    //region Constructor
    constructor(assetUri: Uri?, discoverVideoUrl: String?, discoverVideoThumbnailUrl: String?) {
        this.assetUri = assetUri
        this.discoverVideoUrl = discoverVideoUrl
        this.discoverVideoThumbnailUrl = discoverVideoThumbnailUrl
        // The content type is set here at construction and set again in generateScheduleAsset.
        scheduleAsset.setContentType("video")
    }

    //endregion
    //region Editor properties and methods
    /*** Image  */
    override fun loadOriginalImage(async: Boolean, callbacks: ImageLoaderCallbacks) {
        // There is no original image for video assets
    }

    override fun loadViewableImage(
        async: Boolean,
        callbacks: ImageLoaderCallbacks
    ) {
        // There is no viewable image for video assets
    }

    override fun loadRegionImage(async: Boolean, region: Rect, callbacks: ImageLoaderCallbacks) {
        // There is no region image for video assets
    }

    override fun loadThumbnailImage(callbacks: ImageLoaderCallbacks) {
        // A cached thumbnail is returned first; otherwise the schedule asset's edited image is
        // cached and returned, and with neither present no callback runs.
        if (mThumbnailImage != null) {
            callbacks.onLoadComplete(mThumbnailImage)
            return
        }
        if (scheduleAsset.editedImage != null) {
            setThumbnailImage(scheduleAsset.editedImage)
            callbacks.onLoadComplete(mThumbnailImage)
        }
    }

    /*** Video  */
    override fun loadOriginalVideo(async: Boolean, callbacks: VideoLoaderCallbacks) {
        // Check if it's already loaded
        if (mEditedVideo != null) {
            // Any file already held, including the one saveAssetToFile stores, skips all loading.
            callbacks.onLoadComplete(mEditedVideo)
            return
        }
        // The cast requires the manager to return a video loader for this schedule asset; any
        // other loader type throws ClassCastException.
        val loader: AssetVideoLoader = AssetManager.getInstance()
            .getLoader(scheduleAsset) as AssetVideoLoader

        // Load the local original file
        if (loader.hasLocalOriginalFile(scheduleAsset)) {
            // This branch hands the caller's callbacks straight to the manager and does not set
            // scheduleAsset.editedVideo itself.
            AssetManager.getInstance().loadOriginalVideo(scheduleAsset, callbacks)
            return
        }

        // Otherwise, load the video from its URI or discover URL
        val assetUri = this.assetUri
        val discoverVideoUrl = this.discoverVideoUrl
        if (assetUri != null) {
            // This load honours the async flag and caps the size at DEFAULT_MAX_SIZE, and it
            // stores the raw File as editedVideo before telling the caller.
            loader.loadFromUri(
                assetUri,
                async,
                AssetVideoLoader.DEFAULT_MAX_SIZE,
                object : AssetLoader.LoadCallbacks {
                    override fun onLoadComplete(asset: EditorAsset<*>) {
                        scheduleAsset.editedVideo = asset.rawObject as File
                        callbacks.onLoadComplete(scheduleAsset.editedVideo)
                    }

                    override fun onLoadFailure(error: Failure) {
                        callbacks.onLoadFailed(error)
                    }
                })
        } else if (discoverVideoUrl != null) {
            // The discover URL is recorded as the schedule asset's videoUrl before downloading,
            // and this path takes neither an async flag nor a size cap.
            scheduleAsset.videoUrl = discoverVideoUrl
            loader.loadFromUrl(discoverVideoUrl, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    scheduleAsset.editedVideo = asset.rawObject as File
                    callbacks.onLoadComplete(scheduleAsset.editedVideo)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks.onLoadFailed(error)
                }
            })
        }
    }
    //endregion
    //region Saving
    override fun saveAssetToFile(
        origCallbacks: PGAssetWriter.WriteCallbacks,
        thumbCallbacks: PGAssetWriter.WriteCallbacks
    ) {

        // Save the original file and thumbnail
        loadOriginalVideo(true, object : VideoLoaderCallbacks {
            override fun onLoadComplete(loadedVideo: File) {
                mEditedVideo =
                    loadedVideo // Set this so that we can use it if we generate the ScheduleAsset
                // Discover videos skip saving the original and report success at once, while the
                // thumbnail is saved in both cases.
                if (discoverVideoUrl == null) {
                    AssetManager.getInstance()
                        .saveOriginalVideo(loadedVideo, scheduleAsset, origCallbacks)
                } else {
                    origCallbacks.onSaveComplete()
                }
                // createVideoThumbnail may return null, and that value goes on unchanged to
                // saveThumbnailImage.
                val bitmap: Bitmap? = ThumbnailUtils.createVideoThumbnail(
                    loadedVideo.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MINI_KIND
                )
                AssetManager.getInstance()
                    .saveThumbnailImage(bitmap, scheduleAsset, true, thumbCallbacks)
            }

            override fun onLoadFailed(error: Failure) {
                // The loader's error is replaced with an UNKNOWN failure, only origCallbacks is
                // told, and thumbCallbacks is never called on this path.
                origCallbacks.onSaveFailure(
                    Failure(
                        Failure.FailType.UNKNOWN,
                        null as Exception?
                    )
                )
            }
        })
    }

    companion object {
        val TAG: String = EditorVideoAsset::class.java.getSimpleName()
    }
    //endregion
}
