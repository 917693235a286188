/*
 * Runs the multi-asset preview and edit screen. It keeps a working copy of a schedule's assets,
 * reacts to view events (select, add, swap, delete, move, edit, share) and writes the list back
 * into the schedule only when the user confirms an update. onViewAdded starts previewing and
 * downloading, and may first fetch the full schedule; sizes reported by the download callback feed
 * the aspect-ratio checks. Picked media is validated, written by the editor asset writer, turned
 * into schedule assets and appended. Each change marks the screen dirty, so closing asks for
 * confirmation, and dialog ids route each reply back to the action that raised the dialog.
 */
package am.planogr.planogram.preview.multi.presenter;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetImageLoader;
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.planogram.R;
import am.planogr.planogram.editor.EditorAssetWriterManager;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorGifAsset;
import am.planogr.planogram.editor.model.EditorVideoAsset;
import am.planogr.planogram.manager.DownloadCallback;
import am.planogr.planogram.preview.multi.AssetValidation;
import am.planogr.planogram.preview.multi.MultiPreviewMvp;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ContentImporter;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talsalio.android.schedule.details.extensions.ScheduleExtensions;
import com.talsalio.android.schedule.details.models.EditReason;
import com.talsalio.android.schedule.details.validation.media.MediaResult;
import com.talsalio.android.schedule.details.validation.media.MediaValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import am.planogr.corelib.model.Range;

import org.apache.commons.lang3.StringUtils;

import rx.subscriptions.CompositeSubscription;

public class MultiPreviewPresenter implements MultiPreviewMvp.Presenter, DownloadCallback, AssetValidation {

    /**
     * Dialog ids given to showMessage/showError; the view hands them back to onMessage*Selected
     * and onErrorOkSelected, which branch on them, so every id must stay distinct.
     */
    private static final int ID_DELETE_CONFIRMATION = 0;
    private static final int ID_DISCARD_CHANGES_CONFIRMATION = 1;
    private static final int ID_ERROR_WRITING = 2;
    private static final int ID_ERROR_LOAD_FULL_SCHEDULE = 3;
    private static final int ID_ERROR_PATCH_SCHEDULE = 4;
    private static final int ID_CLOSE_EDITED_CAROUSEL_CONFIRMATION = 5;

    private static final boolean ALLOW_DISCOVER = true;
    private MultiPreviewMvp.View view;
    private MultiPreviewMvp.Interactor interactor;
    private Schedule schedule;
    /**
     * Working list that every edit changes in place; its order becomes the 1-based sort order when
     * the schedule is updated.
     */
    List<ScheduleAsset> assets;
    EditReason editReason;

    /**
     * Held from the delete request until the user confirms in onMessagePositiveSelected.
     */
    private ScheduleAsset assetToDelete;
    /**
     * Set only by showUpdate; decides whether the toolbar close button asks before closing.
     */
    private boolean didMakeChanges = false;
    private boolean canEdit = false;


    /**
     * createScheduleAsset queues saves here, and onUpdateClicked waits on it so no write is still
     * pending when assets go back into the schedule.
     */
    private EditorAssetWriterManager editorAssetWriterManager = new EditorAssetWriterManager();
    /**
     * Holds the full-schedule fetch so onViewRemoved can cancel it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    MediaValidator mediaValidator;

    public MultiPreviewPresenter(MultiPreviewMvp.View view, MultiPreviewMvp.Interactor interactor, Schedule schedule, EditReason editReason, List<ScheduleAsset> assets, MediaValidator mediaValidator) {
        this.view = view;
        this.interactor = interactor;
        this.schedule = schedule;
        // Read once here and passed to the view; canEditSchedule reads the permission again on
        // each call.
        this.canEdit = AccountManager.getInstance().getPlanogramUser().canEditSchedule();
        this.editReason = editReason;
        // Copied so that adding and removing assets leaves the caller's list untouched.
        this.assets = new ArrayList<>(assets);
        this.mediaValidator = mediaValidator;
    }


    @Override
    public void onViewAdded() {
        view.setScheduleAssets(assets, canEdit, editReason);
        if (!assets.isEmpty()) {
            loadAsset(assets.get(0));
            interactor.downloadAssetsForSchedule(schedule, this);
        } else if (!editReason.isInstagram()) {
            interactor.downloadAssetsForSchedule(schedule, this);
        } else {
            // Instagram schedule without assets: fetch the full schedule to get them
            if (!StringUtils.isNumeric(schedule.getId())) {
                // With a non-numeric id this returns without fetching, downloading or showing
                // progress.
                return;
            }
            view.showProgress(R.string.loading);
            compositeSubscription.add(
                    interactor.getFullSchedule(schedule.getId())
                            .subscribe(schedule -> {
                                view.hideProgress();
                                // The fetched schedule replaces the local one, so the later update
                                // writes into the fetched copy.
                                this.schedule = schedule;
                                this.assets = ScheduleExtensions.getAssets(schedule, editReason);
                                view.setScheduleAssets(assets, canEdit, editReason);
                                loadAsset(assets.get(0));
                                interactor.downloadAssetsForSchedule(schedule, this);
                            }, throwable -> {
                                view.hideProgress();
                                view.showError(ID_ERROR_LOAD_FULL_SCHEDULE, R.string.multi_preview_error_load_full_schedule);
                            }));
        }
    }

    @Override
    public void onViewRemoved() {
        // Cancels a pending full-schedule fetch so its callbacks don't reach a removed view.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        if (!didMakeChanges) {
            view.close();
            return;
        }
        // Carousels get a three-button dialog whose neutral "save" button runs onUpdateClicked
        // through onMessageNeutralSelected; other schedules get a yes/cancel discard prompt.
        if (schedule.isMulti()) {
            view.showMessage(ID_CLOSE_EDITED_CAROUSEL_CONFIRMATION, R.string.warning, R.string.preview_edited_close_confirmation, R.string.yes, R.string.cancel, R.string.save);
        } else {
            view.showMessage(ID_DISCARD_CHANGES_CONFIRMATION, R.string.schedule_unsaved_changes, R.string.yes, R.string.cancel);
        }
    }

    @Override
    public void onAssetClicked(ScheduleAsset asset) {
        int index = assets.indexOf(asset);
        view.setSelectedPosition(index);
        loadAsset(asset);
    }


    @Override
    public void onAssetDeleteClicked(ScheduleAsset asset) {
        this.assetToDelete = asset;
        int messageId = asset.isImage() ? R.string.multi_preview_delete_confirmation_image : R.string.multi_preview_delete_confirmation_video;
        view.showMessage(ID_DELETE_CONFIRMATION, messageId, R.string.delete, R.string.cancel);
    }

    @Override
    public void onAssetMoved(int newPosition, EditReason editReason) {
        // Only selects and previews the asset now at newPosition and marks the screen changed;
        // `assets` is not reordered here, and the editReason argument goes unused.
        view.setSelectedPosition(newPosition);
        loadAsset(assets.get(newPosition));
        showUpdate();
    }

    @Override
    public void onAddClicked() {
        if (!view.hasStoragePermission()) {
            view.requestMediaPermissionIfNeeded();
            return;
        }
        // Picker limit is the max for the set's media type minus current count. For
        // example, max 10 with 3 assets gives 7.
        view.showContentPicker(!schedule.isStory(), !schedule.isStory(),!schedule.isStory(),false, (getMaxUploadLimit(isImage()) - view.getAssetCount()));
    }

    @Override
    public void onAssetEditClicked(int position, boolean isSingleVideo) {
        // Free-plan users get the upgrade dialog and never reach the permission check or the
        // editor.
        if (AccountManager.getInstance().getPlanogramUser().getPlan().isFree()) {
            view.showUpgradeDialogForEditMedia();
        }else{
            if (!view.hasStoragePermission()) {
                view.requestMediaPermissionIfNeeded();
                return;
            }
            view.showMediaEditor(assets.get(position), isSingleVideo);
        }
    }

    @Override
    public void onUpdateClicked() {
        view.showProgress(R.string.updating);
        // Runs once all queued asset writes finish. Sort orders are renumbered from 1, the first
        // asset becomes the display asset (null when the list is empty), and the list and the
        // combined caption are written into the schedule before the result is handed back.
        editorAssetWriterManager.checkAndWaitUntilCompletedWrite(new EditorAssetWriterManager.EditorAssetWriteCallback() {
            @Override
            public void onSuccess() {
                for (int i = 0; i < assets.size(); i++) {
                    ScheduleAsset asset = MultiPreviewPresenter.this.assets.get(i);
                    // For example, three assets get sort orders 1, 2 and 3 in list order.
                    asset.setSortOrder(i + 1);
                }
                ScheduleExtensions.setDisplayAsset(schedule, editReason, assets.size() > 0 ? assets.get(0) : null);
                ScheduleExtensions.setAssets(schedule, editReason, assets);
                // The caption being edited is followed by every non-empty asset caption with no
                // separator, so "Hi" plus captions "a" and "b" gives "Hiab".
                StringBuilder captionBuilder = new StringBuilder(ScheduleExtensions.getCaptionBeingEdited(schedule, editReason));
                for (ScheduleAsset asset : assets) {
                    if (StringUtils.isNotEmpty(asset.getCaption())) {
                        captionBuilder.append(asset.getCaption());
                    }
                }
                ScheduleExtensions.setCaptionForEdit(schedule, editReason, captionBuilder.toString());
                // The result is set before close so the caller receives the edited schedule.
                view.setResult(schedule);
                view.hideProgress();
                view.close();
            }

            @Override
            public void onFailure(Failure failure) {
                view.hideProgress();
                view.showError(ID_ERROR_WRITING, R.string.multi_preview_error_write_assets);
            }
        });
    }

    /**
     * The set's media type comes from its first asset; an empty list counts as not image.
     */
    private boolean isImage(){
        if (assets.size() > 0){
           return assets.get(0).isImage();
        }
        return false;
    }

    @Override
    public void onEditorAssetsResult(List<EditorAsset> result, boolean isSwap) {
         boolean isCurrentlyPickedItemImage = false;
        if (result.size() > 0) {
            // Picked media counts as an image unless the first result is a video or GIF editor
            // asset. With no results, the first existing asset decides.
            isCurrentlyPickedItemImage = (result.get(0) instanceof EditorVideoAsset || result.get(0) instanceof EditorGifAsset) ? false : true;
        }else if (assets.size() > 0){
            isCurrentlyPickedItemImage = assets.get(0).isImage();
        }
        if (isSwap) {
            // A swap removes the selected asset if the index is in range and inserts only the
            // first result at the selected position, or at 0 when the list became empty.
            if (assets.size() > view.getSelectedPosition()) {
                assets.remove(view.getSelectedPosition());
            }
            createScheduleAsset(result.get(0), asset -> {
                assets.add(assets.size() == 0 ? 0 : view.getSelectedPosition(), asset);
                updateUI();
            });
        } else {
            // Room left for this media type caps how many picks are used: with a max of 10, 8
            // assets and 5 picks, only 2 are added. A zero or negative limit adds nothing.
            int limit = getMaxUploadLimit(isCurrentlyPickedItemImage) - assets.size();
            int assetCount = Math.min(limit, result.size());
            for (int i = 0; i < assetCount; i++) {
                // Each pick is written and wrapped separately, and each callback appends its asset
                // and refreshes the UI.
                createScheduleAsset(result.get(i), asset -> {
                    assets.add(asset);
                    updateUI();
                });
            }
        }
        view.hideUploadSelection();
    }

    private void updateUI() {
        // Enables update, refreshes the list and selects and previews the last asset. When the
        // list is empty the position is -1, so the preview is skipped.
        view.setUpdateButtonEnabled(true);
        view.updateScheduleAssets(assets);
        view.notifyAssetAdded();
        int position = assets.size() - 1;
        view.setSelectedPosition(position);
        if (position >= 0) {
            loadAsset(assets.get(position));
        }
        showUpdate();
    }

    private void createScheduleAsset(EditorAsset asset, ScheduleAssetCallback callback) {
        // Queues the editor asset for writing, then waits for all pending writes. On success the
        // existing assets are renumbered and stored in the schedule. A new schedule asset flagged
        // for upload is then built and handed to the callback, which adds it to the list.
        editorAssetWriterManager.saveAsset(asset, false);
        view.showProgress(R.string.updating);
        editorAssetWriterManager.checkAndWaitUntilCompletedWrite(new EditorAssetWriterManager.EditorAssetWriteCallback() {
            @Override
            public void onSuccess() {
                for (int i = 0; i < assets.size(); i++) {
                    ScheduleAsset asset = MultiPreviewPresenter.this.assets.get(i);
                    asset.setSortOrder(i + 1);
                }
                ScheduleExtensions.setDisplayAsset(schedule, editReason, assets.size() > 0 ? assets.get(0) : null);
                ScheduleExtensions.setAssets(schedule, editReason, assets);
                ScheduleAsset scheduleAsset = asset.generateScheduleAsset();
                scheduleAsset.setNeedsUpload(true);
                // With a user "ann" and caption "hello" the caption becomes "ann\n.\nhello".
                // Without a user it stays "hello", and an empty caption becomes just the prefix.
                String prefix = asset.getUser() != null ? asset.getUser().getUsername() + "\n.\n" : "";
                scheduleAsset.setCaption(!TextUtils.isEmpty(scheduleAsset.getCaption()) ? prefix + scheduleAsset.getCaption() : prefix);
                view.hideProgress();
                callback.onAssetWriteComplete(scheduleAsset);
            }

            @Override
            public void onFailure(Failure failure) {
                view.hideProgress();
                view.showError(ID_ERROR_WRITING, R.string.multi_preview_error_write_assets);
            }
        });
    }

    @Override
    public void onShareClicked(Context context) {
        // Stays null when the schedule is neither image nor video, and is passed to the view as
        // null in that case.
        Intent shareIntent = null;
        if (schedule.isImage()) {
            // Shares the original file of the schedule's display asset, not the currently selected
            // asset.
            AssetImageLoader imageLoader = (AssetImageLoader) AssetManager.getInstance().getLoader(ScheduleExtensions.getDisplayAsset(schedule, editReason));
            // FileProvider needs this authority to match a provider declared for the app. The
            // read-grant flag lets the receiving app open the content URI.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".com.talsalio.android.provider", imageLoader.getOriginalFile());
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_image));
        } else if (schedule.isVideo()) {
            AssetVideoLoader videoLoader = (AssetVideoLoader) AssetManager.getInstance().getLoader(ScheduleExtensions.getDisplayAsset(schedule, editReason));
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".com.talsalio.android.provider", videoLoader.getOriginalFile());
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.share_video));
        }
        view.displayShareChooser(shareIntent);
    }

    @Override
    public void onSwapClicked() {
        // The swap picker allows exactly one item with the swap flag on; the picked media comes
        // back through validateData with isSwap true.
        view.showContentPicker(!getSchedule().isStory(), !getSchedule().isStory(),!getSchedule().isStory(),true, 1);
    }

    @Override
    public Schedule getSchedule() {
        return schedule;
    }

    @Override
    public boolean isStory() {
        return schedule.isStory();
    }

    @Override
    public boolean isReel() {
        return schedule.isReel();
    }

    @Override
    public boolean canEditSchedule() {
        return AccountManager.getInstance().getPlanogramUser().canEditSchedule();
    }

    @Override
    public int getMaxUploadLimit(boolean isImage) {
        return mediaValidator.getMaxUploadLimit(isImage);
    }


    @Override
    public void onMessageNegativeSelected(int id) {

    }

    @Override
    public void onErrorOkSelected(int id) {
        // Only a failed full-schedule load closes the screen; other errors just dismiss.
        if (id == ID_ERROR_LOAD_FULL_SCHEDULE) {
            view.close();
        }
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        if (id == ID_DELETE_CONFIRMATION) {
            // Deleting at or before the selection moves the selection back one, down to 0. For
            // example, deleting index 1 while 2 is selected selects 1, which is still the same
            // asset. Deleting the selected index 2 selects 1 and reloads the preview.
            boolean deletingSelected = false;
            int positionToDelete = assets.indexOf(assetToDelete);
            int selectedPosition = view.getSelectedPosition();
            if (positionToDelete == selectedPosition) {
                deletingSelected = true;
            }
            if (positionToDelete <= selectedPosition) {
                selectedPosition = Math.max(selectedPosition - 1, 0);
                view.setSelectedPosition(selectedPosition);
            }
            assets.remove(positionToDelete);
            boolean canLoadNewPosition = deletingSelected;
            // An emptied list shows the empty preview. For Instagram the title is hidden and
            // update is disabled, and the method returns without showUpdate.
            if (assets.size() == 0) {
                canLoadNewPosition = false;
                view.showEmptyPreview();
                view.notifyAssetDeleted();
                if (editReason.isInstagram()) {
                    view.showPreviewTitle(false);
                    view.setUpdateButtonEnabled(false);
                    return;
                }
            }
            if (canLoadNewPosition) {
                loadAsset(assets.get(view.getSelectedPosition()));
            }
            view.notifyAssetDeleted();
            showUpdate();
        } else if (id == ID_DISCARD_CHANGES_CONFIRMATION) {
            view.close();
        } else if (id == ID_CLOSE_EDITED_CAROUSEL_CONFIRMATION) {
            view.close();
        }
    }

    @Override
    public void onMessageNeutralSelected(int id) {
        // The neutral button of the carousel close dialog saves through onUpdateClicked, which
        // closes the screen once the writes succeed.
        if (id == ID_CLOSE_EDITED_CAROUSEL_CONFIRMATION) {
            onUpdateClicked();
        }
    }

    @Override
    public void validateData(Context context, Intent data, boolean isSwap) {
        Plan plan = AccountManager.getInstance().getPlanogramUser().getPlan();
        // A single picked item arrives as getData; several arrive as ClipData and are handled item
        // by item.
        if (data.getData() != null) {
            EditorAsset asset = validateAsset(context, data.getData(), data.getType(), plan.isFree());
            if (asset != null) {
                onEditorAssetsResult(Collections.singletonList(asset), isSwap);
            }
        } else if (data.getClipData() != null) {
            boolean hasImages = false;
            List<EditorAsset> assets = new ArrayList<>();
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                // The intent's type applies to every item when present; otherwise each URI's type
                // is resolved.
                String mimeType = data.getType() != null ? data.getType() : context.getContentResolver().getType(uri);
                EditorAsset asset;
                // For Instagram, videos on a free plan are skipped and a warning is shown after
                // the loop. Paid-plan videos request a duration check and are imported as IgVideo;
                // images are imported, and other types are dropped.
                if (editReason.isInstagram()) {
                    if (mimeType != null && mimeType.contains("video/")) {
                        if (plan.isFree()) {
                            // Set whenever a video is skipped on a free plan; it triggers the
                            // warning dialog after the loop.
                            hasImages = true;
                            continue;
                        } else {
                            VideoUploadType uploadType = isReel() ? VideoUploadType.IgReel.INSTANCE : VideoUploadType.IgVideo.INSTANCE;
                            view.checkVideoDuration(uploadType, uri);
                            asset = ContentImporter.getAssetFromVideoUri(context, uri, VideoUploadType.IgVideo.INSTANCE);
                        }
                    } else if (mimeType != null && mimeType.contains("image/")) {
                        asset = ContentImporter.getAssetFromImageUri(context, uri);
                    } else {
                        asset = null;
                    }
                } else {
                    asset = validateAsset(context, uri, mimeType, plan.isFree());
                    if (asset == null) {
                        // Outside Instagram the first rejected item stops the loop, so only the
                        // items before it are kept.
                        break;
                    }
                }
                if (asset != null) {
                    assets.add(asset);
                }
            }
            onEditorAssetsResult(assets, isSwap);
            if (hasImages) {
                view.showVideoSelectionWarningDialog();
            }
        }
    }

    @Override
    public void updateAsset(int position, ScheduleAsset asset) {
        // Positions outside the list are ignored.
        if (assets.size() > position) {
            assets.set(position, asset);
            loadAsset(asset);
            view.setSelectedPosition(position);
            showUpdate();
        }
    }

    private EditorAsset validateAsset(Context context, Uri uri, String _mimeType, boolean isFree) {
        // Returns the imported asset or null when rejected. Free-plan videos only raise a warning.
        // For FullScheduleEdit, videos get a view duration check and images skip MediaValidator.
        // Other edit reasons must pass MediaValidator or get a warning. Unknown types give null.
        String mimeType = _mimeType != null ? _mimeType : context.getContentResolver().getType(uri);
        if (mimeType != null && mimeType.contains("video/")) {
            if (isFree) {
                view.showVideoSelectionWarningDialog();
            } else {
                EditorAsset editorAsset = ContentImporter.getAssetFromVideoUri(context, uri, VideoUploadType.IgVideo.INSTANCE);
                // Compared by identity with the singleton INSTANCE.
                if (editReason == EditReason.FullScheduleEdit.INSTANCE) {
                    VideoUploadType uploadType = isReel() ? VideoUploadType.IgReel.INSTANCE : VideoUploadType.IgVideo.INSTANCE;
                    view.checkVideoDuration(uploadType, uri);
                    return editorAsset;
                } else {
                    if (editorAsset != null) {
                        MediaResult mediaResult = mediaValidator.isValidMedia(context, uri);
                        if (mediaResult.isValid()){
                            return editorAsset;
                        }else{
                            view.showScheduleValidationWarning(mediaResult.getTitle(), mediaResult.getMsg());
                            return null;
                        }
                    }
                }
            }
        } else if (mimeType != null && mimeType.contains("image/")) {
            EditorAsset editorAsset = ContentImporter.getAssetFromImageUri(context, uri);
            if (editReason != EditReason.FullScheduleEdit.INSTANCE) {
                MediaResult mediaResult = mediaValidator.isValidMedia(context, uri);
                if (!mediaResult.isValid()){
                    view.showScheduleValidationWarning(mediaResult.getTitle(), mediaResult.getMsg());
                    return null;
                }
            }
            return editorAsset;
        }
        return null;
    }

    private void showUpdate() {
        // Marks the screen changed and refreshes the per-asset error display.
        view.showUpdateButton(true);
        didMakeChanges = true;
        view.updateAssetError(assets);
    }

    private void loadAsset(ScheduleAsset asset) {
        // Videos get the indicator and the video preview and hide the edit button. The title is
        // shown only when non-empty.
        boolean isVideo = asset.isVideo();
        view.showVideoIndicator(isVideo);
        if (isVideo) {
            view.loadPreviewVideo(asset);
        } else {
            view.loadPreviewImage(asset);
        }
        view.showEditButton(!isVideo);

        String title = asset.getTitle();
        if (AppUtils.isEmpty(title)) {
            view.showPreviewTitle(false);
        } else {
            view.setPreviewTitle(title);
            view.showPreviewTitle(true);
        }
    }

    @Override
    public void updateAssetSize(ScheduleAsset asset, int width, int height) {
        int position = assets.indexOf(asset);
        if (position != -1) {
            assets.get(position).setOriginalWidth(width);
            assets.get(position).setOriginalHeight(height);

            view.updateAssetError(assets);
        }
    }

    @Override
    public boolean validateAspectRatio(ScheduleAsset asset) {
        // Only carousel autopost schedules are checked. Videos and assets whose width or height is
        // not yet known always pass.
        if (!schedule.isCarouselMediaAutopost()) {
            return true;
        } else {
            if (!asset.isVideo() && asset.getOriginalWidth() > 0 && asset.getOriginalHeight() > 0) {
                Range<Float> rangeAccepter = asset.isVideo() ? SharedPreferencesManager.getInstance().getServerSettings().autoPostVideoAspectRatioRange() :
                        SharedPreferencesManager.getInstance().getServerSettings().autoPostImageAspectRatioRange();
                // For example, 1080x1350 gives 0.8, which passes only if it lies inside the
                // server's image range.
                float ratio = (float) asset.getOriginalWidth() / (float) asset.getOriginalHeight();
                return rangeAccepter.contains(ratio);
            } else {
                return true;
            }
        }
    }

    @Override
    public boolean isAspectRatioErrosPresent() {
        boolean hasErrors = false;
        // Stops at the first asset that fails.
        for (ScheduleAsset asset : assets) {
            if (!validateAspectRatio(asset)) {
                hasErrors = true;
                break;
            }
        }
        return hasErrors;
    }

    @Override
    public void onError(Throwable t, ScheduleAsset asset) {

    }

    @Override
    public void onSuccess(int width, int height, ScheduleAsset asset) {
        updateAssetSize(asset, width, height);
    }

    /**
     * Receives the built schedule asset after its editor asset has been written.
     */
    interface ScheduleAssetCallback {
        void onAssetWriteComplete(ScheduleAsset asset);
    }
}
