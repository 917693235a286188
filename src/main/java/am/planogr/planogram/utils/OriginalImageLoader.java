/*
 * Shows or delivers the original image of a schedule asset, trying sources in a fixed order: the
 * asset's local Uri, then the original file stored by its AssetManager loader, then the remote
 * URL. Video assets are shown as thumbnails, either a stored thumbnail file or a frame decoded on
 * the calling thread. When the URL is used, a second Picasso request feeds an OriginalSaveTarget
 * that writes the bitmap to local storage through AssetManager. Picasso holds targets only weakly,
 * so each save target stays in a map keyed by asset tag until its save completes. One shared
 * instance is obtained through getInstance.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader;
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader;
import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Class that deals with loading the original asset image
 *
 */
public class OriginalImageLoader {

    private static final String TAG = "OriginalImageLoader";

    /**
     * Created lazily on the first getInstance call and reused afterwards, so every caller shares
     * one target map.
     */
    private static OriginalImageLoader instance;

    // map to keep file request targets from going out of scope
    private HashMap<String, OriginalSaveTarget> activePicassoTargets = new HashMap<>();

    private OriginalImageLoader() {
    }

    public static OriginalImageLoader getInstance() {
        if (instance == null) instance = new OriginalImageLoader();
        return instance;
    }

    /**
     * Load the original image for the schedule
     *
     * @param context the context
     * @param s       the schedule
     * @param iv      the image view
     */
    public void load(@NonNull Context context, @NonNull Schedule s, ImageView iv) {
        load(context, s.getDisplayAsset(), iv);
    }

    public void load(@NonNull Context context, @NonNull ScheduleAsset sa, ImageView iv) {
        load(context, sa, iv, null);
    }

    /**
     * Delivers the original image as a bitmap to the caller's Target rather than to a view.
     * Videos, and assets with no source, fail at once with the app icon as the error drawable, so
     * the target must handle onBitmapFailed.
     */
    public void loadImageBitmap(@NonNull Context context, @NonNull ScheduleAsset sa, Target target) {
        AssetBaseLoader loader = (AssetBaseLoader) AssetManager.getInstance().getLoader(sa);
        if (sa.isVideo()) {
            Drawable placeHolderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_talsalio);
            target.onBitmapFailed(null, placeHolderDrawable);
            return;
        }

        // Sources are tried in order: local Uri, the loader's stored original file, then the
        // remote URL.
        if (sa.getLocalUri() != null) {
            Picasso.get().load(sa.getLocalUri()).into(target);
        } else if (loader != null && loader.hasLocalOriginalFile(sa)) {
            Picasso.get().load(loader.getOriginalFile()).into(target);
        } else if (!TextUtils.isEmpty(sa.getOriginalUrl())) {
            String url = sa.getOriginalUrl();

            // save the image to local cache
            OriginalSaveTarget loadTarget = new OriginalSaveTarget(sa);
            // The save target is stored before loading so the map keeps it reachable until the
            // save completes. A later call with the same tag replaces the entry.
            activePicassoTargets.put(sa.getTag(), loadTarget);
            // The URL is requested twice, once for the caller's target and once below for the save
            // target.
            Picasso.get().load(url).into(target);

            if (activePicassoTargets.containsKey(sa.getTag())) {
                Target removedTarget = activePicassoTargets.get(sa.getTag());
                if (removedTarget != null) {
                    Picasso.get().load(url).into(removedTarget);
                }
            }
        } else {
            Drawable placeHolderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_talsalio);
            target.onBitmapFailed(null, placeHolderDrawable);
        }

    }

    /**
     * Load the original image for the schedule asset
     *
     * @param s  the schedule asset
     * @param iv the image view
     */
    public void load(@NonNull Context context, @NonNull ScheduleAsset s, final ImageView iv, final Callback callback) {
        // Uses the same source order as loadImageBitmap, but draws into the view and reports
        // through the optional callback. Grey highlight is the placeholder and, for file and URL
        // sources, the error image. With no source at all, nothing is drawn and the callback is
        // not called.
        AssetBaseLoader loader = (AssetBaseLoader) AssetManager.getInstance().getLoader(s);
        // get the url
        final String url = s.getOriginalUrl();
        if (s.getLocalUri() != null) {
            // asset has a local image in Uri
            // load the original image into the view
            Logger.d(TAG, "Loading from local uri");
            // media could be an image or a video
            if (s.isVideo()) {
                // videos - create a bitmap of the file
                Bitmap videoThumbnail = null;
                // Local video Uris are decoded here, and a null frame becomes the grey fallback in
                // showVideoThumbnail.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // A runtime failure while reading the source leaves the thumbnail null, which
                    // leads to the error path instead of a crash.
                    retriever.setDataSource(context, Uri.parse(s.getLocalUri().toString()));
                    videoThumbnail = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    Logger.d(TAG, "Unable to read video frame");
                } finally {
                    // Release runs whether or not reading succeeded, and its own exceptions are
                    // ignored so they cannot replace the result.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                showVideoThumbnail(videoThumbnail, iv, callback);
            } else {
                // images
                Picasso.get()
                        .load(s.getLocalUri())
                        .placeholder(am.planogr.corelib.R.color.highlightGrey)
                        .into(iv, callback);
            }
        } else if (loader != null && loader.hasLocalOriginalFile(s)) {
            // original file is already available, load it
            Logger.d(TAG, "Loading from local original file ");
            if (!s.isVideo()) {
                Picasso.get()
                        .load(loader.getOriginalFile())
                        .error(am.planogr.corelib.R.color.highlightGrey)
                        .placeholder(am.planogr.corelib.R.color.highlightGrey)
                        .into(iv, callback);
            } else {
                // The cast assumes that a video asset's loader is an AssetVideoLoader. A stored
                // thumbnail file is preferred over decoding the original.
                AssetVideoLoader assetVideoLoader = (AssetVideoLoader) loader;
                if (assetVideoLoader.hasLocalThumbnailFile(s)) {
                    // videos - display the bitmap we created and stored in the file system
                    Picasso.get()
                            .load(assetVideoLoader.getThumbnailFile())
                            .error(am.planogr.corelib.R.color.highlightGrey)
                            .placeholder(am.planogr.corelib.R.color.highlightGrey)
                            .into(iv, callback);
                } else {
                    // videos - create a bitmap of the original file
                    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(loader.getOriginalFile().toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                    // MINI_KIND asks for a small thumbnail of the stored original, and a null
                    // result falls back to grey.
                    showVideoThumbnail(videoThumbnail, iv, callback);
                }
            }
        } else if (!TextUtils.isEmpty(url)) {
            Logger.d(TAG, "Loading from url | " + url);
            // original file is not available
            // show the asset url first and save the original
            Picasso.get()
                    .load(url)
                    .error(am.planogr.corelib.R.color.highlightGrey)
                    .placeholder(am.planogr.corelib.R.color.highlightGrey)
                    .into(iv, callback);

            // save the image to local cache
            OriginalSaveTarget loadTarget = new OriginalSaveTarget(s);
            // This is the same keep-alive entry as in loadImageBitmap. The view load above and the
            // save load below are separate requests for one URL.
            activePicassoTargets.put(s.getTag(), loadTarget);

            if (activePicassoTargets.containsKey(s.getTag())) {
                Target removedTarget = activePicassoTargets.get(s.getTag());
                if (removedTarget != null) {
                    Picasso.get().load(url).into(removedTarget);
                }
            }
        }
    }

    /**
     * Shows the bitmap and calls onSuccess, or shows grey and calls onError with an IOException
     * when the bitmap is null. The callback may be null.
     */
    private void showVideoThumbnail(Bitmap videoThumbnail, ImageView iv, Callback callback) {
        if (videoThumbnail != null) {
            iv.setImageBitmap(videoThumbnail);
            if (callback != null) callback.onSuccess();
        } else {
            iv.setImageResource(am.planogr.corelib.R.color.highlightGrey);
            if (callback != null) callback.onError(new IOException("Video thumbnail unavailable"));
        }
    }

    /**
     * Picasso target that only persists the downloaded bitmap through AssetManager. It is an inner
     * class so that it can remove its own entry from the outer map.
     */
    public class OriginalSaveTarget implements Target {
        private ScheduleAsset asset;

        OriginalSaveTarget(ScheduleAsset asset) {
            this.asset = asset;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AssetManager.getInstance().saveOriginalImage(bitmap, asset, true, new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    // Removing by tag drops the last map reference once the file is written.
                    activePicassoTargets.remove(asset.getTag());
                }

                @Override
                public void onSaveFailure(Failure failure) {
                }
            });
        }

        /**
         * This target draws nothing, so the failure and placeholder stages take no action.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
