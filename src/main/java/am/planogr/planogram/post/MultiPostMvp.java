/*
 * Declares the contract for the multi-asset post screen as three nested interfaces: a View that
 * renders previews, dialogs and hands content to share targets, a Presenter that receives user
 * actions and dialog results, and an Interactor that does the data and file work. The presenter
 * sits between the other two. It reacts to View callbacks such as onPostClicked or
 * onTabSelectedData by calling Interactor methods and then driving View methods with the results.
 * Interactor work that can take time is exposed as rx Observables, so the presenter chooses when
 * to subscribe.
 */
package am.planogr.planogram.post;

import am.planogr.corelib.manager.Response;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.PlatformSchedule;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.operators.Tuple2;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.post.readyshare.CopyData;
import am.planogr.planogram.post.readyshare.SocialNetwork;

import android.net.Uri;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface MultiPostMvp {

    /**
     * Screen-side operations driven by the presenter. The two permission methods return booleans
     * so the presenter can branch on the answer right away, without waiting for a callback.
     */
    interface View extends BaseMvp.BaseView {
        void sendUserToOnboarding(Schedule localSchedule, Uri contentUri, String caption);

        void launchInstagram();

        void setInstagramUsername(String username);

        void initShareVideoTabs(Schedule schedule);

        boolean requestMediaPermissionIfNeeded();

        boolean hasStoragePermission();

        void showCopiedToClipboard(int shareNetworkNameResId);

        void showRescheduledError(int shareNetworkNameResId, String date);

        void shareToYoutube(Uri contentUri);

        void shareToPinterest();

        void shareToTiktok(Uri contentUri);

        void showMarkAsCompleteConfirmationDialog(Schedule schedule, Uri uri, String caption);

        void showAccountCheckDialog(InstagramUser instagramAccount);

        void showCaptionDialog(int selectedNetworkShareNameResId);

        void shareToInstagram(Schedule schedule, Uri contentUri);

        void setPostButtonEnabled(boolean enabled);

        void setCaption(String caption);

        void copyCaptionToClipboard(String caption);

        void grantTikTokPermission(Uri contentUri);

        void showInstagramBugDialog(boolean isReel, boolean needsDownloadVideo);

        void showVideoIndicator(boolean show);

        void showReelIndicator(boolean show);

        void showCarouselIndicator(boolean show);

        void setPreviewTitle(String title);

        void showPreviewTitle(boolean show);

        void showStoriesInstructionsDialog(int shareNetworkNameResId);

        void loadPreviewImage(ScheduleAsset scheduleAsset, boolean isEdited);

        void loadPreviewVideo(ScheduleAsset scheduleAsset);

        void showPlaceHolderErrorDialog();

        void setReelText();

        void notifyPostedSchedule(Schedule schedule);

        void close(int resultCode);

        void close();

        Uri getUriForAsset(File asset);
    }

    /**
     * Callbacks from the View. Both dialog-result methods take plain booleans, so the View only
     * reports the user's choice and leaves the decision to the presenter.
     */
    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onCaptionDialogResult(boolean result);

        void onAccountCheckDialogResult(boolean ctaActionAvailable, boolean verifyUsername);

        boolean isStory();

        void markScheduleAsPosted();

        void onLeftToolbarButtonClicked();

        void onPostClicked();

        void onMarkAsCompleteClicked();

        /**
         * Receives the chosen network together with its copy data as one pair, so a tab change
         * carries everything the presenter needs to react to it.
         */
        void onTabSelectedData(Tuple2<SocialNetwork, CopyData> networkData);
    }

    /**
     * In the implementation shown, each Observable subscribes on the io scheduler and delivers its
     * result on the Android main thread.
     */
    interface Interactor {
        void sendNotificationOpenedEvent(String notificationType, int notificationId);

        void refreshApi(String apiName);

        Observable<Schedule> getSchedule(String scheduleId);

        Observable<Schedule> markScheduleAsPosted(Schedule schedule);

        /**
         * Reports through the given Response callback rather than an Observable, unlike the
         * schedule call above it.
         */
        void markPlatformScheduleAsPosted(Schedule schedule, Response<PlatformSchedule> response);

        Observable<InstagramUser> getInstagramUser(String instagramUserId);

        Observable<Boolean> downloadAllAssets(List<ScheduleAsset> assets);

        Observable<List<Uri>> exportAllFiles(List<ScheduleAsset> assets);

        /**
         * Skips any asset still waiting in the upload queue, so its files are not deleted under a
         * pending upload.
         */
        void cleanupLocalFiles(List<ScheduleAsset> assets);
    }
}
