/*
 * Declares the view, presenter and interactor contracts for a screen that previews and edits a
 * schedule holding several assets. The presenter takes user events from the view, such as add,
 * delete, move, edit, swap, share and update, and drives the view back through its show and set
 * methods. The interactor loads and saves a Schedule through RxJava Observables and reports asset
 * downloads through a DownloadCallback.
 */
package am.planogr.planogram.preview.multi;

import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.VideoUploadType;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.manager.DownloadCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talsalio.android.schedule.details.models.EditReason;

import java.util.List;

import rx.Observable;

public interface MultiPreviewMvp {

    /**
     * The presenter calls these to switch the preview image, video, title, buttons and dialogs;
     * getAssetCount, getSelectedPosition and hasStoragePermission let it read view state back.
     */
    interface View extends BaseMvp.BaseView{

        void setResult(Schedule schedule);

        void close();

        void hideUploadSelection();

        /**
         * Each button is given as an int id, and the requestCode identifies which dialog raised
         * it; the same kind of code reaches Presenter.onMessageNeutralSelected.
         */
        void showMessage(int titleId, int messageId, int positiveButtonId, int negativeButtonId, int neutralButtonId, int requestCode);

        boolean requestMediaPermissionIfNeeded();

        void showMediaEditor(ScheduleAsset asset, boolean isReel);

        /**
         * The flags set single or multiple selection, the allowed media kinds and reel mode;
         * requestCode tags the result.
         */
        void showContentPicker(boolean isSingle, boolean allowImage, boolean allowVideo, boolean isReel, int requestCode);

        int getAssetCount();

        boolean hasStoragePermission();

        void loadPreviewVideo(ScheduleAsset asset);

        void showVideoIndicator(boolean show);

        void showUpgradeDialog();

        void setPreviewTitle(String title);

        void showPreviewImage(boolean show);

        void showPreviewVideo(boolean show);

        void showPreviewTitle(boolean show);

        void loadPreviewImage(ScheduleAsset asset);

        void updateScheduleAssets(List<ScheduleAsset> assets);

        void showEmptyPreview();

        void showEditButton(boolean show);

        void setUpdateButtonEnabled(boolean enabled);

        void showUpdateButton(boolean show);

        void notifyAssetDeleted();

        void setSelectedPosition(int position);

        int getSelectedPosition();

        void setScheduleAssets(List<ScheduleAsset> assets, boolean showPreview, EditReason editReason);

        void showVideoSelectionWarningDialog();

        void displayShareChooser(Intent intent);

        void showScheduleValidationWarning(String message, String ignoreText);

        void notifyAssetAdded();

        void updateAssetError(List<ScheduleAsset> assets);

        void checkVideoDuration(VideoUploadType videoUploadType, Uri fileUri);

        void showUpgradeDialogForEditMedia();
    }


    /**
     * Adds this screen's event handlers and state queries to the lifecycle methods inherited from
     * BaseMvp.LifeCyclePresenter.
     */
    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void validateData(Context context, Intent intent, boolean validate);

        void onShareClicked(Context context);

        void onLeftToolbarButtonClicked();

        Schedule getSchedule();

        void onAssetDeleteClicked(ScheduleAsset asset);

        void onMessageNeutralSelected(int requestCode);

        void onAddClicked();

        void onAssetEditClicked(int selectedPosition, boolean isEnabled);

        /**
         * Receives the new index of a dragged asset together with the edit reason in force.
         */
        void onAssetMoved(int position, EditReason editReason);

        void onEditorAssetsResult(List<EditorAsset> requireResult, boolean isAllowAll);

        boolean isReel();

        boolean isStory();

        boolean canEditSchedule();

        void updateAsset(int selectedPosition, ScheduleAsset scheduleAsset);

        void onAssetClicked(ScheduleAsset asset);

        boolean isAspectRatioErrosPresent();

        void onUpdateClicked();

        void onSwapClicked();

        void updateAssetSize(ScheduleAsset asset, int width, int height);
    }


    /**
     * The two Observable methods use RxJava 1, so no work starts until a caller subscribes.
     */
    interface Interactor {

        Observable<Schedule> getFullSchedule(String scheduleId);

        Observable<Schedule> updateSchedule(Schedule schedule);

        /**
         * Unlike the two methods above, this one reports progress through the callback instead of
         * returning an Observable.
         */
        void downloadAssetsForSchedule(Schedule schedule, DownloadCallback downloadCallback);
    }
}
