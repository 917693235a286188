/*
 * Represents a GIF in the editor, fixing its content type to image/gif and loading its data from
 * one of up to three sources: a file the asset manager already holds, a local Uri, or a discover
 * video URL. loadOriginalVideo yields the file, loadOriginalImage a decoded bitmap and
 * loadThumbnailImage a thumbnail, each reporting through the caller's callbacks and caching
 * results in the base fields. saveAssetToFile chains them: video first, then the original save,
 * then image load and thumbnail save, repointing assetUri at the loader's original file.
 * generateScheduleAsset then marks the shared ScheduleAsset with its source and local Uri.
 */
package am.planogr.planogram.editor.model

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetGifLoader
import am.planogr.corelib.assetmanager.loader.AssetImageLoader
import am.planogr.corelib.assetmanager.loader.AssetLoader
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader
import am.planogr.corelib.assetmanager.writer.PGAssetWriter
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.FileUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File

/**
 * Representation of a GIF asset within the Editor
 *
 */
class EditorGifAsset : EditorBaseAsset {

    // Discover Video
    private var discoverVideoUrl: String? = null
    /**
     * Set only by the four-argument constructor; a non-null discoverVideoUrl is the last fallback
     * in loadOriginalVideo and makes saveAssetToFile skip saving the original.
     */
    private var discoverVideoThumbnailUrl: String? = null

    /**
     * Local source; saveAssetToFile repoints it at the loader's original file, and
     * generateScheduleAsset copies it into localUri.
     */
    private var assetUri: Uri? = null
    val context: Context

    constructor(context: Context) {
        this.context = context
        scheduleAsset.contentType = "image/gif"
    }

    /**
     * Delegates to the context constructor first, so the base ScheduleAsset exists before the
     * sources are stored; any of the three may be null.
     */
    constructor(assetUri: Uri?, discoverVideoUrl: String?, discoverVideoThumbnailUrl: String?, context: Context) : this(context) {
        scheduleAsset.contentType = "image/gif"
        this.assetUri = assetUri
        this.discoverVideoUrl = discoverVideoUrl
        this.discoverVideoThumbnailUrl = discoverVideoThumbnailUrl
    }

    /**
     * Works on the same ScheduleAsset instance, not a copy. Source marks are exclusive and
     * ordered: user discover wins over hashtag, and album is set only when neither applies, a
     * stock source is present and the asset is not a placeholder.
     */
    override fun generateScheduleAsset(): ScheduleAsset {
        val scheduleAsset = scheduleAsset
        if (isFromUser) {
            scheduleAsset.setDiscoverUser(true)
        } else if (isFromHashtag) {
            scheduleAsset.setDiscoverHashtag(true)
        } else if (scheduleAsset.stockPhotoSource != null && !scheduleAsset.isPlaceholder) {
            scheduleAsset.setAlbum(true)
        }
        scheduleAsset.contentType = "image/gif"
        scheduleAsset.localUri = assetUri
        return scheduleAsset
    }

    override fun isEditable(): Boolean = false

    override fun hasEditedImage(): Boolean {
        return false
    }

    /**
     * Prefers an original file the asset manager already holds; otherwise loads from assetUri.
     * With neither, returns without calling any callback. Each successful load is cached in
     * mEditedImage.
     */
    override fun loadOriginalImage(async: Boolean?, loaderCallbacks: AssetManager.ImageLoaderCallbacks?) {
        if (hasEditedImage()) {
            loaderCallbacks?.onLoadComplete(mEditedImage)
            return
        }

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetVideoLoader
        if (loader.hasLocalOriginalFile(scheduleAsset)) {
            AssetManager.getInstance().loadOriginalImage(scheduleAsset, object : AssetManager.ImageLoaderCallbacks {
                override fun onLoadComplete(loadedImage: Bitmap) {
                    mEditedImage = loadedImage
                    loaderCallbacks?.onLoadComplete(mEditedImage)
                }

                override fun onLoadFailed(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        } else if (assetUri != null) {
            // Server-provided limit on the size of the image loaded from the Uri.
            val maxSize = SharedPreferencesManager.getInstance().serverSettings.instagramSettings().getImageMaxSize()
            loader.loadFromUri(assetUri!!, async, maxSize, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: am.planogr.corelib.assetmanager.EditorAsset<*>) {
                    // The loader reports a File; its path is resolved through FileUtils and
                    // decoded into a full-size bitmap.
                    mEditedImage = BitmapFactoryInstrumentation.decodeFile(FileUtils.getPath(context, Uri.fromFile(asset.rawObject as File)))
                    loaderCallbacks?.onLoadComplete(mEditedImage)
                }

                override fun onLoadFailure(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        }
    }

    /**
     * A cached mEditedVideo is returned at once. Otherwise sources are tried in order: held file,
     * assetUri, discover URL; with none, no callback fires. Loaded files go to
     * scheduleAsset.editedVideo, not mEditedVideo; saveAssetToFile is what fills mEditedVideo.
     */
    override fun loadOriginalVideo(async: Boolean?, loaderCallbacks: AssetManager.VideoLoaderCallbacks?) {
        if (mEditedVideo != null) {
            loaderCallbacks?.onLoadComplete(mEditedVideo)
            return
        }

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetGifLoader
        if (loader.hasLocalOriginalFile(scheduleAsset)) {
            AssetManager.getInstance().loadOriginalVideo(scheduleAsset, loaderCallbacks)
        } else if (assetUri != null) {
            loader.loadFromUri(assetUri!!, async, AssetVideoLoader.DEFAULT_MAX_SIZE, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: am.planogr.corelib.assetmanager.EditorAsset<*>) {
                    scheduleAsset.editedVideo = asset.rawObject as File
                    loaderCallbacks?.onLoadComplete(scheduleAsset.editedVideo)
                }

                override fun onLoadFailure(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        } else if (discoverVideoUrl != null) {
            // videoUrl is recorded before the download starts, so it stays set even if the
            // download fails.
            scheduleAsset.videoUrl = discoverVideoUrl
            loader.loadFromUrl(discoverVideoUrl!!, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: am.planogr.corelib.assetmanager.EditorAsset<*>) {
                    scheduleAsset.editedVideo = asset.rawObject as File
                    loaderCallbacks?.onLoadComplete(scheduleAsset.editedVideo)
                }

                override fun onLoadFailure(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        }
    }

    override fun loadViewableImage(async: Boolean?, loaderCallbacks: AssetManager.ImageLoaderCallbacks?) {
    }

    override fun loadRegionImage(async: Boolean?, region: Rect?, loaderCallbacks: AssetManager.ImageLoaderCallbacks?) {

    }

    /**
     * Lookup order: cached thumbnail, then the full edited image returned unscaled, then a held
     * thumbnail file, then a 360 load from assetUri. With none of these, no callback fires.
     */
    override fun loadThumbnailImage(loaderCallbacks: AssetManager.ImageLoaderCallbacks?) {
        if (mThumbnailImage != null) {
            loaderCallbacks?.onLoadComplete(mThumbnailImage)
            return
        } else if (mEditedImage != null) {
            loaderCallbacks?.onLoadComplete(mEditedImage)
            return
        }

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
        if (loader.hasLocalThumbnailFile(scheduleAsset)) {
            AssetManager.getInstance().loadThumbnailImage(scheduleAsset, object : AssetManager.ImageLoaderCallbacks {
                override fun onLoadComplete(loadedImage: Bitmap) {
                    setThumbnailImage(loadedImage)
                    loaderCallbacks?.onLoadComplete(mThumbnailImage)
                }

                override fun onLoadFailed(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        } else if (assetUri != null) {
            // Always loads asynchronously, ignoring any caller preference; setThumbnailImage
            // applies the 360 cap again to the result.
            loader.loadFromUri(assetUri!!, true, 360, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: am.planogr.corelib.assetmanager.EditorAsset<*>) {
                    setThumbnailImage(asset.rawObject as Bitmap)
                    loaderCallbacks?.onLoadComplete(mThumbnailImage)
                }

                override fun onLoadFailure(error: Failure) {
                    loaderCallbacks?.onLoadFailed(error)
                }
            })
        }
    }

    override fun willDestroyAsset() {

    }

    /**
     * Video load comes first; origCallbacks are answered before image loading starts, so the
     * original can succeed while the thumbnail fails. Load failures are reported as UNKNOWN,
     * dropping the original error.
     */
    override fun saveAssetToFile(origCallbacks: PGAssetWriter.WriteCallbacks?, thumbCallbacks: PGAssetWriter.WriteCallbacks?) {
        loadOriginalVideo(true, object : AssetManager.VideoLoaderCallbacks {
            override fun onLoadComplete(loadedVideo: File) {
                mEditedVideo = loadedVideo

                // Discover-sourced GIFs save no original file and report completion at once.
                if (discoverVideoUrl == null) {
                    AssetManager.getInstance().saveOriginalGif(loadedVideo, scheduleAsset, origCallbacks)
                } else {
                    origCallbacks?.onSaveComplete();
                }
                loadOriginalImage(true, object : AssetManager.ImageLoaderCallbacks {
                    override fun onLoadComplete(loadedImage: Bitmap) {
                        // Point assetUri at the original file held by the loader
                        val loader = AssetManager.getInstance().getLoader(scheduleAsset)
                        // Later loads and generateScheduleAsset then use the loader's copy instead
                        // of the first Uri.
                        assetUri = Uri.fromFile((loader as AssetVideoLoader).originalFile)

                        AssetManager.getInstance().saveThumbnailImage(loadedImage, scheduleAsset, true, thumbCallbacks)
                    }

                    override fun onLoadFailed(error: Failure) {
                        // Only thumbCallbacks hear of this; origCallbacks have already been
                        // answered.
                        thumbCallbacks?.onSaveFailure(Failure(Failure.FailType.UNKNOWN, null))
                    }
                })
            }

            override fun onLoadFailed(error: Failure) {
                origCallbacks?.onSaveFailure(Failure(Failure.FailType.UNKNOWN, null))
            }
        })

    }

    override fun assetWidth(): Int {
        return 0
    }

    override fun assetHeight(): Int {
        return 0
    }

    override fun assetType() = ASSET_TYPE_GIF

}
