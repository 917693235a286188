/*
 * Loads, caches, saves and deletes the image and video files of schedule assets, choosing for each
 * request between an in-memory edited copy, an LRU cache, a local file and a remote URL. Loading
 * and writing are delegated to per-type loader and writer objects, and every result is reported
 * through callbacks. Two LRU caches keyed by the asset's tag are shared by all methods: the image
 * cache holds both originals and thumbnails as bitmaps, and the video cache holds downloaded or
 * edited video files. Saving of originals hands the payload to the writers by setting it on the
 * asset as its edited image or video, then clears it once the save completes or fails.
 */
package am.planogr.corelib.assetmanager;

import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt;
import am.planogr.corelib.assetmanager.loader.AssetGifLoader;
import am.planogr.corelib.assetmanager.loader.AssetImageLoader;
import am.planogr.corelib.assetmanager.loader.AssetLoader;
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader;
import am.planogr.corelib.assetmanager.writer.AssetGifWriter;
import am.planogr.corelib.assetmanager.writer.AssetImageWriter;
import am.planogr.corelib.assetmanager.writer.AssetVideoWriter;
import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.LruCache;

import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class AssetManager {

    public static final String TAG = AssetManager.class.getSimpleName();

    /**
     * Process-wide instance; it stays null until initialize is called, and calling initialize
     * again replaces it, discarding both caches.
     */
    private static AssetManager mSharedManager;

    public static void initialize(Context context) {
        mSharedManager = new AssetManager(context);
    }

    public static AssetManager getInstance() {
        return mSharedManager;
    }

    private Context context;
    private LruCache<String, Bitmap> mImageCache;
    private LruCache<String, File> mVideoCache;
    /**
     * Remembers the weight each video File had when it entered the cache, so LruCache subtracts
     * the same weight on removal even if the file has since grown or shrunk. Keys compare by
     * object identity, not path, and the map is synchronized for calls from different threads.
     */
    private final Map<File, Integer> mVideoSizes = Collections.synchronizedMap(new IdentityHashMap<File, Integer>());

    public AssetManager(Context context) {
        this.context = context;
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Each cache gets an eighth of the heap limit in kilobytes, separately. Example: a 256 MB
        // limit gives 262144 KB, so each cache may hold 32768 KB; one 1000x1000 ARGB_8888 bitmap
        // of 4,000,000 bytes weighs 3906 KB, so about eight fit.
        final int cacheSize = maxMemory / 8;
        mImageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        mVideoCache = new LruCache<String, File>(cacheSize) {
            @Override
            protected int sizeOf(String key, File value) {
                // Entries are weighed by their file length on disk in kilobytes, as measured when
                // the entry is added, not by memory held. Integer division makes files under 1 KB
                // weigh nothing, so they never count toward eviction.
                Integer size = mVideoSizes.get(value);
                if (size == null) {
                    // The long quotient reaches an int through its decimal text; a quotient beyond
                    // int range would make parseInt throw NumberFormatException.
                    size = Integer.parseInt(String.valueOf(value.length()  / 1024));
                    mVideoSizes.put(value, size);
                }
                return size;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, File oldValue, File newValue) {
                // LruCache also calls this when a key is put again; if the same File object is
                // re-put, its recorded weight is kept so the next removal subtracts it correctly.
                if (oldValue != newValue) {
                    mVideoSizes.remove(oldValue);
                }
            }
        };
    }

    /**
     * Tries sources in a fixed order: the asset's edited bitmap, the local original file, the
     * original URL, and otherwise reports an UNKNOWN failure. This method never reads the image
     * cache, and only the URL branch writes to it.
     */
    public void loadOriginalImage(final ScheduleAsset asset, final ImageLoaderCallbacks callbacks) {

        final AssetImageLoader loader = new AssetImageLoader(asset, context);

        // While saveOriginalImage is in progress the edited image holds the downsized copy, so a
        // call made during a save returns that copy directly.
        if (asset.getEditedImage() != null) {

            if (callbacks != null) {
                callbacks.onLoadComplete(asset.getEditedImage());
            }
        } else if (loader.hasLocalOriginalFile(asset)) {
            loader.loadFromFile(loader.getOriginalFile(), new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset asset) {
                    Bitmap bitmap = (Bitmap) asset.getRawObject();
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(asset.getOriginalUrl())) {
            loader.loadFromUrl(asset.getOriginalUrl(), new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset editorAsset) {
                    Bitmap bitmap = (Bitmap) editorAsset.getRawObject();
                    // Stored under the asset's tag in the same cache loadThumbnailImage reads
                    // first, so a later thumbnail request for this asset returns this full bitmap.
                    cacheImage(asset, bitmap);
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }

                    // The caller has already received the bitmap; the disk write that follows only
                    // logs its outcome. Both callbacks clear the edited image that
                    // saveOriginalImage set for the writer.
                    if (!asset.isInstagramImage())
                    {
                        saveOriginalImage(bitmap, asset, true,  new PGAssetWriter.WriteCallbacks() {
                            @Override
                            public void onSaveComplete() {
                                asset.setEditedImage(null);
                                Logger.i(TAG, "Successfully saved original Image to disk");
                            }

                            @Override
                            public void onSaveFailure(Failure failure) {
                                asset.setEditedImage(null);
                                Logger.e(TAG, "Failed to save original Image to disk");
                            }
                        });
                    }
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else {
            if (callbacks != null) {
                callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
            }
        }
    }

    /**
     * Sources are tried in order: image cache, edited bitmap, local thumbnail file, thumbnail URL,
     * and otherwise an UNKNOWN failure. Every successful branch leaves the bitmap cached under the
     * asset's tag, so repeated calls are answered from memory until the entry is evicted.
     */
    public void loadThumbnailImage(final ScheduleAsset asset, final ImageLoaderCallbacks callbacks) {

        final AssetImageLoader loader = new AssetImageLoader(asset, context);

        Bitmap cachedImage = getCachedImage(asset);
        if (cachedImage != null) {
            if (callbacks != null) {
                callbacks.onLoadComplete(cachedImage);
            }

        } else if (asset.getEditedImage() != null) {
            cacheImage(asset, asset.getEditedImage());
            if (callbacks != null) {
                callbacks.onLoadComplete(asset.getEditedImage());
            }
        } else if (loader.hasLocalThumbnailFile(asset)) {
            loader.loadFromFile(loader.getThumbnailFile(), new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset editorAsset) {
                    Bitmap bitmap = (Bitmap) editorAsset.getRawObject();
                    cacheImage(asset, bitmap);
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else if (!asset.getThumbnailUrl().equals("")) {
            loader.loadFromUrl(asset.getThumbnailUrl(), new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset editorAsset) {
                    Bitmap bitmap = (Bitmap) editorAsset.getRawObject();
                    cacheImage(asset, bitmap);
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }
                    // Writes the downloaded thumbnail asynchronously after the caller is answered;
                    // failures are only logged.
                    saveThumbnailImage(bitmap, asset, true, new PGAssetWriter.WriteCallbacks() {
                        @Override
                        public void onSaveComplete() {
                            Logger.i(TAG, "Successfully saved Thumbnail Image to disk");
                        }

                        @Override
                        public void onSaveFailure(Failure failure) {
                            Logger.e(TAG, "Failed to save Thumbnail Image to disk");
                        }
                    });
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else {
            if (callbacks != null) {
                callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
            }
        }
    }

    /**
     * Resolves a still frame for a video asset in this order: video cache, edited video file,
     * local thumbnail image, remote thumbnail image. Decoding in the first two branches runs
     * synchronously on the calling thread.
     */
    public void loadThumbnailImageOfVideo(final ScheduleAsset asset, final ImageLoaderCallbacks callbacks) {

        final AssetImageLoader loader = new AssetImageLoader(asset, context);

        Bitmap bitmap = null;
        File cachedVideo = getCachedVideo(asset);
        if (cachedVideo != null) {
            // The video cache holds only the file, so a thumbnail is decoded on every call.
            // ThumbnailUtils returns null when it cannot decode a frame, and that is reported as a
            // failure.
            bitmap = ThumbnailUtils.createVideoThumbnail(cachedVideo.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            if (callbacks != null) {
                if (bitmap != null) {
                    callbacks.onLoadComplete(bitmap);
                } else {
                    callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
                }
            }
        } else if (asset.getEditedVideo() != null) {
            // Caching the edited file means later calls take the first branch even after the
            // edited video is cleared from the asset.
            cacheVideo(asset, asset.getEditedVideo());
            bitmap = ThumbnailUtils.createVideoThumbnail(asset.getEditedVideo().getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
            if (callbacks != null) {
                if (bitmap != null) {
                    callbacks.onLoadComplete(bitmap);
                } else {
                    callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
                }
            }
        } else if (loader.hasLocalThumbnailFile(asset)) {
            loader.loadFromFile(loader.getThumbnailFile(), new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset editorAsset) {
                    Bitmap bitmap = (Bitmap) editorAsset.getRawObject();
                    // The bitmap goes to the image cache; this method does not read that cache, so
                    // the entry is served to loadThumbnailImage instead.
                    cacheImage(asset, bitmap);
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else if (!asset.getThumbnailUrl().equals("")) {
            // The remote thumbnail of a video is fetched from the thumbnail URL with .jpg
            // appended, unlike loadThumbnailImage, which uses the URL as stored.
            loader.loadFromUrl(asset.getThumbnailUrl() + ".jpg", new AssetLoader.LoadCallbacks() {
                @Override
                public void onLoadComplete(EditorAsset editorAsset) {
                    Bitmap bitmap = (Bitmap) editorAsset.getRawObject();
                    cacheImage(asset, bitmap);
                    if (callbacks != null) {
                        callbacks.onLoadComplete(bitmap);
                    }
                    saveThumbnailImage(bitmap, asset, true, new PGAssetWriter.WriteCallbacks() {
                        @Override
                        public void onSaveComplete() {
                            Logger.i(TAG, "Successfully saved Thumbnail Image to disk");
                        }

                        @Override
                        public void onSaveFailure(Failure failure) {
                            Logger.e(TAG, "Failed to save Thumbnail Image to disk");
                        }
                    });
                }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            });
        } else {
            if (callbacks != null) {
                callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
            }
        }
    }

    public void loadOriginalVideo(final ScheduleAsset asset, final VideoLoaderCallbacks callbacks) {
        // Same as the three-argument form with no progress reporting.
        loadOriginalVideo(asset, callbacks, null);
    }

    /**
     * Order: edited video, then a local original file for non-Instagram assets after checking it
     * has a video track, then a download from the video URL. Any exception thrown along the way,
     * including from reading the file's metadata, is caught below and reported as an UNKNOWN
     * failure.
     */
    public void loadOriginalVideo(final ScheduleAsset asset, final VideoLoaderCallbacks callbacks, VideoProgressCallbacks progressCallbacks) {

        try {
            final AssetVideoLoader loader = new AssetVideoLoader(asset, context);

            if (asset.getEditedVideo() != null) {
                if (callbacks != null) {
                    callbacks.onLoadComplete(asset.getEditedVideo());
                }
            } else if (!asset.isInstagramImage() && loader.getOriginalFile().exists()) {

                File videoFile = loader.getOriginalFile();
                // The retriever is released in finally so its native resources are freed even when
                // setDataSource throws on an unreadable file.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                String hasVideo;
                try {
                    mmr.setDataSource(context, Uri.fromFile(videoFile));

                    hasVideo = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                } finally {
                    mmr.release();
                }

                // A local file without a video track is treated as broken and fetched again.
                if(hasVideo != null){
                    // A file loaded from disk is returned without being added to the video cache;
                    // only downloaded files are cached.
                    loader.loadFromFile(videoFile, new AssetLoader.LoadCallbacks() {
                        @Override
                        public void onLoadComplete(EditorAsset asset) {
                            File file = (File) asset.getRawObject();
                            if (callbacks != null) {
                                callbacks.onLoadComplete(file);
                            }
                        }

                        @Override
                        public void onLoadFailure(Failure failure) {
                            if (callbacks != null) {
                                callbacks.onLoadFailed(failure);
                            }
                        }
                    });
                }
                else {
                    // Deletes the local file with no completion callback, then re-enters this
                    // method so the request can fall through to the URL branch.
                    removeOriginalVideo(asset, null);
                    loadOriginalVideo(asset, callbacks);
                }
            } else {
                loader.loadFromUrl(asset.getVideoUrl(), new AssetLoader.LoadCallbacks() {
                                       @Override
                                       public void onLoadComplete(EditorAsset editorAsset) {
                                           final File file = (File) editorAsset.getRawObject();
                                           // A download that yields no file is reported as a
                                           // failure.
                                           if (file == null){
                                               if (callbacks != null) {
                                                   callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
                                               }
                                               return;
                                           }

                                           // Caching the downloaded file lets
                                           // loadThumbnailImageOfVideo decode a frame from it
                                           // without any further lookup.
                                           cacheVideo(asset, file);

                                           if (callbacks != null) {
                                               callbacks.onLoadComplete(file);
                                           }
                                       }

                @Override
                public void onLoadFailure(Failure failure) {
                    if (callbacks != null) {
                        callbacks.onLoadFailed(failure);
                    }
                }
            }, progressCallbacks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callbacks != null) {
                callbacks.onLoadFailed(new Failure(Failure.FailType.UNKNOWN, null));
            }
        }
    }

    /**
     * Any asset that is not an image, such as a video or GIF, is checked through the video
     * loader's thumbnail lookup.
     */
    public boolean hasThumbnailImage(ScheduleAsset asset) {
        if (asset.isImage()) {
            return new AssetImageLoader(asset, context).hasLocalThumbnailFile(asset);
        } else {
            return new AssetVideoLoader(asset, context).hasLocalThumbnailFile(asset);
        }
    }

    /**
     * Uses the same image-or-video split as hasThumbnailImage, applied to the original file.
     */
    public boolean hasOriginalImage(ScheduleAsset asset) {
        if (asset.isImage()) {
            return new AssetImageLoader(asset, context).hasLocalOriginalFile(asset);
        } else {
            return new AssetVideoLoader(asset, context).hasLocalOriginalFile(asset);
        }
    }

    /**
     * A null image or asset fails at once on the calling thread. In synchronous mode the writer's
     * boolean result is turned into the callbacks; in asynchronous mode the callbacks go to the
     * writer unchanged.
     */
    public void saveThumbnailImage(Bitmap image, ScheduleAsset asset, boolean async, PGAssetWriter.WriteCallbacks callbacks) {

        boolean issuccess;

        if (image == null || asset == null) {
            if (callbacks != null) {
                callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
            }
            return;
        }

        AssetImageWriter writer = new AssetImageWriter(asset, context);
        if (!async) {
            issuccess = writer.saveThumbnailSynchronous(image);
            if (callbacks != null) {
                if (issuccess) {
                    callbacks.onSaveComplete();
                } else {
                    callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
            }
        } else {
            writer.saveThumbnail(image, callbacks);
        }

    }

    /**
     * The bitmap is first downsized to the image maximum from the server settings, so
     * SharedPreferencesManager must be initialized with settings loaded before this is called.
     */
    public void saveOriginalImage(Bitmap image, ScheduleAsset asset, boolean async, PGAssetWriter.WriteCallbacks callbacks) {
        if (image == null || asset == null) {
            if (callbacks != null) {
                callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
            }
            return;
        }

        Bitmap resizedOriginal = Utils.downsizeBitmapToMaxSize(image, SharedPreferencesManager.getInstance().getServerSettings().instagramSettings().getImageMaxSize());
        // The writer's save calls take no bitmap, so the downsized copy reaches it through the
        // asset's edited image; any edited image the asset held before is replaced here and then
        // cleared after the save, whatever its outcome.
        asset.setEditedImage(resizedOriginal);

        AssetImageWriter writer = new AssetImageWriter(asset, context);
        if (!async) {
            boolean success = writer.saveOriginalSynchronous();
            // Cleared before the callbacks run, so a callback sees the asset without its edited
            // image.
            asset.setEditedImage(null);
            if (success) {
                if (callbacks != null) {
                    callbacks.onSaveComplete();
                }
                
            } else {
                if (callbacks != null) {
                    callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
            }
        } else {
            // The wrapper clears the edited image before forwarding either outcome to the caller's
            // callbacks.
            writer.saveOriginal(new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    asset.setEditedImage(null);
                    if (callbacks != null) {
                        callbacks.onSaveComplete();
                    }
                }

                @Override
                public void onSaveFailure(Failure failure) {
                    asset.setEditedImage(null);
                    if (callbacks != null) {
                        callbacks.onSaveFailure(failure);
                    }
                }
            });
        }
    }

    /**
     * Deletion is delegated to the image loader; callbacks may be null, as loadOriginalVideo
     * passes for videos.
     */
    public void removeThumbnailImage(ScheduleAsset asset, AssetFileMgmt.CompletionCallbacks callbacks) {
        AssetImageLoader loader = new AssetImageLoader(asset, context);
        loader.removeThumbnailFile(callbacks);
    }

    public void removeOriginalImage(ScheduleAsset asset, AssetFileMgmt.CompletionCallbacks callbacks) {
        AssetImageLoader loader = new AssetImageLoader(asset, context);
        loader.removeOriginalFile(callbacks);
    }

    public void removeOriginalVideo(ScheduleAsset asset, AssetFileMgmt.CompletionCallbacks callbacks) {
        AssetVideoLoader loader = new AssetVideoLoader(asset, context);
        loader.removeOriginalFile(callbacks);
    }

    /**
     * The GIF file is handed to the writer by setting it as the asset's edited video and is
     * cleared after either outcome. An exception thrown while setting up the save is only printed,
     * and the callbacks are not invoked in that case.
     */
    public void saveOriginalGif(File file, ScheduleAsset asset, PGAssetWriter.WriteCallbacks callbacks) {

        try {
            if (file == null || asset == null) {
                if (callbacks != null) {
                    callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
                return;
            }

            asset.setEditedVideo(file);
            AssetGifWriter writer = new AssetGifWriter(asset, context);

            writer.saveOriginal(new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    asset.setEditedVideo(null);
                    if (callbacks != null) {
                        callbacks.onSaveComplete();
                    }
                }

                @Override
                public void onSaveFailure(Failure failure) {
                    asset.setEditedVideo(null);
                    if (callbacks != null) {
                        callbacks.onSaveFailure(failure);
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Works like saveOriginalGif but writes through the video writer; the edited video set here is
     * also what loadOriginalVideo returns first while the save is pending.
     */
    public void saveOriginalVideo(File file, ScheduleAsset asset, PGAssetWriter.WriteCallbacks callbacks) {

        try {
            if (file == null || asset == null) {
                if (callbacks != null) {
                    callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
                }
                return;
            }

            asset.setEditedVideo(file);
            AssetVideoWriter writer = new AssetVideoWriter(asset, context);

            writer.saveOriginal(new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    asset.setEditedVideo(null);
                    if (callbacks != null) {
                        callbacks.onSaveComplete();
                    }
                }

                @Override
                public void onSaveFailure(Failure failure) {
                    asset.setEditedVideo(null);
                    if (callbacks != null) {
                        callbacks.onSaveFailure(failure);
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The GIF test comes first, so an asset for which both isGif and isVideo hold gets the GIF
     * loader. Returns null for a null asset or one matching none of the three types.
     */
    public AssetLoader getLoader(ScheduleAsset asset) {
        if (asset == null) {
            return null;
        }

        if (asset.isGif()) {
            return new AssetGifLoader(asset, context);
        }

        if (asset.isVideo()) {
            return new AssetVideoLoader(asset, context);
        }

        if (asset.isImage()) {
            return new AssetImageLoader(asset, context);
        }

        return null;
    }

    /*
     *   Private methods
     */

    private Bitmap getCachedImage(ScheduleAsset asset) {
        // Keyed by the asset's tag; LruCache rejects a null key with NullPointerException.
        return mImageCache.get(asset.getTag());
    }

    private void cacheImage(ScheduleAsset asset, Bitmap image) {
        // LruCache rejects null keys and values, so a null tag or bitmap throws
        // NullPointerException; putting under an existing tag replaces the older bitmap.
        mImageCache.put(asset.getTag(), image);
    }

    private File getCachedVideo(ScheduleAsset asset) {
        return mVideoCache.get(asset.getTag());
    }

    private void cacheVideo(ScheduleAsset asset, File videoFile) {
        // Putting the file triggers sizeOf, which records its disk weight in mVideoSizes.
        mVideoCache.put(asset.getTag(), videoFile);
    }

    /**
     * Delivered with the bitmap from memory, disk or network; on the memory paths it is called
     * before the load method returns.
     */
    public interface ImageLoaderCallbacks {
        void onLoadComplete(Bitmap image);
        void onLoadFailed(Failure failure);
    }

    /**
     * Receives the edited, local or downloaded video file, or a failure that is UNKNOWN when no
     * more specific cause is available.
     */
    public interface VideoLoaderCallbacks {
        void onLoadComplete(File videoFile);
        void onLoadFailed(Failure failure);
    }

    /**
     * Passed through to the video loader's URL download as progress and total values.
     */
    public interface VideoProgressCallbacks {
        void onProgress(int progress, int total);
    }
}
