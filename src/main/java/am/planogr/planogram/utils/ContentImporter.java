/*
 * Turns picked or imported media into EditorAssets: local images, GIFs and videos, Instagram
 * imports, discover and stock selections, and placeholder images. Several entry points read their
 * input from an activity result Intent by fixed extra keys, and each asset is built with
 * EditorAsset.Builder. Video inputs pass through VideoUploadTools trimming. Instagram imports
 * prepend the server's regram prefix and the username to the caption. Results that may hold videos
 * are gathered in IgMediaResult, whose addAsset drops type 903 assets for free-plan users while
 * still flagging the attempt.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.VideoUploadMetadata;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.planogram.editor.Mp4Cutter;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorPlaceholderAsset;
import am.planogr.planogram.placeholder.PlaceholderCreationActivity;
import am.planogr.planogram.utils.extensions.IgMediaExtensions;
import am.planogr.planogram.utils.extensions.OnIgMediaResultLoaded;
import am.planogr.planogram.utils.extensions.VideoUploadTools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talsalio.shared.data.PhotoSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for importing media into {@link EditorAsset}s
 */
public class ContentImporter {

    /**
     * import a local image Uri into an EditorAsset
     *
     * @param imageUri local URI of the image
     * @return a new {@link EditorAsset}
     */
    public static EditorAsset getAssetFromImageUri(Context context, Uri imageUri) {
        // Only the type and URI are set, with no caption or discover URLs, and the URI is used as
        // given.
        return new EditorAsset.Builder(context)
                .setAssetType(902)
                .setAssetUri(imageUri)
                .create();
    }

    /**
     * creates a new object of {@link IgMediaResult} with a single {@link EditorAsset}
     * or with an array of {@link EditorAsset}
     */
    public static IgMediaResult getAssetFromInstagramImport(Context context, Intent data) {
        // The intent must carry an IgMedia under result_igMedia; the caption is included unless
        // include_caption is explicitly false.
        IgMedia igMedia = data.getParcelableExtra("result_igMedia");
        boolean includeCaption = data.getBooleanExtra("include_caption", true);
        IgMediaResult result = new IgMediaResult();

        // For multi media, igMedia.isVideo decides for all children at once, so every child
        // becomes a video asset or every child becomes an image asset.
        if (igMedia.isMulti()) {
            for (ScheduleAsset asset : igMedia.getAssets()) {
                if (igMedia.isVideo()) {
                    EditorAsset igMultiVideoEditorAsset = getVideoAssetFromInstagramImport(context, igMedia, asset, includeCaption);
                    if (igMultiVideoEditorAsset != null) {
                        result.addAsset(igMultiVideoEditorAsset);
                    }
                } else {
                    EditorAsset.Builder assetBuilder = new EditorAsset.Builder(context)
                        .setDiscoverOriginalUrl(asset.getOriginalUrl())
                        .setDiscoverThumbnailUrl(asset.getThumbnailUrl())
                        .setAssetType(902)
                        .setVideoUrl(null);

                    // The caption is the server's regram prefix, then a space and @username when a
                    // user is set, then a line holding only a dot and then the caption. With
                    // prefix P, user u1 and caption Hi, it becomes "P @u1", ".", "Hi" on three
                    // lines.
                    String regramPrefix = SharedPreferencesManager.getInstance().getServerSettings().getRegramPrefix();
                    if (igMedia.getUser() != null) {
                        regramPrefix = regramPrefix + " @" + igMedia.getUser().getUsername();
                    }
                    if (includeCaption && igMedia.getCaption() != null) {
                        regramPrefix = regramPrefix + "\n.\n" + igMedia.getCaption();
                    }
                    assetBuilder.setCaption(regramPrefix);
                    result.addAsset(assetBuilder.create());
                }
            }
            // isMulti is set even when the free plan drops every child video and assets ends up
            // empty.
            result.isMulti = true;
        } else if (igMedia.isVideo()) {
            EditorAsset igVideoEditorAsset = getVideoAssetFromInstagramImport(context, igMedia, includeCaption);
            if (igVideoEditorAsset != null) {
                result.addAsset(igVideoEditorAsset);
            }
        } else {
            EditorAsset.Builder assetBuilder = new EditorAsset.Builder(context)
                    .setDiscoverOriginalUrl(igMedia.getLargeUrl())
                    .setDiscoverThumbnailUrl(igMedia.getThumbnailUrl());
            assetBuilder.setAssetType(902);
            assetBuilder.setVideoUrl(null);

            String regramPrefix = SharedPreferencesManager.getInstance().getServerSettings().getRegramPrefix();
            if (igMedia.getUser() != null) {
                regramPrefix = regramPrefix + " @" + igMedia.getUser().getUsername();
            }
            // This single-image path skips a null caption or the literal text "null". The multi
            // and video paths skip only a null caption.
            if (includeCaption && igMedia.getCaption() != null && !igMedia.getCaption().equals("null")) {
                regramPrefix = regramPrefix + "\n.\n" + igMedia.getCaption();
            }
            assetBuilder.setCaption(regramPrefix);
            result.addAsset(assetBuilder.create());
        }
        return result;
    }

    /**
     * Per-child overload: the discover URLs come from the child asset, but the video file is still
     * read from the parent's media URI.
     */
    private static EditorAsset getVideoAssetFromInstagramImport(Context context, IgMedia igMedia,
                                                                ScheduleAsset asset, boolean includeCaption) {
        return getVideoAssetFromInstagramImport(context,
                igMedia,
                asset.getOriginalUrl(),
                asset.getThumbnailUrl(),
                includeCaption);
    }

    /**
     * Whole-media overload: both discover URLs come from the IgMedia itself.
     */
    private static EditorAsset getVideoAssetFromInstagramImport(Context context, IgMedia igMedia,
                                                                boolean includeCaption) {
        return getVideoAssetFromInstagramImport(context,
                igMedia,
                igMedia.getLargeUrl(),
                igMedia.getThumbnailUrl(),
                includeCaption);
    }

    private static EditorAsset getVideoAssetFromInstagramImport(Context context, IgMedia igMedia, String originalUrl,
                                                                String thumbnailUrl, boolean includeCaption) {
        Uri igMediaUri = igMedia.getMediaUri();

        // a tag of 1 marks the media as a story
        boolean isRegramFromInsta = Integer.parseInt(igMedia.getTag()) == 1;
        // The chosen type is passed to VideoUploadTools.loadFrom; the parseInt above throws
        // NumberFormatException on a tag that is not a decimal integer.
        VideoUploadType type = isRegramFromInsta ? VideoUploadType.IgStory.INSTANCE
                : VideoUploadType.IgVideo.INSTANCE;
        VideoUploadMetadata metadata = VideoUploadTools.loadFrom(context, type, igMediaUri);
        VideoUploadMetadata trimmedData = VideoUploadTools.trimToSize(metadata, context);

        String regramPrefix = SharedPreferencesManager.getInstance().getServerSettings().getRegramPrefix();
        if (igMedia.getUser() != null) {
            regramPrefix = regramPrefix + " @" + igMedia.getUser().getUsername();
        }
        // Same caption layout as the image paths; a null caption is skipped.
        regramPrefix = (includeCaption && igMedia.getCaption() != null) ? regramPrefix + "\n.\n" + igMedia.getCaption() : regramPrefix;
        // The asset points at the trimmed metadata's URI, not at the media URI that was loaded.
        return new EditorAsset.Builder(context)
                .setAssetType(903)
                .setAssetUri(trimmedData.getUri())
                .setCaption(regramPrefix)
                .setDiscoverOriginalUrl(originalUrl)
                .setDiscoverThumbnailUrl(thumbnailUrl)
                .create();
    }

    /**
     * Resolves the asset to a file path, returning null if that fails. It then trims the file from
     * 0 to just under the type's limit into a temp .mp4 in the cache directory. It returns the
     * trimmed path, or the original path if trimming reports failure. An IOException while
     * creating the temp file yields null.
     */
    private static Uri getVideoUri(Context context, Uri assetUri, VideoUploadType type) {
        String assetUrl = FileUtils.getPath(context, assetUri);
        if (assetUrl == null) return null;
        try {
            Uri originalUri = Uri.parse(assetUrl);
            File output = File.createTempFile("trimmedVideo" + System.currentTimeMillis(), ".mp4", context.getCacheDir());
            int maxVideoLength = VideoUploadTools.getMaxLimitFor(SharedPreferencesManager.getInstance().getServerSettings(), type);
            // The end point is the limit times 1000 minus 100; for example, a limit of 60 gives
            // 59900.
            boolean trimSuccessful = Mp4Cutter.trimVideo(context, new File(assetUrl), output, 0, maxVideoLength * 1000 - 100);
            return (trimSuccessful) ? Uri.parse(output.getAbsolutePath()) : originalUri;
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * Trims the metadata before building, so the asset refers to the trimmed URI; no caption or
     * discover URLs are set.
     */
    public static EditorAsset getAssetFromVideoUri(Context context, VideoUploadMetadata videoData) {
        VideoUploadMetadata trimmedData = VideoUploadTools.trimToSize(videoData, context);

        return new EditorAsset.Builder(context)
                .setAssetType(903)
                .setAssetUri(trimmedData.getUri())
                .create();
    }

    /**
     * Loads metadata for the URI and type, then takes the same trimming path as the overload
     * above.
     */
    public static EditorAsset getAssetFromVideoUri(Context context, Uri videoUri, VideoUploadType type) {
        VideoUploadMetadata metaData = VideoUploadTools.loadFrom(context, type, videoUri);
        return getAssetFromVideoUri(context, metaData);
    }

    public static EditorAsset getAssetFromGifUri(Context context, Uri gifUri) {
        // Returns null when the URI cannot be resolved to a file path; otherwise the asset URI is
        // that path parsed back into a Uri.
        String assetUrl = FileUtils.getPath(context, gifUri);
        if (assetUrl == null) return null;
        return new EditorAsset.Builder(context)
                .setAssetType(904)
                .setAssetUri(Uri.parse(assetUrl))
                .create();
    }

    public static List<EditorAsset> getAssetsFromPlaceholder(Context context, Intent data) {
        List<EditorAsset> result = new ArrayList<>();
        // Reads count URIs from the keys in EXTRA_IMAGES, so count must not exceed that array's
        // length; a missing count gives an empty list.
        int count = data.getIntExtra("count", 0);
        String title = data.getStringExtra("title");
        for (int i = 0; i < count; i++) {
            Uri imageUri = data.getParcelableExtra(PlaceholderCreationActivity.EXTRA_IMAGES[i]);
            // Each image is copied to the cache first, and a failed copy (null) is skipped, so the
            // list can be shorter than count; all assets share the one title.
            imageUri = FileUtils.copyFileToCache(context, imageUri);
            if (imageUri != null) {
                result.add(new EditorPlaceholderAsset(context, imageUri, title));
            }
        }
        return result;
    }

    public static void getAssetsFromDiscover(Context context, Intent data, OnIgMediaResultLoaded callback) {
        // Results arrive through callback and this method returns nothing. Captions are copied
        // only if copy_caption is true, and clearCaption is always passed as false.
        ArrayList<IgMedia> discoverMedias = data.getParcelableArrayListExtra("discover_medias");
        boolean includeCaption = data.getBooleanExtra("copy_caption", false);
        boolean isUserMedia = data.getBooleanExtra("from_user", false);
        boolean clearCaption = false;
        IgMediaExtensions.loadUsers(context, discoverMedias, includeCaption, isUserMedia, clearCaption, callback);
    }

    /**
     * Each stock item becomes one asset with the shared photo source. Videos also get their video
     * URL and pass through addAsset, which can drop them on the free plan.
     */
    public static IgMediaResult getAssetsFromStockMedia(Context context, Intent data) {
        ArrayList<IgMedia> stockMedias = data.getParcelableArrayListExtra("stock_medias");
        IgMediaResult result = new IgMediaResult();
        PhotoSource photoSource = (PhotoSource) data.getSerializableExtra("stock_photo_source");

        for (int i = 0; i < stockMedias.size(); i++) {
            IgMedia media = stockMedias.get(i);
            result.addAsset(new EditorAsset.Builder(context)
                    .setStockPhotoSource(photoSource)
                    .setDiscoverOriginalUrl(media.getLargeUrl())
                    .setDiscoverThumbnailUrl(media.getThumbnailUrl())
                    .setAssetType(media.isVideo() ? 903 : 902)
                    .setVideoUrl(media.isVideo() ? media.getVideoUrl() : null)
                    .setDownloadLink(media.getDownloadLink())
                    .create());
        }
        return result;
    }

    /**
     * Collects built assets and records whether a video was offered, so callers can tell when the
     * free plan removed one.
     */
    public static class IgMediaResult {
        public boolean triedToAddVideo = false;
        public boolean isMulti = false;
        public ArrayList<EditorAsset> assets = new ArrayList<>();

        // We should fill assets inside this method because there is a block for free plan.
        public void addAsset(EditorAsset editorAsset) {
            // Type 903 sets triedToAddVideo on any plan; only a free plan then returns before the
            // asset is stored.
            if (editorAsset.assetType() == 903) {
                triedToAddVideo = true;

                if (AccountManager.getInstance().getPlanogramUser().getPlan().isFree()) {
                    return;
                }
            }
            assets.add(editorAsset);
        }
    }
}
