/*
 * Defines what an editor asset offers: building a ScheduleAsset, type and size queries, discovery
 * and source metadata, edited media, loading through AssetManager callbacks, and writing to a
 * file. The nested Builder gathers optional values through chained setters. Its create picks a
 * concrete EditorBaseAsset subclass from assetType, then copies the shared metadata onto it.
 * EditorDataProvider calls willDestroyAsset on an asset just before removing it from its list.
 */
package am.planogr.planogram.editor.model;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.writer.PGAssetWriter;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.ScheduleAsset;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.talsalio.shared.data.PhotoSource;

import java.io.File;

/**
 * The common behavior for an asset in the editor.
 */
public interface EditorAsset {

    // basic functionality
    public ScheduleAsset generateScheduleAsset();
    public boolean isEditable();
    public boolean isPlaceholder();
    public int assetType();
    public int assetWidth();
    public int assetHeight();

    /**
     * Called from EditorDataProvider.removeAssetAt and removeAllAssets before the asset leaves the
     * list.
     */
    public void willDestroyAsset();

    /**
     * Each setter stores one value and returns this for chaining. Nothing is checked until create,
     * which reads the fields and never resets them.
     */
    public class Builder {

        /**
         * Passed to the constructor of each of the three asset types.
         */
        private Uri assetUri;
        /**
         * Stays 0 unless set. create returns null when the value matches none of the three
         * ASSET_TYPE constants.
         */
        private int assetType;
        private String caption;
        /**
         * Used only for image assets.
         */
        private String discoverOriginalUrl;
        private String discoverThumbnailUrl;
        /**
         * Used by video and gif assets, not by image assets.
         */
        private String videoUrl;
        /**
         * Applied only when the asset type is image.
         */
        private String splitter;
        private boolean fromUser;
        private boolean isCarousel;
        private boolean fromHashtag;
        private PhotoSource stockPhotoSource;
        private IgMedia.User user;
        private String parentId;
        private String downloadLink;
        /**
         * Handed only to image and gif assets; the video constructor takes no Context.
         */
        private Context context;

        public Builder(Context ctx) {
            context = ctx;
        }

        public Builder setAssetUri(Uri assetUri) {
            this.assetUri = assetUri;
            return this;
        }

        public Builder setAssetType(int assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setDiscoverOriginalUrl(String discoverOriginalUrl) {
            this.discoverOriginalUrl = discoverOriginalUrl;
            return this;
        }

        public Builder setDiscoverThumbnailUrl(String discoverThumbnailUrl) {
            this.discoverThumbnailUrl = discoverThumbnailUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setSplitterUsed(String splitterUsed) {
            this.splitter = splitterUsed;
            return this;
        }

        public Builder setDiscoveredFromUser(boolean fromUser) {
            this.fromUser = fromUser;
            return this;
        }

        public Builder setDiscoveredFromHashtag(boolean fromHashtag) {
            this.fromHashtag = fromHashtag;
            return this;
        }

        public Builder setStockPhotoSource(PhotoSource photoSource) {
            this.stockPhotoSource = photoSource;
            return this;
        }

        public Builder setUser(IgMedia.User user) {
            this.user = user;
            return this;
        }

        public Builder setIsCarousel(boolean isCarousel) {
            this.isCarousel = isCarousel;
            return this;
        }

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
            return this;
        }

        /**
         * Each call builds a new asset from the builder's current field values.
         */
        public EditorAsset create() {
            EditorBaseAsset asset = null;
            // 902 = image, 903 = video, 904 = gif
            switch (assetType) {
                case EditorBaseAsset.ASSET_TYPE_IMAGE:
                    // Image assets get both discovery URLs and the Context, plus the splitter
                    // value.
                    asset = new EditorImageAsset(assetUri, discoverOriginalUrl, discoverThumbnailUrl, context);
                    asset.setSplitterUsed(splitter);
                    break;
                case EditorBaseAsset.ASSET_TYPE_VIDEO:
                    // Video assets get the video URL and the thumbnail URL.
                    asset = new EditorVideoAsset(assetUri, videoUrl, discoverThumbnailUrl);
                    break;
                case EditorBaseAsset.ASSET_TYPE_GIF:
                    // Gif assets take the video URL as well, plus the Context.
                    asset = new EditorGifAsset(assetUri, videoUrl, discoverThumbnailUrl, context);
                    break;
            }

            // When the type is unknown, asset stays null, none of these setters run, and the
            // caller receives null.
            if (asset != null) {
                // A null or empty caption leaves the caption unset. Every value below is copied
                // even when it is null or false.
                if (!TextUtils.isEmpty(caption)) asset.setScheduleCaption(caption);
                asset.setFromHashtagDiscover(fromHashtag);
                asset.setFromUserDiscover(fromUser);
                asset.setStockPhotoSource(stockPhotoSource);
                asset.setUser(user);
                asset.setIsCarousel(isCarousel);
                asset.setParent(parentId);
                asset.setDownloadLink(downloadLink);
            }
            return asset;
        }
    }

    // generic model functionality
    public void setFromUserDiscover(boolean fromUser);
    public void setFromHashtagDiscover(boolean bool);
    public void setIsPlaceholder(boolean isPlaceholder);
    public void setStockPhotoSource(PhotoSource photoSource);
    public void setUser(IgMedia.User u);
    public void setDownloadLink(String link);
    public void setParent(String parentId);
    public void setIsCarousel(boolean flag);
    public void setEditedImage(Bitmap editedImage);
    public void setEditedVideo(File videoFile);
    public void setThumbnailImage(Bitmap thumbnail);
    public void setViewableImage(Bitmap viewable);
    public void setSplitterUsed(String data);

    public boolean isFromUserDiscover();
    public boolean isFromHashtagDiscover();
    public PhotoSource getStockPhotoSource();
    public IgMedia.User getUser();
    public String getDownloadLink();
    public String getParent();
    public String getSplitterUsed();
    public boolean isCarousel();
    public boolean hasEditedImage();
    public String getScheduleTag();

    public void loadThumbnailImage(AssetManager.ImageLoaderCallbacks imageLoaderCallback);
    /**
     * forceViaGlide is a boxed Boolean, so the signature also accepts null.
     */
    public void loadOriginalImage(Boolean forceViaGlide, AssetManager.ImageLoaderCallbacks imageLoaderCallback);
    public void loadViewableImage(Boolean forceViaGlide, AssetManager.ImageLoaderCallbacks imageLoaderCallbacks);
    public void loadRegionImage(Boolean forceViaGlide, Rect rect, AssetManager.ImageLoaderCallbacks imageLoaderCallback);
    public void loadOriginalVideo(Boolean forceViaGlide, AssetManager.VideoLoaderCallbacks videoLoaderCallbacks);

    /**
     * Takes two separate WriteCallbacks, named for the ready outcome and the generic-error
     * outcome.
     */
    public void saveAssetToFile(PGAssetWriter.WriteCallbacks assetFileReadyCallback,
                                PGAssetWriter.WriteCallbacks assetFileGenericErrorCallback);
}
