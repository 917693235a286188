/*
 * Base editor that gathers assets from the launch intent and from picker results into
 * EditorDataProvider through EditorAdapter, shows the selected one in the cropper or the video
 * viewport, and starts uploads. Images and gifs go through importUris to addAssets. Videos wait in
 * videoMetadata until checkVideoMetadata turns them into assets. Each addition reselects the
 * adapter's selected position and refreshes the upload controls. Uploading first cuts the selected
 * image into tiles when a grid split is set, then saves every asset with EditorAssetWriterManager
 * and, once writing completes, hands over to createSchedulesFromAssets.
 */
package am.planogr.planogram.editor.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.ScheduleLight;
import am.planogr.corelib.model.VideoUploadMetadata;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;
import am.planogr.planogram.editor.EditorAssetWriterManager;
import am.planogr.planogram.editor.adapter.EditorAdapter;
import am.planogr.planogram.editor.data.EditorDataProvider;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorBaseAsset;
import am.planogr.planogram.editor.model.EditorImageAsset;
import am.planogr.planogram.editor.model.EditorVideoAsset;
import am.planogr.planogram.editor.view.impl.UploadImpl;
import am.planogr.planogram.utils.ContentImporter;
import am.planogr.planogram.utils.extensions.VideoUploadTools;
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen shared by the Instagram, Pinterest and TikTok editors: it holds the picked
 * assets, shows the selected one, takes picker results and, on upload, writes the assets to disk
 * before the platform editor turns them into schedules.
 */
public abstract class EditorActivity<VB extends ViewBinding> extends AgnosticEditorActivity<VB>
        implements UploadImpl, EditorAdapter.EditorAdapterListener {

    /**
     * Request codes matched in onActivityResult; they must stay distinct so each result reaches
     * its branch.
     */
    protected static final int REQUEST_MEDIA = 10001;
    protected static final int REQUEST_PINTEREST_VIDEO = 10002;
    protected static final int REQUEST_TIKTOK_VIDEO = 10004;
    protected static final int REQUEST_PLACEHOLDER = 1002;
    protected static final int REQUEST_DISCOVER = 1010;
    protected static final int REQUEST_STOCK = 1011;
    protected static final int REQUEST_INSTAGRAM_IMPORT = 1012;
    protected static final int REQUEST_REELS_IMPORT = 1013;

    protected LinearLayout splitterOptionsLayout;
    protected ImageView splitterToggle;
    protected ImageView split1x2;
    protected ImageView split1x3;
    protected ImageView split2x1;
    protected ImageView split2x2;
    protected ImageView split2x3;
    protected ImageView split3x3;
    protected ImageView splitClear;
    protected LinearLayout llt_editor_viewport_main;
    protected FrameLayout frm_editor_viewport;
    protected FrameLayout frm_video_viewport;
    protected ImageView video_view_thumbnail;
    protected ImageCroppingLayout imageCroppingLayout;
    protected ImageView multiImageView;
    protected RecyclerView editorRecyclerView;
    protected Button uploadButton;
    protected Button uploadCarousel;
    protected Button uploadPost;
    protected ConstraintLayout buttons;
    protected View uploadCoverPhotoText;

    protected EditorDataProvider editorDataProvider;
    protected EditorAdapter editorAdapter;
    protected EditorAssetWriterManager editorAssetWriterManager;
    /**
     * Videos waiting for checkVideoMetadata; this is replaced by a fresh list once they have been
     * turned into assets.
     */
    protected List<VideoUploadMetadata> videoMetadata = new ArrayList<>();

    protected int mode;
    protected Draft draft;
    protected Plan activePlan;
    protected String igId;
    protected boolean isStoryMode;
    protected boolean isGridMode;
    /**
     * Read when the adapter is built in onCreate. Imports and startUpload overwrite it later.
     */
    protected boolean isMultiImage;
    /**
     * True while content brought in by the launch intent or a picker result is being handled.
     */
    protected boolean returningWithResult;
    protected boolean cameFromReelsFooter;

    /**
     * The cropper's current grid split, where 1x1 means no split. It is reset to 1x1 every time an
     * asset is loaded.
     */
    private int splitRows = 1;
    private int splitColumns = 1;

    public interface UploadsRemainingListener {
        void onResult(@Nullable UploadsRemainingUi uploadsRemaining);
    }

    /**
     * Loads the uploads left on the active plan for this editor's post type.
     */
    public abstract void getRemainingCount(@Nullable UploadsRemainingListener callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        uploadCoverPhotoText = findViewById(R.id.upload_cover_text);
        showCloseButton();

        Intent intent = getIntent();
        draft = intent.getParcelableExtra(EXTRA_DRAFT);
        // A draft decides the mode itself: its items go back into a grid or a story draft.
        if (draft != null) {
            mode = draft.isGridDraft() ? MODE_DRAFT : MODE_STORY_DRAFT;
        } else {
            // Without a draft, the caller's mode is used, with MODE_SCHEDULE as the default.
            mode = intent.getIntExtra(EXTRA_MODE, MODE_SCHEDULE);
        }
        // Grid mode is simply the absence of story mode, so both grid drafts and plain schedules
        // count as grid.
        isStoryMode = mode == MODE_STORY || mode == MODE_STORY_DRAFT;
        isGridMode = !isStoryMode;
        cameFromReelsFooter = intent.getBooleanExtra("isReels", false);

        AccountManager accountManager = AccountManager.getInstance();
        activePlan = accountManager.getPlanogramUser().getPlan();
        // igId stays null when there is no linked account user.
        igId = accountManager.getInstagramUser() != null ? accountManager.getInstagramUser().getId() : null;

        editorAssetWriterManager = new EditorAssetWriterManager();
        editorDataProvider = new EditorDataProvider();
        editorAdapter = new EditorAdapter(this, editorDataProvider, isMultiImage, this);
        editorAdapter.setIsStory(isStoryMode);
        editorAdapter.addAdapterListener(this);
        editorRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        editorRecyclerView.setAdapter(editorAdapter);

        initSplitter();
        // The plain upload and post buttons upload singly; only the carousel button sets the
        // carousel flag.
        uploadButton.setOnClickListener(v -> startUpload(false));
        uploadPost.setOnClickListener(v -> startUpload(false));
        uploadCarousel.setOnClickListener(v -> startUpload(true));

        // Intent content is imported after the views and adapter exist, because addAssets selects
        // and displays an item.
        importFromIntent(intent);
        checkContentCountAndUpdateUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title changes only when a remaining-count string is available; a null result leaves
        // it as it was.
        getRemainingCount(uploadsRemaining -> {
            if (uploadsRemaining != null && uploadsRemaining.getUploadsRemainStringRes() != null && titleText != null) {
                titleText.setText(getString(uploadsRemaining.getUploadsRemainStringRes(),
                        uploadsRemaining.getUploadsDoneCount(), uploadsRemaining.getLimitUpload()));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the resume right after a picker result skips the automatic source selection.
        returningWithResult = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dismissEditor();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void importFromIntent(Intent intent) {
        // Tried in order: uris, then an imported post, then stock photos. Only the first source
        // present is used.
        ArrayList<Uri> uris = (ArrayList<Uri>) intent.getSerializableExtra(EXTRA_URIS);
        if (uris != null && !uris.isEmpty()) {
            returningWithResult = true;
            importUris(uris);
        } else if (intent.hasExtra("result_igMedia")) {
            returningWithResult = true;
            ContentImporter.IgMediaResult result = ContentImporter.getAssetFromInstagramImport(this, intent);
            isMultiImage = result.isMulti;
            addAssets(result.assets);
        } else if (intent.getBooleanExtra(EXTRA_STOCK_PHOTOS, false)) {
            returningWithResult = true;
            launchStockPhotos(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing and leave returningWithResult
        // untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        returningWithResult = true;
        switch (requestCode) {
            case REQUEST_MEDIA:
            case REQUEST_PINTEREST_VIDEO:
            case REQUEST_TIKTOK_VIDEO:
                // The gallery and both video pickers return uris in the same way, so one branch
                // handles all three.
                importUris(urisOf(data));
                break;
            case REQUEST_PLACEHOLDER:
                addAssets(ContentImporter.getAssetsFromPlaceholder(this, data));
                break;
            case REQUEST_DISCOVER:
                // Discover assets arrive through a callback, so they may be added after this
                // method returns.
                ContentImporter.getAssetsFromDiscover(this, data, result -> addAssets(result.assets));
                break;
            case REQUEST_STOCK:
                addAssets(ContentImporter.getAssetsFromStockMedia(this, data).assets);
                break;
            case REQUEST_INSTAGRAM_IMPORT:
            case REQUEST_REELS_IMPORT:
                if (data.hasExtra("result_igMedia")) {
                    ContentImporter.IgMediaResult result = ContentImporter.getAssetFromInstagramImport(this, data);
                    for (EditorAsset asset : result.assets) {
                        // Only reels imports mark their video assets as reels; images pass through
                        // unchanged.
                        if (requestCode == REQUEST_REELS_IMPORT && asset instanceof EditorVideoAsset) {
                            ((EditorVideoAsset) asset).setReel(true);
                        }
                    }
                    addAssets(result.assets);
                }
                break;
        }
    }

    /**
     * Multi-select results come in ClipData and single picks in getData. With neither, the list is
     * empty and importUris adds nothing.
     */
    private List<Uri> urisOf(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * Images and gifs become assets at once; videos are held in videoMetadata until
     * handleVideoAssets checks them.
     */
    private void importUris(List<Uri> uris) {
        List<EditorAsset> assets = new ArrayList<>();
        List<VideoUploadMetadata> videos = new ArrayList<>();
        for (Uri uri : uris) {
            // The content type decides the path: video types go to metadata, image/gif goes to the
            // gif importer, and anything else, even a null type, is treated as an image.
            String type = getContentResolver().getType(uri);
            if (type != null && type.startsWith("video")) {
                videos.add(getMetadataForVideo(videoUploadType(), uri));
            } else if ("image/gif".equals(type)) {
                EditorAsset gif = ContentImporter.getAssetFromGifUri(this, uri);
                // A gif that fails to import is skipped.
                if (gif != null) assets.add(gif);
            } else {
                assets.add(ContentImporter.getAssetFromImageUri(this, uri));
            }
        }
        // Images are added first; the videos follow through handleVideoAssets, and the new video
        // list replaces any earlier pending one.
        addAssets(assets);
        if (!videos.isEmpty()) {
            videoMetadata = videos;
            handleVideoAssets();
        }
    }

    /**
     * The subclass is checked first, then the reels launch, then story mode. For example, a reels
     * launch in a story editor still gives IgReel.
     */
    private VideoUploadType videoUploadType() {
        if (this instanceof PinterestEditorActivity) return VideoUploadType.PinterestVideo.INSTANCE;
        if (this instanceof TiktokEditorActivity) return VideoUploadType.Tiktok.INSTANCE;
        if (cameFromReelsFooter) return VideoUploadType.IgReel.INSTANCE;
        return isStoryMode ? VideoUploadType.IgStory.INSTANCE : VideoUploadType.IgVideo.INSTANCE;
    }

    /**
     * Null or empty input leaves the selection and the controls untouched.
     */
    protected void addAssets(List<EditorAsset> assets) {
        if (assets == null || assets.isEmpty()) {
            return;
        }
        editorAdapter.addAssets(assets);
        // Reselects the position the adapter now marks as selected and loads that asset into the
        // viewport.
        selectAssetForEditing(editorAdapter.getSelectedPosition());
        checkContentCountAndUpdateUI();
    }

    @Override
    public void handleVideoAssets() {
        checkVideoMetadata();
    }

    /**
     * Turns the pending videos into assets, trimmed to their length limit. A video that cannot be
     * read is reported and left out; one that breaks a limit is reported and kept.
     */
    @Override
    public void checkVideoMetadata() {
        List<EditorAsset> assets = new ArrayList<>();
        // Every pending video is checked, and each one can raise its own warning.
        for (VideoUploadMetadata metadata : videoMetadata) {
            String error = VideoUploadTools.getErrorDescription(metadata, this);
            if (error != null) {
                showWarningAlert(error);
            }
            // Unsupported videos are dropped after their warning. Supported ones are kept even
            // when a warning was shown.
            if (!metadata.isSupported()) {
                continue;
            }
            EditorAsset asset = ContentImporter.getAssetFromVideoUri(this, metadata);
            // The reel flag comes from the upload type chosen when the video was imported.
            if (asset instanceof EditorVideoAsset) {
                ((EditorVideoAsset) asset).setReel(metadata.getType() == VideoUploadType.IgReel.INSTANCE);
            }
            assets.add(asset);
        }
        // The pending list is emptied before adding, so a repeated call does not add the same
        // videos twice.
        videoMetadata = new ArrayList<>();
        addAssets(assets);
    }

    @Override
    public void checkContentCountAndUpdateUI() {
        // Upload is enabled only when there is at least one asset; the separate post and carousel
        // buttons stay hidden here.
        boolean hasAssets = editorAdapter.getAssetCount() > 0;
        uploadButton.setEnabled(hasAssets);
        uploadButton.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.GONE);
        // The split toggle appears only when splitting is allowed and there is an asset to split.
        splitterToggle.setVisibility(isSplitterEnabled() && hasAssets ? View.VISIBLE : View.GONE);
    }

    protected void launchSourceSelection() {
        launchUploadSelection(editorAdapter.getAssetCount());
    }

    /**
     * The base class always allows splitting; subclasses can override this to hide the splitter.
     */
    public boolean isSplitterEnabled() {
        return true;
    }

    @Override
    public void onSelectAsset(EditorAsset item, int index) {
        selectAssetForEditing(index);
    }

    @Override
    public void onDeleteAsset(EditorAsset item, int index) {
        // When nothing is left, both viewports hide. Otherwise the selection is clamped to the
        // last asset: selected 4 with 4 assets left selects 3.
        if (editorAdapter.isEmpty()) {
            imageCroppingLayout.setVisibility(View.GONE);
            frm_video_viewport.setVisibility(View.GONE);
        } else {
            selectAssetForEditing(Math.min(editorAdapter.getSelectedPosition(), editorAdapter.getAssetCount() - 1));
        }
        checkContentCountAndUpdateUI();
    }

    protected boolean selectAssetForEditing(int position) {
        // Out-of-range positions, such as 0 on an empty strip, change nothing and return false.
        if (editorAdapter.isOutOfRange(position)) {
            return false;
        }
        editorAdapter.setSelectedPosition(position);
        // A full refresh, so both the old and the new selected rows redraw.
        editorAdapter.notifyDataSetChanged();
        loadAssetForEditing(editorAdapter.getItem(position));
        return true;
    }

    /**
     * Shows a video's thumbnail in the video viewport, or an image in the cropper.
     */
    protected void loadAssetForEditing(EditorAsset asset) {
        // Every newly loaded asset starts unsplit, so a split never carries over to another asset.
        applySplit(1, 1);
        if (asset instanceof EditorVideoAsset) {
            imageCroppingLayout.setVisibility(View.GONE);
            frm_video_viewport.setVisibility(View.VISIBLE);
            EditorVideoAsset videoAsset = (EditorVideoAsset) asset;
            // A thumbnail URL is used when the asset has one; otherwise loadVideoThumbnail falls
            // back to the asset's own thumbnail.
            loadVideoThumbnail(videoAsset.getDiscoverVideoThumbnailUrl(), video_view_thumbnail, videoAsset.isReel());
        } else {
            frm_video_viewport.setVisibility(View.GONE);
            imageCroppingLayout.setVisibility(View.VISIBLE);
            // Only image assets pass their original uri to the cropper; other assets pass null.
            Uri originalUri = asset instanceof EditorImageAsset ? ((EditorImageAsset) asset).getOriginalAssetUri() : null;
            asset.loadViewableImage(true, new AssetManager.ImageLoaderCallbacks() {
                @Override
                public void onLoadComplete(Bitmap resultImage) {
                    imageCroppingLayout.setImageBitmap(resultImage, originalUri);
                }

                @Override
                public void onLoadFailed(Failure failure) {
                    // A load failure only shows a warning.
                    showWarningAlert(getString(R.string.error_loading_image));
                }
            });
        }
    }

    protected void loadVideoThumbnail(@Nullable String url, ImageView holder, boolean isReel) {
        // A URL takes priority. Otherwise the thumbnail comes from the adapter's selected asset,
        // so that asset must be selected before this is called.
        if (url != null) {
            Picasso.get().load(url).into(holder);
            return;
        }
        editorAdapter.getItem(editorAdapter.getSelectedPosition()).loadThumbnailImage(new AssetManager.ImageLoaderCallbacks() {
            @Override
            public void onLoadComplete(Bitmap resultImage) {
                holder.setImageBitmap(resultImage);
            }

            @Override
            public void onLoadFailed(Failure failure) {
                // On failure, a plain light gray fill is shown.
                holder.setImageResource(am.planogr.corelib.R.color.colorLightGray);
            }
        });
    }

    private void initSplitter() {
        splitterOptionsLayout.setVisibility(View.GONE);
        // The toggle flips the options row between shown and hidden.
        splitterToggle.setOnClickListener(v -> splitterOptionsLayout.setVisibility(
                splitterOptionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Arguments are rows then columns, so 1x2 is one row of two tiles.
        split1x2.setOnClickListener(v -> applySplit(1, 2));
        split1x3.setOnClickListener(v -> applySplit(1, 3));
        split2x1.setOnClickListener(v -> applySplit(2, 1));
        split2x2.setOnClickListener(v -> applySplit(2, 2));
        split2x3.setOnClickListener(v -> applySplit(2, 3));
        split3x3.setOnClickListener(v -> applySplit(3, 3));
        // Clear returns to 1x1, which also hides the grid lines.
        splitClear.setOnClickListener(v -> applySplit(1, 1));
    }

    /**
     * Stores the split for startUpload and draws it on the cropper. The grid lines show only for
     * more than one tile; for example, 2x3 gives 6 tiles.
     */
    private void applySplit(int rows, int columns) {
        splitRows = rows;
        splitColumns = columns;
        imageCroppingLayout.setGridSplit(rows, columns);
        imageCroppingLayout.showGrid(rows * columns > 1);
    }

    /**
     * Cuts a split image into its tiles first, then writes every asset to disk and hands over to
     * createSchedulesFromAssets.
     */
    private void startUpload(boolean asCarousel) {
        // With an empty strip nothing happens, and no dialog is shown.
        if (editorAdapter.isEmpty()) {
            return;
        }
        // The carousel choice is stored before writing starts, so it is already set when schedules
        // are created.
        isMultiImage = asCarousel;
        showBlockingProgressDialog(R.string.processing);
        int selected = editorAdapter.getSelectedPosition();
        // A split applies only when it has more than one tile and the selected asset is an image;
        // a selected video is uploaded whole.
        boolean isSplit = splitRows * splitColumns > 1 && !editorAdapter.isOutOfRange(selected)
                && editorAdapter.getItem(selected) instanceof EditorImageAsset;
        if (!isSplit) {
            writeAssetsAndCreateSchedules();
            return;
        }
        // On success, the tile bitmaps replace the selected asset at its position, in the order
        // they are returned.
        imageCroppingLayout.getBitmaps((splitter, bitmaps) -> {
            List<EditorAsset> tiles = new ArrayList<>();
            for (Bitmap bitmap : bitmaps) {
                EditorAsset tile = new EditorAsset.Builder(this)
                        .setAssetType(EditorBaseAsset.ASSET_TYPE_IMAGE)
                        .setSplitterUsed(splitter)
                        .create();
                // Each tile holds its edited bitmap directly rather than a source uri.
                tile.setEditedImage(bitmap);
                tiles.add(tile);
            }
            // The original is removed before the tiles are inserted. With 3 assets and the middle
            // one split 2x2, the list becomes 6 assets with the tiles at positions 1 to 4.
            editorDataProvider.removeAssetAt(selected);
            editorDataProvider.getAssets().addAll(selected, tiles);
            // Resets the split so that a later upload does not split a tile again.
            applySplit(1, 1);
            editorAdapter.notifyDataSetChanged();
            writeAssetsAndCreateSchedules();
        }, () -> {
            // If cutting fails, the dialog closes and no asset is written.
            hideProgress();
            showWarningAlert(getString(R.string.error_loading_image));
        });
    }

    private void writeAssetsAndCreateSchedules() {
        // Writing starts for all assets, and schedule creation waits in the callback until writing
        // has completed.
        editorAssetWriterManager.saveAssets(editorDataProvider.getAssets(), false);
        editorAssetWriterManager.checkAndWaitUntilCompletedWrite(new EditorAssetWriterManager.EditorAssetWriteCallback() {
            @Override
            public void onSuccess() {
                createSchedulesFromAssets();
            }

            @Override
            public void onFailure(Failure failure) {
                hideProgress();
                // On failure, the dialog closes and the editor stays open with its assets.
                showErrorDialog(R.string.editor_error_write_assets, (dialog, which) -> dialog.dismiss());
            }
        });
    }

    /**
     * A new schedule for the given position, in story mode for stories and inside the draft the
     * editor was opened for.
     */
    protected ScheduleLight createSchedule(int sortOrder) {
        // sortOrder is the position the caller gives, and the caption starts empty.
        ScheduleLight schedule = new ScheduleLight(sortOrder);
        schedule.setCaption("");
        schedule.setIsStory(isStoryMode);
        // Schedules carry the draft's id only when the editor was opened for a draft.
        if (draft != null) {
            schedule.setDraftId(draft.getId());
        }
        return schedule;
    }

    protected void dismissEditor() {
        // The base class just finishes; subclasses can override this to add steps first.
        finish();
    }
}
