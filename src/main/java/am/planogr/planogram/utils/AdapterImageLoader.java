/*
 * Loads schedule and asset images into ImageViews with Picasso, trying the asset's local file,
 * then a thumbnail file already on disk, then the remote thumbnail URL, and finally a loading
 * drawable. The schedule overloads only pick the reels cover or the display asset and pass it to
 * the asset overload. When the remote URL is used, a second request feeds a ThumbnailSaveTarget
 * that writes the bitmap through AssetManager. Pending targets stay in a map keyed by asset tag
 * until the save finishes or fails, or the download fails.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.R;
import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetImageLoader;
import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.planogram.utils.extensions.AdapterImageLoaderExtensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.HashMap;

/**
 * A helper class for loading and caching images used in the app
 *
 * <p>It will check for a locally cached image, then for a locally cached thumbnail</p>
 * <p>If neither exists but a thumbnail is available, it will download it, add it to cache
 * and assign it as the thumbnail of the ScheduleAsset</p>
 */
public class AdapterImageLoader {
    private static AdapterImageLoader instance;

    /**
     * Creates the shared loader on the first call and returns that same object afterwards.
     */
    public static AdapterImageLoader getInstance() {
        if (instance == null) instance = new AdapterImageLoader();
        return instance;
    }

    private AdapterImageLoader() {
    }

    /**
     * Uses the reels cover only if it exists and has a non-null thumbnail URL; otherwise the
     * display asset is loaded, with no transformation.
     */
    public void load(Context context, Schedule schedule, ImageView imageView) {
        if (schedule.isReel() && schedule.getReelsCover() != null && schedule.getReelsCover().getThumbnailUrl() != null) {
            load(context, schedule.getReelsCover(), imageView, null);
        } else {
            load(context, schedule.getDisplayAsset(), imageView, null);
        }
    }

    /**
     * Unlike the overload without a transformation, this one chooses the reels cover whenever it
     * is non-null, whatever its thumbnail URL.
     */
    public void load(Context context, Schedule schedule, ImageView imageView, Transformation transformation) {
        if (schedule.isReel() && schedule.getReelsCover() != null) {
            load(context, schedule.getReelsCover(), imageView, transformation);
        } else {
            load(context, schedule.getDisplayAsset(), imageView, transformation);
        }
    }

    public void load(Context context, ScheduleAsset asset, ImageView imageView) {
        load(context, asset, imageView, null);
    }

    public void load(Context context, ScheduleAsset asset, final ImageView imageView, Transformation transformation) {
        AssetImageLoader assetImageLoader = new AssetImageLoader(asset, context);
        String thumbnailUrl = asset.getThumbnailUrl();
        // A local URI wins over every other source and returns early; neither the transformation
        // nor the load callbacks are applied on this path.
        if (asset.getLocalUri() != null) {
            if (asset.isVideo()) {
                File file = new File(asset.getLocalUri().toString());
                // The video thumbnail is built on the calling thread, first from the URI's string
                // as a plain file path and, if no file exists there, from the path FileUtils
                // resolves.
                imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail((file.exists()) ? file.getAbsolutePath() : new File(FileUtils.getPath(context, asset.getLocalUri())).getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
            } else {
                Picasso.get().load(asset.getLocalUri()).placeholder(R.color.highlightGrey).into(imageView, null);
            }
            return;
        }
        if (assetImageLoader.hasLocalThumbnailFile(asset)) {
            RequestCreator pic = Picasso.get().load(assetImageLoader.getThumbnailFile());
            // A transformation switches the placeholder and error images to the circle drawable;
            // without one, a grey colour is used.
            if (transformation != null) {
                pic.error(R.drawable.circle_placeholder).placeholder(R.drawable.circle_placeholder)
                        .transform(transformation);
            } else {
                pic.error(R.color.highlightGrey).placeholder(R.color.highlightGrey);
            }
            pic.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    AdapterImageLoaderExtensions.notifyOnImageLoad(imageView);
                }

                @Override
                public void onError(Exception e) {
                    AdapterImageLoaderExtensions.notifyError(imageView);
                }
            });
        } else if (!TextUtils.isEmpty(thumbnailUrl)) {
            RequestCreator pic = Picasso.get().load(thumbnailUrl);
            if (transformation != null) {
                pic.error(R.drawable.circle_placeholder).placeholder(R.drawable.circle_placeholder)
                        .transform(transformation);
            } else {
                pic.error(R.color.highlightGrey).placeholder(R.color.highlightGrey);
            }
            pic.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    AdapterImageLoaderExtensions.notifyOnImageLoad(imageView);
                }

                @Override
                public void onError(Exception e) {
                    AdapterImageLoaderExtensions.notifyError(imageView);
                }
            });
            // The same URL is requested a second time into a save target. Picasso holds targets
            // only weakly, so the map keeps this one alive until it finishes. A later load with
            // the same tag replaces the stored entry.
            activePicassoTargets.put(asset.getTag(), new ThumbnailSaveTarget(asset));
            Picasso.get().load(thumbnailUrl).into(activePicassoTargets.get(asset.getTag()));
        } else {
            // With neither a thumbnail file on disk nor a URL, the loading drawable is shown and
            // no callback is reported.
            Picasso.get()
                    .load(am.planogr.planogram.R.drawable.ic_loading_item)
                    .into(imageView);
        }

    }

    private final HashMap<String, ThumbnailSaveTarget> activePicassoTargets = new HashMap<>();

    /**
     * Picasso target that takes the downloaded thumbnail and passes it to AssetManager to save
     * against its asset; as an inner class it removes its own entry from the loader's map.
     */
    public class ThumbnailSaveTarget implements Target {
        private final ScheduleAsset asset;

        public ThumbnailSaveTarget(ScheduleAsset asset) {
            this.asset = asset;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            AssetManager.getInstance().saveThumbnailImage(bitmap, asset, true, new PGAssetWriter.WriteCallbacks() {
                @Override
                public void onSaveComplete() {
                    // A finished or failed save removes the entry.
                    activePicassoTargets.remove(asset.getTag());
                }

                @Override
                public void onSaveFailure(Failure failure) {
                    activePicassoTargets.remove(asset.getTag());

                }
            });
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // A failed download leaves nothing to save, so the entry is dropped at once.
            activePicassoTargets.remove(asset.getTag());

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

}
