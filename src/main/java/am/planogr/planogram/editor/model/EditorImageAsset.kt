/*
 * Wraps one image for the editor, taken from a local content Uri or from remote original and
 * thumbnail URLs, and loads it at several sizes through the image loader that AssetManager returns
 * for scheduleAsset. The viewable, original and thumbnail loads each return an in-memory bitmap
 * first if one is held. The original and thumbnail loads then try a file already saved on disk,
 * and every load then tries assetUri before the URL. Results go into the base-class fields
 * mViewableImage, mEditedImage and mThumbnailImage. saveAssetToFile and generateScheduleAsset both
 * call loadOriginalImage, so they rely on mEditedImage being filled in, and setEditedImage clears
 * assetUri so later loads stop using the old source.
 */
package am.planogr.planogram.editor.model

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.EditorAsset
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt
import am.planogr.corelib.assetmanager.loader.AssetImageLoader
import am.planogr.corelib.assetmanager.loader.AssetLoader
import am.planogr.corelib.assetmanager.writer.PGAssetWriter
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.Logger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import androidx.core.content.FileProvider
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.FileNotFoundException

/**
 * The class is open and assetUri is protected, so subclasses can read and replace the local source
 * Uri.
 */
open class EditorImageAsset(val context: Context) : EditorBaseAsset() {

    /**
     * Either source may be null. If both assetUri and discoverOriginalUrl are null and nothing is
     * cached or saved, the viewable and original loads below return without invoking any callback.
     */
    constructor(assetUri: Uri?, discoverOriginalUrl: String?, discoverThumbnailUrl: String?, context: Context) : this(context) {
        scheduleAsset.contentType = "image"
        this.assetUri = assetUri
        this.discoverOriginalUrl = discoverOriginalUrl
        this.discoverThumbnailUrl = discoverThumbnailUrl
    }

    /**
     * The local source of the image. saveAssetToFile replaces it with a FileProvider Uri for the
     * saved file, and setEditedImage sets it to null.
     */
    protected var assetUri: Uri? = null
    /**
     * Bounds-only decode options, computed on the first width or height query and reused after
     * that.
     */
    private var mOriginalOptions: BitmapFactory.Options? = null
    private var discoverOriginalUrl: String? = null
    private var discoverThumbnailUrl: String? = null

    val originalAssetUri: Uri?
        get() = assetUri

    override fun assetType(): Int {
        return ASSET_TYPE_IMAGE
    }

    override fun isEditable(): Boolean = true

    /**
     * Returns the bounds decoded from assetUri, or -1 when the loader gives back no options.
     * assetHeight follows the same path.
     */
    override fun assetWidth(): Int {
        val options = getOriginalBitmapOptions()
        return options?.outWidth ?: -1
    }

    override fun assetHeight(): Int {
        val options = getOriginalBitmapOptions()
        return options?.outHeight ?: -1
    }

    /**
     * The result is kept in mViewableImage, so after one success later calls answer at once
     * without touching the loader. The Uri path passes 800 as the size argument, while the URL
     * path passes no size.
     */
    override fun loadViewableImage(async: Boolean?, callbacks: AssetManager.ImageLoaderCallbacks?) {
        if (mViewableImage != null) {
            callbacks?.onLoadComplete(mViewableImage)
            return
        }

        // This cast requires the loader registered for this scheduleAsset to be an
        // AssetImageLoader; any other type throws ClassCastException.
        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader

        val uri = assetUri
        val originalUrl = discoverOriginalUrl
        if (uri != null) {
            loader.loadFromUri(uri, async, 800, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    mViewableImage = asset.rawObject as Bitmap
                    callbacks?.onLoadComplete(mViewableImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        } else if (originalUrl != null) {
            loader.loadFromUrl(originalUrl, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    mViewableImage = asset.rawObject as Bitmap
                    callbacks?.onLoadComplete(mViewableImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        }
    }

    /**
     * Each source writes its result to mEditedImage, so a loaded original is treated as the edited
     * image and hasEditedImage() becomes true. The order is the held bitmap, then the saved
     * original file, then assetUri, then the original URL.
     */
    override fun loadOriginalImage(async: Boolean?, callbacks: AssetManager.ImageLoaderCallbacks?) {
        if (hasEditedImage()) {
            callbacks?.onLoadComplete(mEditedImage)
            return
        }

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
        if (loader.hasLocalOriginalFile(scheduleAsset)) {
            AssetManager.getInstance().loadOriginalImage(scheduleAsset, object : AssetManager.ImageLoaderCallbacks {

                override fun onLoadComplete(loadedImage: Bitmap) {
                    mEditedImage = loadedImage
                    callbacks?.onLoadComplete(mEditedImage)
                }

                override fun onLoadFailed(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
            return
        }

        val uri = assetUri
        val originalUrl = discoverOriginalUrl
        if (uri != null) {
            // The size cap comes from the server settings and is read on each call, not cached.
            val settings = SharedPreferencesManager.getInstance().serverSettings.instagramSettings()
            loader.loadFromUri(uri, async, settings.imageMaxSize, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    mEditedImage = asset.rawObject as Bitmap
                    callbacks?.onLoadComplete(mEditedImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        } else if (originalUrl != null) {
            loader.loadFromUrl(originalUrl, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    mEditedImage = asset.rawObject as Bitmap
                    callbacks?.onLoadComplete(mEditedImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        }
    }

    /**
     * An image has no video, so this does nothing and the callbacks are never invoked.
     */
    override fun loadOriginalVideo(async: Boolean?, callbacks: AssetManager.VideoLoaderCallbacks?) {}

    /**
     * This method requires non-null assetUri and region, because the !! operators throw otherwise.
     * The cropped bitmap goes straight to the caller and is not stored in any field.
     */
    override fun loadRegionImage(async: Boolean?, region: Rect?, callbacks: AssetManager.ImageLoaderCallbacks?) {
        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
        loader.loadFromUriWithRegion(assetUri!!, async, region!!, object : AssetLoader.LoadCallbacks {
            override fun onLoadComplete(asset: EditorAsset<*>) {
                callbacks?.onLoadComplete(asset.rawObject as Bitmap)
            }

            override fun onLoadFailure(error: Failure) {
                callbacks?.onLoadFailed(error)
            }
        })
    }

    /**
     * When no thumbnail is held but an edited image exists, the full edited bitmap is returned and
     * is not stored as the thumbnail.
     */
    override fun loadThumbnailImage(callbacks: AssetManager.ImageLoaderCallbacks?) {
        if (mThumbnailImage != null) {
            callbacks?.onLoadComplete(mThumbnailImage)
            return
        } else if (mEditedImage != null) {
            callbacks?.onLoadComplete(mEditedImage)
            return
        }

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
        if (loader.hasLocalThumbnailFile(scheduleAsset)) {
            AssetManager.getInstance().loadThumbnailImage(scheduleAsset, object : AssetManager.ImageLoaderCallbacks {

                override fun onLoadComplete(loadedImage: Bitmap) {
                    // The callback reads mThumbnailImage back after setThumbnailImage, so the
                    // caller receives whatever the setter stored.
                    setThumbnailImage(loadedImage)
                    callbacks?.onLoadComplete(mThumbnailImage)
                }

                override fun onLoadFailed(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
            return
        }

        val uri = assetUri
        val thumbnailUrl = discoverThumbnailUrl
        if (uri != null) {
            // The Uri path always loads asynchronously at size 360, whatever mode the caller would
            // use elsewhere.
            loader.loadFromUri(uri, true, 360, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    setThumbnailImage(asset.rawObject as Bitmap)
                    callbacks?.onLoadComplete(mThumbnailImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        } else if (thumbnailUrl != null) {
            loader.loadFromUrl(thumbnailUrl, object : AssetLoader.LoadCallbacks {
                override fun onLoadComplete(asset: EditorAsset<*>) {
                    setThumbnailImage(asset.rawObject as Bitmap)
                    callbacks?.onLoadComplete(mThumbnailImage)
                }

                override fun onLoadFailure(error: Failure) {
                    callbacks?.onLoadFailed(error)
                }
            })
        }
    }

    /**
     * assetUri is pointed at the loader's originalFile before the two writes start. Both the
     * original write and the thumbnail write receive the same full bitmap. If loading fails, each
     * callback gets a new UNKNOWN failure and the original error is not passed on.
     */
    override fun saveAssetToFile(origCallbacks: PGAssetWriter.WriteCallbacks?, thumbCallbacks: PGAssetWriter.WriteCallbacks?) {
        loadOriginalImage(true, object : AssetManager.ImageLoaderCallbacks {
            override fun onLoadComplete(loadedImage: Bitmap) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
                // matches a declared provider that covers originalFile.
                val authority = context.packageName + ".com.talsalio.android.provider"
                val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
                assetUri = FileProvider.getUriForFile(context, authority, loader.originalFile)
                AssetManager.getInstance().saveOriginalImage(loadedImage, scheduleAsset, true, origCallbacks)
                AssetManager.getInstance().saveThumbnailImage(loadedImage, scheduleAsset, true, thumbCallbacks)
            }

            override fun onLoadFailed(error: Failure) {
                origCallbacks?.onSaveFailure(Failure(Failure.FailType.UNKNOWN, null))
                thumbCallbacks?.onSaveFailure(Failure(Failure.FailType.UNKNOWN, null))
            }
        })
    }

    /**
     * This method changes and returns the same scheduleAsset instance. The first matching source
     * wins: for example, an asset that is both from a user and has mStockPhotoSource gets only the
     * discover-user flag.
     */
    override fun generateScheduleAsset(): ScheduleAsset {
        val asset = scheduleAsset

        asset.splitterUsed = mSplitterUsed

        if (isFromUser) {
            asset.setDiscoverUser(true)
        } else if (isFromHashtag) {
            asset.setDiscoverHashtag(true)
        } else if (mStockPhotoSource != null) {
            asset.stockPhotoSource = mStockPhotoSource
        } else if (!asset.isPlaceholder) {
            asset.setAlbum(true)
        }

        asset.editedImage = mEditedImage
        asset.localUri = assetUri
        asset.thumbnailUrl = discoverThumbnailUrl
        asset.originalUrl = discoverOriginalUrl

        // Dimensions are read only from assetUri, so nothing is set when the image came only from
        // URLs or after setEditedImage.
        setDimensions(assetUri, asset)

        // If the loader finishes synchronously, asset.editedImage is filled before the return; if
        // not, it is attached later. Failures are ignored, which leaves editedImage null.
        if (!hasEditedImage()) {
            // Makes sure the asset has an editedImage attached
            loadOriginalImage(false, object : AssetManager.ImageLoaderCallbacks {
                override fun onLoadComplete(loadedImage: Bitmap) {
                    asset.editedImage = loadedImage
                }

                override fun onLoadFailed(error: Failure) {

                }
            })
        }

        return asset
    }

    /**
     * Because inJustDecodeBounds is true, only outWidth and outHeight are filled and no pixels are
     * allocated. If decoding fails, both stay at -1 and that value is stored. The use block closes
     * the descriptor.
     */
    private fun setDimensions(uri: Uri?, asset: ScheduleAsset) {
        if (uri == null) {
            return
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            context.contentResolver.openFileDescriptor(uri, "r").use { fileDescriptor ->
                if (fileDescriptor != null) {
                    BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor.fileDescriptor, null, options)
                    asset.originalHeight = options.outHeight
                    asset.originalWidth = options.outWidth
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun hasEditedImage(): Boolean {
        return mEditedImage != null
    }

    /**
     * Clearing assetUri means later Uri loads, region loads and setDimensions no longer read the
     * source image that was replaced.
     */
    override fun setEditedImage(editedImage: Bitmap?) {
        super.setEditedImage(editedImage)
        assetUri = null
    }

    /**
     * Starts removal of both the saved thumbnail file and the saved original file for this asset.
     * The two removals run independently, and each callback only logs.
     */
    override fun willDestroyAsset() {
        AssetManager.getInstance().removeThumbnailImage(scheduleAsset, object : AssetFileMgmt.CompletionCallbacks {
            override fun onComplete(error: Failure?) {
                Logger.i(TAG, "Successfully deleted Thumbnail Image to disk")
            }
        })
        AssetManager.getInstance().removeOriginalImage(scheduleAsset, object : AssetFileMgmt.CompletionCallbacks {
            override fun onComplete(error: Failure?) {
                Logger.i(TAG, "Successfully deleted Original Image to disk")
            }
        })
    }

    /**
     * The result is cached only when it is not null, so a null from the loader leads to a new
     * lookup on the next call.
     */
    private fun getOriginalBitmapOptions(): BitmapFactory.Options? {
        if (mOriginalOptions != null) return mOriginalOptions

        val loader = AssetManager.getInstance().getLoader(scheduleAsset) as AssetImageLoader
        mOriginalOptions = loader.bitmapOptionsFromImageUri(assetUri)
        return mOriginalOptions
    }

    companion object {

        const val TAG = "EditorImageAsset"
    }
}
