/*
 * Fetches the image and video files for a schedule's assets through Picasso and the shared
 * AssetManager, and reports each asset's pixel dimensions to an optional callback.
 * downloadAssetsForSchedule passes each asset to downloadAsset, which picks the image or video
 * path by the asset's type. When an original file already exists locally, nothing is downloaded;
 * if a callback was given, the stored file is loaded to measure it. Images go through Picasso into
 * a DownloadTarget, which saves the bitmap and then drops itself from activePicassoTargets.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetImageLoader;
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader;
import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.operators.Tuple2;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.utils.extensions.VideoUploadTools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private static DownloadManager instance;
    /**
     * Keyed by asset tag, this map holds strong references to targets that Picasso only keeps
     * weakly. An entry is removed once the image is saved or its download or save fails. A second
     * download of the same tag replaces the earlier entry.
     */
    private HashMap<String, DownloadTarget> activePicassoTargets = new HashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * With no callback the downloads still run, but nothing reports their outcome.
     */
    public void downloadAssetsForSchedule(Context context, Schedule schedule) {
        downloadAssetsForSchedule(context, schedule, null);
    }

    public void downloadAssetsForSchedule(Context context, Schedule schedule, DownloadCallback downloadCallback) {
        List<ScheduleAsset> assets = schedule.getAssets();
        // A schedule with a null or empty asset list does nothing and never calls the callback.
        if (assets == null || assets.isEmpty()) {
            return;
        }

        for (ScheduleAsset asset : assets) {
            downloadAsset(context, asset, downloadCallback);
        }
    }

    public void downloadAsset(Context context, ScheduleAsset asset) {
        downloadAsset(context, asset, null);
    }

    /**
     * An asset that is neither an image nor a video is skipped without a callback.
     */
    public void downloadAsset(Context context, ScheduleAsset asset, DownloadCallback downloadCallback) {
        if (asset.isImage()) {
            downloadImage(context, asset, downloadCallback);
        } else if (asset.isVideo()) {
            downloadVideo(context, asset, downloadCallback);
        }
    }

    private void downloadVideo(Context context, ScheduleAsset asset, DownloadCallback downloadCallback) {
        // For a video already on disk, the callback gets the size of its thumbnail image rather
        // than a measurement of the video file.
        if (new AssetVideoLoader(asset, context).hasLocalOriginalFile(asset)) {
            if (downloadCallback != null) {
                AssetManager.getInstance().loadThumbnailImageOfVideo(asset, new AssetManager.ImageLoaderCallbacks() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(bitmap.getWidth(), bitmap.getHeight(), asset);
                        }
                    }

                    @Override
                    public void onLoadFailed(Failure failure) {
                        if (downloadCallback != null) {
                            downloadCallback.onError(failure.getCause(), asset);
                        }
                    }
                });
            }
            return;
        }
        // An asset with no video URL and no local file ends here without calling the callback.
        if (!TextUtils.isEmpty(asset.getVideoUrl())) {
            Logger.d(TAG, "Downloading video for asset tag : " + asset.getTag());

            AssetManager.getInstance().loadOriginalVideo(asset, new AssetManager.VideoLoaderCallbacks() {
                @Override
                public void onLoadComplete(File videoFile) {
                    if (downloadCallback != null) {
                        // Dimensions are measured from the downloaded file only when a callback
                        // exists, since nothing else uses them.
                        Tuple2<Integer, Integer> videoDimension = VideoUploadTools.getVideoAspectRatio(context, Uri.fromFile(videoFile));
                        downloadCallback.onSuccess(videoDimension.get_1(), videoDimension.get_2(), asset);
                    }
                }

                @Override
                public void onLoadFailed(Failure failure) {
                    if (downloadCallback != null) {
                        downloadCallback.onError(failure.getCause(), asset);
                    }
                }
            });
        }
    }

    private void downloadImage(Context context, ScheduleAsset asset, DownloadCallback downloadCallback) {
        // A locally stored original is decoded only to report its width and height; without a
        // callback the method returns at once.
        if (new AssetImageLoader(asset, context).hasLocalOriginalFile(asset)) {
            if (downloadCallback != null) {
                AssetManager.getInstance().loadOriginalImage(asset, new AssetManager.ImageLoaderCallbacks() {
                    @Override
                    public void onLoadComplete(Bitmap bitmap) {
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(bitmap.getWidth(), bitmap.getHeight(), asset);
                        }
                    }

                    @Override
                    public void onLoadFailed(Failure failure) {
                        if (downloadCallback != null) {
                            downloadCallback.onError(failure.getCause(), asset);
                        }
                    }
                });
            }
            return;
        }

        String url = asset.getOriginalUrl();

        // With an empty URL no target is created and the callback is never called.
        if (!TextUtils.isEmpty(url)) {
            Logger.d(TAG, "Downloading image for asset tag : " + asset.getTag());

            DownloadTarget downloadTarget = new DownloadTarget(asset) {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // super runs first and starts the save and the map cleanup; the callback then
                    // fires as soon as the bitmap arrives, before the save has finished.
                    super.onBitmapLoaded(bitmap, from);
                    if (downloadCallback != null) {
                        downloadCallback.onSuccess(bitmap.getWidth(), bitmap.getHeight(), asset);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    super.onBitmapFailed(e, errorDrawable);
                    if (downloadCallback != null) {
                        downloadCallback.onError(e, asset);
                    }
                }
            };

            // The entry is made before the load starts, so the map already holds the target while
            // Picasso's own weak reference is the only other one.
            activePicassoTargets.put(asset.getTag(), downloadTarget);

            Picasso.get().load(url).into(activePicassoTargets.get(asset.getTag()));
        }
    }

    /**
     * An inner class, so it can remove itself from the manager's map once it is done.
     */
    public class DownloadTarget implements Target {
        /**
         * The asset supplies the tag used for removal and the data for the save.
         */
        private ScheduleAsset asset;

        public DownloadTarget(ScheduleAsset asset) {
            this.asset = asset;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AssetManager.getInstance().saveOriginalImage(bitmap, asset, true, new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    // The target is removed here, or after a failed save or a failed download.
                    removeSelf();
                }

                @Override
                public void onSaveFailure(Failure error) {
                    removeSelf();
                }
            });
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            removeSelf();
        }

        private void removeSelf() {
            // The identity check keeps a finished older target from removing a newer download that
            // replaced it under the same tag; with two downloads of tag A, the first to finish
            // finds the second in the map and leaves it there.
            if (activePicassoTargets.get(asset.getTag()) == this) {
                activePicassoTargets.remove(asset.getTag());
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
