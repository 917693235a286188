/*
 * Drives the schedule detail screen: it loads one schedule, lets the user edit it, and then saves
 * it, deletes it or publishes it. setupViews loads the schedule through the interactor and wraps
 * it in a ScheduleStateManager, which holds the working copy. View callbacks change that copy and
 * then call setScheduleState to redraw it. Saving and posting send the schedule through
 * interactor.updateSchedule, queue uploads of local assets, and check the returned auto-post
 * errors. Any dialog those checks open reports back through the ID_ constants. Capability flags
 * are read once from AccountManager and server settings, and every rx subscription lives in
 * compositeSubscription until onViewRemoved.
 */
package am.planogr.planogram.schedule.mvp.presenter;

import am.planogr.corelib.extensions.BuildExtensions;
import am.planogr.corelib.extensions.Strings;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AutoPost;
import am.planogr.corelib.model.AutoPostError;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.FacebookBusinessPage;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramSettings;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.Range;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleAutoPostResult;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.model.Shoppable;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.TwitterAccount;
import am.planogr.corelib.model.User;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.MediaMetaData;
import am.planogr.corelib.utils.Predicate;
import am.planogr.corelib.utils.Utils;
import am.planogr.planogram.R;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType;
import am.planogr.planogram.manager.DownloadCallback;
import am.planogr.planogram.manager.DownloadManager;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.manager.UploadManager;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.notification.settings.NotificationSettingPreferences;
import am.planogr.planogram.schedule.mvp.ScheduleDetailMvp;
import am.planogr.planogram.schedule.mvp.ScheduleStateManager;
import am.planogr.planogram.socialset.detail.components.impl.validation.ImageAspectRatioRangeValidation;
import am.planogr.planogram.stats.events.Tracks;
import am.planogr.planogram.stats.identity.InstagramIdentity;
import am.planogr.planogram.stats.identity.PinterestIdentity;
import am.planogr.planogram.stats.identity.TwitterIdentity;
import am.planogr.planogram.stats.properties.Account;
import am.planogr.planogram.stats.properties.App;
import am.planogr.planogram.stats.properties.Device;
import am.planogr.planogram.stats.properties.ScheduleDraftEvent;
import am.planogr.planogram.stats.properties.Social;
import am.planogr.planogram.upgrade.TwitterUpgradeModal;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.FeatureFlagManager;
import am.planogr.planogram.utils.extensions.AccountManagerExtensionsKt;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.utils.extensions.PlanExtensionsKt;
import am.planogr.planogram.utils.extensions.SocialAccountExtensions;
import am.planogr.planogram.utils.extensions.VideoUploadTools;
import am.planogr.planogram.view.bottomsheets.DateSelectionResult;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.talsalio.android.schedule.details.models.FacebookAutoPostAllowance;
import com.talsalio.android.schedule.details.models.LinkedInAutoPostAllowance;
import com.talsalio.android.schedule.details.models.PinterestAutoPostAllowance;
import com.talsalio.android.schedule.details.models.TwitterAutoPostAllowance;
import com.talsalio.android.view.disabling.PGSwitchMaterial;
import com.talsalio.features.ClickedLinkedInToggle;
import com.talsalio.features.ClickedPinterestToggle;
import com.talsalio.features.SavedWithUserTags;
import com.talsalio.flags.FeatureFlags;
import com.talsalio.flags.Flags;
import com.talsalio.stats.StatTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Besides presenting, the class acts as the DownloadCallback that setupViews passes to
 * DownloadManager. Its onSuccess, onError and upload hooks receive asset sizes and upload progress
 * for the loaded schedule.
 */
public class ScheduleDetailPresenter implements ScheduleDetailMvp.Presenter, DownloadCallback {

    /**
     * Used as the message id for dialogs that only inform the user. No case in
     * onMessagePositiveSelected or onMessageNegativeSelected matches -1, so closing such a dialog
     * triggers no follow-up action.
     */
    public static final int CAPTION_EDIT_RESET_STATE = -1;
    /**
     * Dialog ids are handed to the view with each message and come back through onErrorOkSelected,
     * onMessagePositiveSelected and onMessageNegativeSelected to choose what happens next. They
     * must stay distinct, because each switch matches on the value alone.
     */
    private static final int ID_ERROR_LOAD_SCHEDULE = 0;
    private static final int ID_DELETE_CONFIRMATION = 1;
    private static final int ID_DELETE_ERROR = 2;
    private static final int ID_UPDATE_ERROR = 3;
    private static final int ID_DISCARD_CHANGES_CONFIRMATION = 4;
    private static final int ID_AUTO_POST_ERROR = 6;
    private static final int ID_AUTO_POST_ENABLE_MESSAGE = 7;
    private static final int ID_VERIFY_IG_ACCOUNT_MESSAGE = 8;
    private static final int ID_AUTO_POST_ASPECT_RATIO_MESSAGE = 9;
    private static final int ID_VIDEO_AUTO_POST_ERROR = 10;
    private static final int ID_VIDEO_MULTIPLE_AUTO_POST_ERROR = 11;
    private static final int ID_ADDITIONAL_FACEBOOK_PERMISSIONS = 12;
    public static final int ID_UPGRADE_MESSAGE = 13;
    public static final int ID_UPGRADE_FROM_SCHEDULE_COMMENT_MESSAGE = 14;
    public static final int ID_UNLINK_ERROR = 15;
    public static final int ID_SHOPLINK_PUBLISHED_ERROR = 16;
    private static final int ID_AUTO_POST_NOW_SUCCESS = 17;
    private static final int ID_AUTO_POST_ACCOUNT_TYPE_MESSAGE = 18;
    /**
     * Bit flags returned by getCaptionValidationState. Hashtag is 1 and mention is 16, so both
     * together give 1 | 16 = 17, which is STATE_INVALID_BOTH. The value 18 is assigned whole
     * rather than OR-ed in.
     */
    private static final int STATE_VALID = 0;
    private static final int STATE_INVALID_HASHTAG = 1;
    private static final int STATE_INVALID_MENTION = 16;
    private static final int STATE_INVALID_CHARACTERS = 18;
    private static final int STATE_INVALID_BOTH = 17;
    /**
     * These product tagging dialog ids continue after 18. They share the same number space as the
     * ID_ constants above, not the STATE_ flags.
     */
    private static final int ID_PRODUCT_TAGGING_NO_SHOP = 19;
    private static final int ID_PRODUCT_TAGGING_NO_ACCESS_LEVEL_PERMISSION = 20;
    private static final String TAG = ScheduleDetailPresenter.class.getSimpleName();
    private ScheduleDetailMvp.View view;
    private ScheduleDetailMvp.Interactor interactor;

    /**
     * Holds the load, update, delete and publish-now subscriptions so that onViewRemoved can drop
     * them together. Once dropped, their callbacks no longer reach a view that has gone away.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Stays null until the first successful load in setupViews, and a new instance replaces it on
     * every later successful reload. Handlers that can fire before loading finishes check for
     * null. The others assume a schedule is already loaded.
     */
    @Nullable private ScheduleStateManager scheduleStateManager;

    private String scheduleId;
    private boolean isTyping = false;
    /**
     * May be null. It is passed to trackChanges, and onShoppableChangedFromTagging builds the
     * draft analytics properties only when it is non-null.
     */
    private Draft draft;
    /**
     * Holds the schedule the server returned from the last save in updateSchedule, and only that
     * path assigns it. Dialog callbacks hand it to view.setResult after an auto-post error dialog
     * has kept the screen open.
     */
    private Schedule updatedSchedule = null;
    /**
     * These three server setting flags are read once in the constructor. They do not follow
     * setting changes made while the screen is open.
     */
    private boolean isCaptionTemplateEnabled;
    private boolean isCroppingEnabled;
    private boolean isVideoAutoPostEnabled;

    /**
     * Snapshot of the user's permissions, filled by handleUser and refreshed in
     * onUserReauthorized. setupViews also clears canPost for drafts.
     */
    private boolean canEdit;
    private boolean canPost;
    private boolean isBusinessUser;
    private boolean isIgProfAccountType;
    private boolean isCreator;

    /**
     * Recomputed by checkEligibleForAutoPost in setScheduleState and onScheduleChangedFromPreview.
     * It is read by checkForErrors, canUserAutoPost, canAddLocationTag and the tag button states.
     */
    private boolean isEligibleForAutoPost;
    private final NotificationSettingPreferences notificationSettings;
    /**
     * Settings snapshot from construction, used for the remaining-count display and the limits
     * shown in validation messages. getCaptionValidationState reads the settings again each time
     * it runs.
     */
    private InstagramSettings igSettings;
    /**
     * Passed to the verify-account view from onTagUserButtonClicked. When verification succeeds,
     * it marks the returned account as active in SocialAccountManager.
     */
    private UserCallbacks igUserCallback = new NoOpUserCallbacks() {
        @Override
        public void onSuccess(SocialAccount account) {
            SocialAccountManager.setAccountActive(account);
        }
    };
    /**
     * Forwarded to scheduleStateManager.trackChanges after a successful save.
     */
    private boolean stories;
    private boolean isUserVerified = false;
    private boolean isAutopostEnabled = false;
    /**
     * Sends engagement hits and supplies the per-user opt-in context values that the LinkedIn and
     * Pinterest toggles read.
     */
    private Flags flags;
    /**
     * The "DataObtained" flags turn true the first time isPhotoEditorEnabled() or
     * isVideoEditorEnabled() runs. The constructor calls both, so the condition on them in
     * showCropButton holds from construction on.
     */
    private boolean isPhotoEditorEnabled = false;
    private boolean isPhotoEditorDataObtained = false;
    private boolean isVideoEditorEnabled = false;
    private boolean isVideoEditorDataObtained = false;
    /**
     * Latches to true the first time user tagging reports that tag groups were selected, and
     * nothing resets it.
     */
    private boolean tagGroupsUsed = false;

    /**
     * Only reads local settings and account state here. Network loading waits for onViewAdded, so
     * scheduleStateManager is still null when construction ends.
     */
    public ScheduleDetailPresenter(String scheduleId, Draft draft, boolean stories,
                                   ScheduleDetailMvp.View view,
                                   ScheduleDetailMvp.Interactor interactor,
                                   NotificationSettingPreferences notificationSettings,
                                   Flags flags) {
        this.igSettings = SharedPreferencesManager.getInstance().getServerSettings()
                .instagramSettings();
        this.scheduleId = scheduleId;
        this.draft = draft;
        this.view = view;
        this.interactor = interactor;
        this.isCaptionTemplateEnabled =
                SharedPreferencesManager.getInstance().getServerSettings().isCaptionTemplateEnabled();
        this.isCroppingEnabled =
                SharedPreferencesManager.getInstance().getServerSettings().isCroppingEnabled();
        this.isVideoAutoPostEnabled =
                SharedPreferencesManager.getInstance().getServerSettings().isVideoAutoPostEnabled();
        this.notificationSettings = notificationSettings;
        this.stories = stories;
        this.flags = flags;
        // Calling the public methods both caches each editor flag and sets the matching
        // DataObtained flag.
        isPhotoEditorEnabled = isPhotoEditorEnabled();
        isVideoEditorEnabled = isVideoEditorEnabled();
        handleUser();
    }

    /**
     * Copies the permission and account-type flags from AccountManager's current user objects into
     * fields. Later account changes are picked up only when this runs again.
     */
    private void handleUser() {
        final User user = AccountManager.getInstance().getPlanogramUser();
        canEdit = user.canEditSchedule();
        canPost = user.canPostSchedule();

        final InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        isBusinessUser = instagramUser.isBusiness();
        isIgProfAccountType = instagramUser.isIgProfAccountType();
        isCreator = instagramUser.isCreator();
        isUserVerified = instagramUser.isVerifiedAccount();
        isAutopostEnabled = instagramUser.isAutoPostEnabled();
    }

    @Override
    public void onImageClicked() {
        view.goToImagePreview(scheduleStateManager.getSchedule());
    }

    /**
     * The checks run in a fixed order. Missing edit permission does nothing, and an invalid date
     * shows an alert. No changes closes the screen without any network call, and an invalid
     * caption shows its own message. Only after all of these does updateSchedule receive a new
     * Schedule built from the working one.
     */
    @Override
    public void onUpdateButtonClicked() {
        if (!canEdit) {
            return;
        }
        // Checked before didMakeChanges, so an invalid date blocks the screen even when nothing
        // else was edited.
        if (!scheduleStateManager.isValidScheduleDateTime()) {
            view.showScheduleDateTooSoonAlert();
            return;
        }

        if (!scheduleStateManager.didMakeChanges()) {
            view.close();
            return;
        }

        if (!validateCaption()) {
            return;
        }
        updateSchedule(new Schedule(scheduleStateManager.getSchedule()));
    }

    /**
     * Returns true after showing exactly one dialog and storing the schedule back into the state
     * manager, and the caller then stops without closing. The branches are tried in this order:
     * video errors (when video auto-post is on), cropping disabled, aspect ratio, account type. It
     * returns false when there is no AutoPost, no error, or an error none of these branches
     * handle.
     */
    private boolean doesUpdatedScheduleHaveAutoPostError(@NonNull Schedule schedule) {
        if (schedule.getAutoPost() == null || !schedule.getAutoPost()
                .hasError()) return false;

        // A video aspect-ratio error becomes a crop prompt only when nothing is left to upload,
        // meaning the schedule is uploaded or no asset passes assetExistsForUpload. Every other
        // video error gets the generic video dialog with a learn-more button.
        if (isVideoAutoPostEnabled && schedule.isVideo()) {
            if (schedule.getAutoPost().hasVideoAspectRatioError()
                    && (schedule.isUploaded() || Predicate.filter(schedule.getAssets(),
                    s -> s.assetExistsForUpload(view.getContextInternal()))
                    .size() == 0)) {
                // Every "-" in the server's ratio string is replaced with " to ", so a range
                // string "x-y" is shown as "x to y".
                view.showMessageCustom(ID_AUTO_POST_ASPECT_RATIO_MESSAGE,
                        view.getContextInternal().getString(R.string.auto_post_ineligible),
                        view.getContextInternal().getString(R.string.error_dialog_video_aspect_ratio,
                                SharedPreferencesManager.getInstance().getServerSettings()
                                        .getAutoPostVideoEligibleAspectRatio()
                                        .replace("-", " to ")), R.string.crop_now, R.string.crop_later);
                scheduleStateManager.setNewSchedule(schedule);
                return true;
            }
            view.showMessage(ID_VIDEO_AUTO_POST_ERROR, R.string.auto_post_ineligible,
                    R.string.auto_post_video_error, R.string.ok, com.talsalio.ui.resources.R.string.learn_more);
            scheduleStateManager.setNewSchedule(schedule);
            return true;
        }

        // With cropping turned off, any remaining error goes to this generic dialog, and the
        // aspect-ratio and account-type branches below are never reached.
        if (!isCroppingEnabled) {
            view.showMessage(ID_AUTO_POST_ERROR, R.string.schedule_auto_post_error_message,
                    R.string.ok, R.string.more_information);
            scheduleStateManager.setNewSchedule(schedule);
            return true;
        }

        // Same upload test as the video branch. Once assets have finished uploading, the user is
        // offered cropping. While local files still wait to upload, an informational message is
        // shown instead. The state manager receives the schedule in both cases.
        if (schedule.getAutoPost().hasAspectRatioError()) {
            if (schedule.isUploaded() || Predicate.filter(schedule.getAssets(),
                            s -> s.assetExistsForUpload(view.getContextInternal()))
                            .size() == 0) {
                view.showMessageCustom(ID_AUTO_POST_ASPECT_RATIO_MESSAGE,
                        view.getContextInternal().getString(R.string.auto_post_ineligible),
                        view.getContextInternal().getString(R.string.error_dialog_aspect_ratio,
                                SharedPreferencesManager.getInstance().getServerSettings()
                                        .getAutoPostEligibleAspectRatio()
                                        .replace("-", " to ")), R.string.crop_now, R.string.crop_later);
                scheduleStateManager.setNewSchedule(schedule);
            } else {
                view.showMessage(CAPTION_EDIT_RESET_STATE,
                        view.getStringFromRes(R.string.processing_title),
                        view.getStringFromRes(R.string.image_still_processing_local), R.string.ok);
            }
            scheduleStateManager.setNewSchedule(schedule);
            return true;
        }

        // An account-type error has its own dialog. Its negative button opens the account-type web
        // view through onMessageNegativeSelected.
        if (schedule.getAutoPost().hasAccountTypeError()) {
            view.showMessage(ID_AUTO_POST_ACCOUNT_TYPE_MESSAGE,
                    R.string.auto_post_ineligible,
                    R.string.error_dialog_account_type,
                    R.string.ok,
                    R.string.more_information);
            scheduleStateManager.setNewSchedule(schedule);
            return true;
        }

        return false;
    }

    /**
     * Adjusts the outgoing schedule before the network call. It clears the date for unscheduled
     * posts and turns Instagram auto-post off while the assets are still unuploaded. It also turns
     * Facebook auto-post off whenever Instagram auto-post is off, and builds a shoppable for a
     * single photo. These changes apply only to the schedule passed in.
     */
    private void updateSchedule(final Schedule schedule) {
        // When the working state is not scheduled, the date is cleared so the server receives no
        // date.
        if (!scheduleStateManager.isScheduled()) {
            schedule.setScheduleDate(null);
        }

        // A schedule that has a getCloudinaryId value but is not uploaded cannot keep Instagram
        // auto-post enabled.
        if (!schedule.isUploaded() && schedule.getCloudinaryId() != null
                && schedule.getAutoPost() != null) {
            schedule.getAutoPost().setIsEnabled(false);
        }

        // Facebook auto-post depends on Instagram auto-post. If the Instagram AutoPost is missing
        // or disabled, the Facebook one is switched off too.
        if (schedule.getFacebookAutoPost() != null
                && schedule.getFacebookAutoPost().isEnabled()
                && (schedule.getAutoPost() == null || !schedule.getAutoPost().isEnabled())) {
            schedule.getFacebookAutoPost().setIsEnabled(false);
        }

        // For a single photo that has an Instagram shoppable, a plain Shoppable is built if none
        // exists. It is made by writing the Instagram shoppable to a Parcel and reading that
        // Parcel back with Shoppable.CREATOR. setDataPosition(0) rewinds the Parcel before the
        // read, and without it the read would start at the end. The copy's tags are then emptied.
        if (schedule.getIgShoppable() != null && schedule.isSinglePhoto()) {
            if (schedule.getShoppable() == null) {
                Parcel parcel = Parcel.obtain();
                schedule.getIgShoppable().writeToParcel(parcel, 0);
                parcel.setDataPosition(0);

                Shoppable shoppable = Shoppable.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                shoppable.setTags(new ArrayList<>());
                schedule.setShoppable(shoppable);
            }

            // The Instagram product tags are taken for the first asset, which is the photo of a
            // single-photo schedule.
            schedule.setScheduleIgShopTags(schedule.getIgShoppable().getIgProductTags(schedule.getAssets().get(0)));
        }

        view.showProgress(R.string.updating);
        compositeSubscription.add(interactor.updateSchedule(schedule)
                .subscribe(new Action1<Schedule>() {
                    @Override
                    public void call(Schedule updatedSchedule) {
                        // Uploads are queued from the schedule that was submitted, not from the
                        // server's response.
                        informScheduleUpdate(schedule);
                        // The engagement hit for saving with user tags is sent only when flags is
                        // set and the saved schedule carries at least one user tag.
                        if (flags != null && schedule.getUserTagCount() != 0) {
                            flags.sendHit(FeatureFlags.eventForEngagement(SavedWithUserTags.INSTANCE));
                        }
                        view.hideProgress();
                        // Kept so that later dialog callbacks can return the server's version with
                        // setResult.
                        ScheduleDetailPresenter.this.updatedSchedule = updatedSchedule;
                        // Unscheduled results skip the auto-post error check entirely. The changes
                        // are tracked, the result is set and the screen closes.
                        if (!updatedSchedule.isScheduled()) {
                            scheduleStateManager.trackChanges(stories, draft);
                            view.setResult(updatedSchedule);
                            view.close();
                            return;
                        }
                        // When an error dialog is shown, the screen stays open. The result is then
                        // set later by the dialog's button handler.
                        if (doesUpdatedScheduleHaveAutoPostError(updatedSchedule)) return;

                        scheduleStateManager.trackChanges(stories, draft);
                        view.setResult(updatedSchedule);
                        view.close();
                    }
                }, (Action1<Throwable>) e -> {
                    view.hideProgress();

                    // HTTP 426 from the update call is treated as the post limit being reached.
                    // Every other failure shows the generic update error, and onErrorOkSelected
                    // ignores that error's id.
                    if (e instanceof HttpException && ((HttpException) e)
                            .code() == 426) {
                        view.showPostLimitReachedDialog();
                    } else {
                        view.showError(ID_UPDATE_ERROR, R.string.schedule_update_error);
                    }
                } /** onError **/
                ));
    }

    /**
     * A personal plan with pricing phase 2 enabled sees the crop upgrade dialog, and a
     * billing-launch event is tracked. A null plan or any other plan goes straight to the editor
     * with cropValidationFlow false.
     */
    @Override
    public void onCropButtonClicked() {
        final Plan plan = AccountManager.getInstance().getPlanogramUser().getPlan();
        final boolean pricingPhase2Enabled =
                SharedPreferencesManager.getInstance().getServerSettings().isPricingPhase2Enabled();
        if (plan != null && plan.isPersonal() && pricingPhase2Enabled) {
            view.showCropToolUpgradeDialog();
            StatTracker.track("Subscription | Launch Billing",
                    Arrays.asList(App.INSTANCE,
                            PlanExtensionsKt.getBillingProperties("photo editor"),
                            Social.INSTANCE, Account.INSTANCE, Device.INSTANCE));
        } else {
            openCrop(false);
        }
    }

    /**
     * cropValidationFlow is true only when cropping is opened from an auto-post aspect-ratio
     * error. The video editor is chosen for videos and reels, and the photo editor for everything
     * else.
     */
    private void openCrop(boolean cropValidationFlow) {
        if (isVideoOrReel()) {
            view.goToVideoEditor(scheduleStateManager.getSchedule(), isVideoEditorEnabled,
                    isUserOnFreePlan(), cropValidationFlow);
        } else {
            // Because && binds tighter than ||, this reads as photo editor enabled AND (not on the
            // free plan OR a single-image story). Example: a free-plan user, the flag on, a
            // single-image story gives true. The same user on a carousel gives false.
            view.goToPhotoEditor(scheduleStateManager.getSchedule(),
                    isPhotoEditorEnabled && !isUserOnFreePlan()
                            || isPhotoEditorEnabled && isSingleImageDraftStory(),
                    cropValidationFlow);
        }
    }

    private boolean isImglyEditorsEnabled() {
        return isPhotoEditorEnabled || isVideoEditorEnabled;
    }

    private boolean isVideoOrReel() {
        return scheduleStateManager.getSchedule().isVideo() || scheduleStateManager.getSchedule()
                .isReel();
    }

    /**
     * Despite its name, this is true for any single-image story, because isDraft is not checked.
     */
    private boolean isSingleImageDraftStory() {
        return !isVideoOrReel() && !scheduleStateManager.getSchedule().isMulti()
                && scheduleStateManager.getSchedule().isStory();
    }

    @Override
    public void onPreviewButtonClicked() {
        view.goToImagePreview(scheduleStateManager.getSchedule());
    }

    /**
     * The checks run in order. A free plan shows the upsell page if a URL exists, and otherwise
     * just returns. A missing Facebook page permission or reauthorization code 20 shows the
     * permissions dialog. Otherwise the server's product tagging status decides between three
     * dialogs and opening the tagging screen.
     */
    @Override
    public void onProductTaggingButtonClicked() {
        if (scheduleStateManager == null) {
            return;
        }

        if (isUserOnFreePlan()) {
            String upsellUrl = Tracks.getUpgradeUpsell("BillingProductTagging");
            if (upsellUrl != null) {
                view.showHubspotUpsell(upsellUrl, "BillingProductTagging");
            }
            return;
        }

        if (!isFacebookPagePermissionPresentForIgUser() || isFacebookReauthorizationRequired()) {
            view.showMessage(
                    ID_ADDITIONAL_FACEBOOK_PERMISSIONS,
                    R.string.product_tagging_permissions_missing_title,
                    R.string.product_tagging_facebook_page_permission_required,
                    R.string.fix_now,
                    R.string.dismiss
            );

            return;
        }

        final InstagramUser user = AccountManager.getInstance().getInstagramUser();
        view.showProgress(R.string.processing);
        // retry(1) resubscribes once after a first failure, so up to two requests are made before
        // the error handler runs.
        interactor.getProductTaggingStatus(user.getId())
                .retry(1)
                .subscribe(
                        networkProductTaggingStatus -> {
                            view.hideProgress();
                            if (!networkProductTaggingStatus.getHasShopPermission()) {
                                view.showMessage(
                                        ID_ADDITIONAL_FACEBOOK_PERMISSIONS,
                                        R.string.product_tagging_permissions_missing_title,
                                        R.string.product_tagging_facebook_page_permission_required,
                                        R.string.fix_now,
                                        R.string.dismiss
                                );
                            } else if (!networkProductTaggingStatus.getHasShop()) {
                                view.showMessage(
                                        ID_PRODUCT_TAGGING_NO_SHOP,
                                        R.string.product_tagging_no_shop_approved_title,
                                        R.string.product_tagging_no_shop_approved_message,
                                        R.string.product_tagging_go_to_commerce_manager,
                                        R.string.dismiss
                                );
                            } else if (!networkProductTaggingStatus.getHasAccessLevel()) {
                                view.showMessage(
                                        ID_PRODUCT_TAGGING_NO_ACCESS_LEVEL_PERMISSION,
                                        R.string.product_tagging_no_access_level_title,
                                        R.string.product_tagging_no_access_level_message,
                                        com.talsalio.ui.resources.R.string.learn_more,
                                        R.string.dismiss
                                );
                            } else {
                                view.goToProductTaggingScreen(scheduleStateManager.getSchedule());
                            }
                        },
                        e -> {
                            e.printStackTrace();
                            view.hideProgress();
                            // The error reuses the access-level id. onErrorOkSelected only reacts
                            // to ID_ERROR_LOAD_SCHEDULE, so closing this error does nothing more.
                            view.showError(ID_PRODUCT_TAGGING_NO_ACCESS_LEVEL_PERMISSION, R.string.try_later);
                        }
                );
    }

    /**
     * Anchors the blocked-state tooltip to the view's location tag button, using the location
     * tagging copy and conversion type.
     */
    @Override
    public void onProductTaggingButtonClickedWhenBlocked() {
        view.showTooltipWithEducationForIgProf(
                view.getLocationTagButton(),
                R.string.schedule_details_location_tag_tooltip_copy_for_ig_prof,
                com.talsalio.ui.resources.R.string.learn_more,
                AuthConversionType.LocationTagging.INSTANCE,
                Gravity.TOP
        );
    }

    /**
     * Any load failure is treated like an unpublished shop link, so the user always lands on
     * either the tagging screen or the landing page.
     */
    @Override
    public void onTagButtonClicked() {
        final InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        view.showProgress(R.string.loading);
        interactor.isShopLinkPublished(instagramUser)
                .retry(1)
                .subscribe(
                        (isShopLinkPublished) -> {
                            view.hideProgress();
                            if (isShopLinkPublished) {
                                view.goToTaggingScreen(scheduleStateManager.getSchedule());
                            } else {
                                view.goToShopLinkLandingPage();
                            }
                        },
                        (e) -> {
                            view.hideProgress();
                            view.goToShopLinkLandingPage();
                        }
                );
    }

    /**
     * User tags are allowed only on a single non-video, non-story post.
     */
    private boolean canAddUserTag() {
        Schedule schedule = scheduleStateManager.getSchedule();
        return !schedule.isMulti() && !schedule.isVideo() && !schedule.isStory();
    }

    private boolean canAddLocationTag() {
        return isEligibleForAutoPost;
    }

    /**
     * Reads the business flag live from AccountManager rather than the cached isBusinessUser.
     * Non-business users get the verify view with igUserCallback.
     */
    @Override
    public void onTagUserButtonClicked() {
        if (!AccountManager.getInstance().getInstagramUser().isBusiness()) {
            view.showVerifyInstagramAccountView(igUserCallback);
        } else {
            view.goToUserTaggingScreen(scheduleStateManager.getSchedule());
        }
    }

    /**
     * Whenever canAddUserTag is false, the schedule is multi, a video or a story, so one branch
     * below always replaces the -1 before showTooltip is called.
     */
    @Override
    public void onTagUserButtonClickedWhenBlocked() {
        if (canAddUserTag()) {
            view.showTooltipWithEducationForIgProf(
                    view.getLocationTagButton(),
                    R.string.schedule_details_location_tag_tooltip_copy_for_ig_prof,
                    com.talsalio.ui.resources.R.string.learn_more,
                    AuthConversionType.LocationTagging.INSTANCE,
                    Gravity.TOP
            );
        } else {
            Schedule schedule = scheduleStateManager.getSchedule();
            int messageId = -1;

            if (schedule.isMulti()) {
                messageId = R.string.tagging_users_not_allowed_message_grid_carousel;
            } else if (schedule.isVideo()) {
                messageId = R.string.tagging_users_not_allowed_message_video;
            } else if (schedule.isStory()) {
                messageId = R.string.tagging_users_not_allowed_message_story;
            }

            view.showTooltip(view.getUserTagButton(), messageId, Gravity.TOP);
        }
    }

    /**
     * Unlike the user-tag button, this passes a null callback to the verify view, so nothing extra
     * happens when verification succeeds.
     */
    @Override
    public void onLocationButtonClicked() {
        if (!AccountManager.getInstance().getInstagramUser().isBusiness()) {
            view.showVerifyInstagramAccountView(null);
        } else {
            view.goToLocationSearchScreen(scheduleStateManager.getSchedule());
        }
    }

    /**
     * The education tooltip needs auto-post eligibility and a non-multi schedule. In the fallback,
     * messageId stays -1 when the schedule is none of multi, video or story. That happens when
     * location tagging is blocked only by eligibility.
     */
    @Override
    public void onLocationButtonClickedWhenBlocked() {
        Schedule schedule = scheduleStateManager.getSchedule();
        if (canAddLocationTag() && !schedule.isMulti()) {
            view.showTooltipWithEducationForIgProf(
                    view.getLocationTagButton(),
                    R.string.schedule_details_location_tag_tooltip_copy_for_ig_prof,
                    com.talsalio.ui.resources.R.string.learn_more,
                    AuthConversionType.LocationTagging.INSTANCE,
                    Gravity.TOP
            );
        } else {
            int messageId = -1;

            if (schedule.isMulti()) {
                messageId = R.string.tagging_locations_not_allowed_message_grid_carousel;
            } else if (schedule.isVideo()) {
                messageId = R.string.tagging_locations_not_allowed_message_video;
            } else if (schedule.isStory()) {
                messageId = R.string.tagging_location_not_allowed_message_story;
            }

            view.showTooltip(view.getLocationTagButton(), messageId, Gravity.TOP);
        }
    }

    /**
     * Free-plan users with the new upgrade screens enabled see the upsell page when a URL exists.
     * Otherwise they get the upgrade dialog, whose positive button opens billing through
     * onMessagePositiveSelected.
     */
    @Override
    public void onScheduleCommentButtonClicked() {
        if (isUserOnFreePlan()) {
            if (SharedPreferencesManager.getInstance()
                    .getServerSettings()
                    .areNewUpgradeScreensEnabled()) {
                String upsellUrl = Tracks.getUpgradeUpsell("first comment");
                if (upsellUrl != null) {
                    view.showHubspotUpsell(upsellUrl, "first comment");
                    return;
                }
            }
            view.showMessage(
                    ID_UPGRADE_FROM_SCHEDULE_COMMENT_MESSAGE,
                    R.string.upgrade_to_paid,
                    R.string.schedule_comment_upgrade_error,
                    R.string.upgrade_now,
                    R.string.dismiss
            );
        } else {
            view.goToScheduleCommentScreen(scheduleStateManager.getSchedule());
        }
    }

    /**
     * A null plan counts as free, and so does a personal plan. Only a non-null plan that is
     * neither free nor personal passes.
     */
    private boolean isUserOnFreePlan() {
        Plan plan = AccountManager.getInstance().getPlanogramUser().getPlan();
        return plan == null || plan.isFree() || plan.isPersonal();
    }

    private boolean isFacebookPagePermissionPresentForIgUser() {
        FacebookBusinessPage fbPage = AccountManager.getInstance().getInstagramUser().getFacebookBusinessPage();
        return fbPage != null && fbPage.getPagePermission();
    }

    /**
     * getCode() is null-checked before it is compared with 20, so a missing code never triggers
     * reauthorization.
     */
    private @NonNull Boolean isFacebookReauthorizationRequired() {
        Schedule schedule = scheduleStateManager.getSchedule();
        AutoPost autoPost = schedule.getAutoPost();
        return autoPost != null
                && autoPost.getCode() != null
                && autoPost.getCode() == 20;
    }

    @Override
    public void onScheduleCommentButtonClickedWhenBlocked() {
        view.showTooltip(view.getFirstCommentButton(),
                R.string.schedule_details_first_comment_tooltip_copy,
                com.talsalio.ui.resources.R.string.learn_more, AuthConversionType.FirstComment.INSTANCE, Gravity.TOP);
    }

    /**
     * Shows only the confirmation here. deleteSchedule runs from onMessagePositiveSelected when
     * the user confirms.
     */
    @Override
    public void onDeleteButtonClicked() {
        if (!canEdit) {
            return;
        }
        view.showMessage(ID_DELETE_CONFIRMATION, R.string.schedule_delete_confirmation,
                R.string.delete, R.string.cancel);
    }

    /**
     * Ends typing mode and restores the layout. The -1 bounds come from the no-argument
     * setButtonStates.
     */
    @Override
    public void onOkButtonClicked() {
        isTyping = false;
        setButtonStates();
    }

    /**
     * A null state manager, meaning the load has not finished, closes the screen without asking.
     */
    @Override
    public void onLeftToolbarButtonClicked() {
        if (scheduleStateManager != null && scheduleStateManager.didMakeChanges()) {
            view.showMessage(ID_DISCARD_CHANGES_CONFIRMATION, R.string.schedule_unsaved_changes,
                    R.string.yes, R.string.cancel);
        } else {
            view.close();
        }
    }

    private void informScheduleUpdate(Schedule schedule) {
        uploadNewAssets(schedule);
    }

    /**
     * Checks first whether the Instagram app package has the storage or media permissions and
     * stops with a settings dialog if not. With unsaved changes, it saves first and posts from the
     * server's response. Otherwise it posts the working schedule directly.
     */
    @Override
    public void onPostNowButtonClicked() {
        // Can the user post schedules at all
        if (!canPost) {
            return;
        }

        boolean permissionsGranted;
        Context viewContext = view.getContextInternal();
        {
            int status;
            // From Android 13 the check requires both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO for
            // the Instagram package. Older versions check READ_EXTERNAL_STORAGE.
            if (BuildExtensions.isAtLeastAndroidT()) {
                int imagesStatus = viewContext.getPackageManager().checkPermission(Manifest.permission.READ_MEDIA_IMAGES,
                        "com.instagram.android");
                int videoStatus = viewContext.getPackageManager().checkPermission(Manifest.permission.READ_MEDIA_VIDEO,
                        "com.instagram.android");
                if (imagesStatus == PackageManager.PERMISSION_GRANTED && videoStatus == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                } else {
                    permissionsGranted = false;
                }
            } else {
                status = viewContext.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        "com.instagram.android");
                if (status == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                } else {
                    permissionsGranted = false;
                }
            }
            // If the permission is not granted, show a message explaining how to turn on the permission
            if (!permissionsGranted) {
                // The positive button opens the system app-details settings for the Instagram
                // package, started from the view's context. Cancel just closes the dialog, and the
                // method returns without posting in either case.
                new MaterialAlertDialogBuilder(viewContext).
                        setTitle(R.string.schedule_storage_access_disabled)
                        .setMessage(R.string.schedule_instagram_storage_permissions_needed)
                        .setPositiveButton(R.string.open_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", "com.instagram.android", null));
                                viewContext.startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }
        }

        // shouldAllowPostNow is checked before any network call, so a failed check means no save
        // happens.
        if (scheduleStateManager.didMakeChanges()) {
            if (shouldAllowPostNow()) {
                final Schedule schedule = new Schedule(scheduleStateManager.getSchedule());
                if (!scheduleStateManager.isScheduled()) {
                    // An unscheduled post is stamped with the current time, so the saved schedule
                    // carries a date. This call goes to the interactor directly, so the
                    // adjustments made in updateSchedule are not applied here.
                    schedule.setScheduleDate(new Date());
                }
                view.showProgress(R.string.updating);
                compositeSubscription.add(interactor.updateSchedule(schedule)
                        .subscribe(
                                new Action1<Schedule>() {
                                    @Override
                                    public void call(final Schedule resultSchedule) {
                                        // Unlike updateSchedule, uploads are queued from the
                                        // server's returned schedule.
                                        informScheduleUpdate(resultSchedule);
                                        view.hideProgress();
                                        if (doesUpdatedScheduleHaveAutoPostError(resultSchedule))
                                            return;
                                        handlePostRequest(resultSchedule);
                                    }
                                },
                                (Action1<Throwable>) (e -> {
                                    view.hideProgress();
                                    if (e instanceof HttpException
                                            && ((HttpException) e).code() == 426) {
                                        view.showPostLimitReachedDialog();
                                    } else {
                                        view.showError(ID_UPDATE_ERROR, R.string.schedule_update_error);
                                    }
                                })
                        ));
            }
        } else if (shouldAllowPostNow()) {
            handlePostRequest(scheduleStateManager.getSchedule());
        }
    }

    /**
     * Posting is blocked, with a message, in these cases: when auto-post is enabled and assets are
     * still uploading or any asset still needsUpload, when the caption fails validation, or the
     * first time the auto-post publish flow would apply. In that last case the view runs post-now
     * onboarding, and markPostNowOnboardingSuccessful later records it as done.
     */
    private boolean shouldAllowPostNow() {
        final Schedule schedule = scheduleStateManager.getSchedule();
        if (schedule.getAutoPost() != null && schedule.getAutoPost().isEnabled()) {
            // An upload in progress and a pending local change get different messages. The second
            // means the schedule must be saved before posting.
            if (isAssetsStillUploading()) {
                view.showMessage(CAPTION_EDIT_RESET_STATE,
                        view.getStringFromRes(R.string.processing_title),
                        view.getStringFromRes(R.string.image_still_uploading), R.string.ok);
                return false;
            }
            if (scheduleStateManager.getSchedule().getAssets().stream().anyMatch(ScheduleAsset::needsUpload)) {
                view.showMessage(CAPTION_EDIT_RESET_STATE,
                        view.getStringFromRes(R.string.warning),
                        view.getStringFromRes(R.string.image_changes_save_required), R.string.ok);
                return false;
            }
        }

        if (!validateCaption()) {
            return false;
        }

        if (shouldShowAutoPostPublish()
                && !SharedPreferencesManager.getInstance().hasOnboardedForPostNow()) {
            view.onboardUserForPostNowChanges();
            return false;
        }

        return true;
    }

    /**
     * True only when auto-post is allowed for this user and schedule, the AutoPost exists and is
     * enabled, and the schedule itself reports eligibility.
     */
    private boolean shouldShowAutoPostPublish() {
        if (!isAutoPostEnabled()) {
            return false;
        }
        final Schedule schedule = scheduleStateManager.getSchedule();
        return schedule.getAutoPost() != null
                && schedule.getAutoPost()
                .isEnabled()
                && schedule.isEligibleForAutoPost();
    }

    /**
     * The auto-post sheet takes priority. Without auto-post, a schedule with no location tag and
     * no user tags goes to the manual post screen. Otherwise the view warns that tags are not
     * carried over.
     */
    private void handlePostRequest(Schedule schedule) {
        if (shouldShowAutoPostPublish()) {
            view.presentAutoPostPublishNowSheet(schedule);
        } else if (!schedule.hasLocationTag() && schedule.getUserTagCount() <= 0) {
            view.goToPostScreen(schedule, false);
        } else {
            view.showAutoPostNoTagsMessage(schedule);
        }
    }

    /**
     * Opens the help that fits the auto-post state. Videos go to crop or the video web view, and
     * images with ratio errors go to crop when possible. Everything else opens a guide link or the
     * generic auto-post web view.
     */
    @Override
    public void onAutoPostTextClicked() {
        Schedule schedule = scheduleStateManager.getSchedule();
        if (schedule.getAutoPost() == null) return;

        AutoPost autoPost = schedule.getAutoPost();

        // Several video errors are listed together, and a single aspect-ratio error opens crop in
        // validation mode. Any other video case opens the video auto-post web view.
        if (isVideoAutoPostEnabled && schedule.isVideo()) {
            if (autoPost.hasMultipleErrors()) {
                view.showMultipleAutoPostErrorsMessage(ID_VIDEO_MULTIPLE_AUTO_POST_ERROR,
                        autoPost.getErrors());
            } else if (autoPost.hasAspectRatioError()) {
                openCrop(true);
            } else {
                view.showVideoAutoPostWebView();
            }
            return;
        }

        // Aspect-ratio errors on carousel images or on the AutoPost lead to crop once nothing
        // local is waiting to upload. Otherwise the processing message is shown.
        if (isCroppingEnabled
                && (schedule.isAspectRatioErrorsPresentOnImages() || autoPost.hasAspectRatioError())) {
            if (schedule.isUploaded() || Predicate.filter(schedule.getAssets(),
                            s -> s.assetExistsForUpload(view.getContextInternal()))
                            .isEmpty()) {
                openCrop(true);
            } else {
                view.showMessage(CAPTION_EDIT_RESET_STATE,
                        view.getStringFromRes(R.string.processing_title),
                        view.getStringFromRes(R.string.image_still_processing_local), R.string.ok);
            }
        } else {
            // Link priority is the AutoPost's own help link, then the server's generic link, then
            // the built-in web view. The first flag tells that web view whether an error text is
            // present.
            String autopostError = SharedPreferencesManager.getInstance().getServerSettings().getGenericAutoPostHelpLink();
            if (!TextUtils.isEmpty(schedule.getAutoPost().getHelpLink())) {
                view.showAutoPostGuideWebView(schedule.getAutoPost().getHelpLink());
            } else if (!TextUtils.isEmpty(autopostError)) {
                view.showAutoPostGuideWebView(autopostError);
            } else {
                view.showAutoPostWebView(!TextUtils.isEmpty(schedule.getAutoPost().getError()), false);
            }
        }
    }

    @Override
    public void onFacebookAutoPostTextClicked() {
        view.showFacebookAutoPostWebView();
    }

    @Override
    public void onTwitterAutoPostTextClicked() {
        view.showTwitterAutoPostWebView();
    }

    @Override
    public void onTwitterUserHandleClicked() {
        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        view.presentTwitterLinkOptionsSheet(instagramUser.getTwitterAccount());
    }

    /**
     * The parameter named view is the tapped widget, so the presenter's view has to be reached
     * through this.view.
     */
    @Override
    public void onScheduleReminderInfoClicked(View view) {
        this.view.showTooltip(view, R.string.schedule_a_reminder_info, Gravity.TOP);
    }

    /**
     * The tooltip cases are tried in order: a reel for a non-business user, a personal account, a
     * carousel with video, a carousel when carousel auto-post is off, carousel stories, and
     * finally a user who cannot auto-post. If none applies, nothing is shown.
     */
    @Override
    public void onAutoPostClickedWhenBlocked(View view) {
        Schedule schedule = scheduleStateManager.getSchedule();
        if (schedule.isReel() && !AccountManager.getInstance().getInstagramUser().isBusiness()) {
            this.view.showTooltip(view,
                    R.string.schedule_details_auto_post_tooltip_reel,
                    com.talsalio.ui.resources.R.string.learn_more,
                    AuthConversionType.AutoPost.INSTANCE, Gravity.START);
        } else if (AccountManager.getInstance().getInstagramUser().isPersonal()) {
            this.view.showTooltip(view,
                    R.string.schedule_details_auto_post_tooltip_copy,
                    com.talsalio.ui.resources.R.string.learn_more,
                    AuthConversionType.AutoPost.INSTANCE, Gravity.START);
        } else if (schedule.isCarouselHasVideoAndAutoPostEnabled()) {
            this.view.showTooltip(view,
                    R.string.auto_post_unavailable_video_content_carousel,
                    Gravity.START);
        } else if (schedule.isMulti() && !SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isCarouselAutoPostEnabled()) {
            this.view.showTooltip(view,
                    R.string.auto_post_unavailable_content_carousel,
                    Gravity.START);
        } else if (schedule.isCarouselStoriesAutoPost()) {
            this.view.showTooltip(view,
                    R.string.auto_post_unavailable_carousel_stories,
                    Gravity.START);
        } else if (!canUserAutoPost()) {
            this.view.showTooltipWithEducationForIgProf(view,
                    R.string.schedule_details_auto_post_tooltip_copy,
                    com.talsalio.ui.resources.R.string.learn_more,
                    AuthConversionType.LocationTagging.INSTANCE,
                    Gravity.TOP);
        }
    }

    /**
     * Removes the tag from the schedule's own list, then hands the same schedule back so the state
     * manager notifies its listeners. setScheduleState is not called.
     */
    @Override
    public void onLocationTagRemoved(ScheduleTag tag) {
        Schedule schedule = scheduleStateManager.getSchedule();
        schedule.getScheduleTags().remove(tag);
        scheduleStateManager.setNewSchedule(schedule);
    }

    /**
     * Uses the same personal-plan and pricing phase 2 gate as the crop button, this time with the
     * hashtag upgrade dialog and the "hashtag manager" billing properties.
     */
    @Override
    public void onCaptionTemplateButtonClicked() {
        Plan plan = AccountManager.getInstance().getPlanogramUser().getPlan();
        boolean pricingPhase2Enabled =
                SharedPreferencesManager.getInstance().getServerSettings().isPricingPhase2Enabled();
        if (plan != null && plan.isPersonal() && pricingPhase2Enabled) {
            view.showHashtagUpgradeDialog();
            StatTracker.track("Subscription | Launch Billing",
                    Arrays.asList(App.INSTANCE,
                            PlanExtensionsKt.getBillingProperties("hashtag manager"),
                            Social.INSTANCE, Account.INSTANCE, Device.INSTANCE));
        } else {
            view.goToCaptionTemplateListScreen();
        }
    }

    /**
     * top and left give the caption editor's position while typing, and adjustCaptionEditBounds
     * receives them.
     */
    @Override
    public void notifyUserTyping(boolean typing, float top, float left) {
        isTyping = typing;
        setButtonStates(top, left);
    }

    @Override
    public void onScheduleCaptionChanged(String caption) {
        scheduleStateManager.setCaption(caption);
        setRemainingCounts(caption);
    }

    /**
     * checkForErrors runs only for single photos. It reads the isEligibleForAutoPost value left
     * from the previous state, because that field is refreshed only at the end of this method.
     */
    @Override
    public void onScheduleChangedFromPreview(Schedule schedule, float aspectRatio) {
        if (scheduleStateManager == null) {
            return;
        }

        if (schedule.isSinglePhoto()) {
            checkForErrors(schedule, aspectRatio, true);
        }

        // A shoppable is cleared for any non-multi schedule coming back from the preview.
        if (!schedule.isMulti()) {
            schedule.setShoppable(null);
        }

        if (schedule.getAutoPost() != null && schedule.getAutoPost().hasAccountTypeError()) {
            view.showMessage(ID_AUTO_POST_ACCOUNT_TYPE_MESSAGE,
                    R.string.auto_post_ineligible,
                    R.string.error_dialog_account_type,
                    R.string.ok,
                    R.string.more_information);
        }

        // Eligibility is recomputed before the new schedule is stored, and setScheduleState then
        // computes it again from the stored copy.
        isEligibleForAutoPost = checkEligibleForAutoPost(schedule);
        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    @Override
    public void onScheduleChangedFromUserTagging(Schedule schedule, boolean tagGroupsSelected) {
        if (scheduleStateManager == null) {
            return;
        }
        // Latches the flag. A later callback without tag groups leaves it true.
        if (!this.tagGroupsUsed && tagGroupsSelected) {
            this.tagGroupsUsed = true;
        }
        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    @Override
    public void onScheduleChangedFromLocationTagging(Schedule schedule) {
        if (scheduleStateManager == null) {
            return;
        }
        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    @Override
    public void onScheduleChangedFromScheduleComment(Schedule schedule) {
        if (scheduleStateManager == null) {
            return;
        }
        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    /**
     * The auto-post checks run only if the cropper was actually used. The AutoPost's local errors
     * are then cleared, so local errors from an earlier check, such as the single-video check, do
     * not remain after an edit.
     */
    @Override
    public void onScheduleChangedFromCropping(Schedule schedule, boolean cropperUsed,
                                              float aspectRatio) {
        if (scheduleStateManager == null) {
            return;
        }

        if (cropperUsed) {
            checkForErrors(schedule, aspectRatio, true);
        }

        // The cropper flag is recorded both in the state manager and on the schedule through
        // excludeFromUploadCount.
        scheduleStateManager.setCropperUsed(cropperUsed);
        schedule.excludeFromUploadCount(cropperUsed);

        if (schedule.getAutoPost() != null) {
            schedule.getAutoPost().setLocalErrors(null);
        }
        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    /**
     * Unlike the other change callbacks, this one also ignores a null schedule.
     */
    @Override
    public void onScheduleChangedFromPlatformEdit(Schedule schedule) {
        if (scheduleStateManager == null || schedule == null) {
            return;
        }

        scheduleStateManager.setNewSchedule(schedule);
        setScheduleState();
    }

    /**
     * Both callers pass handleVideoErrors as true. When the schedule has no AutoPost, a disabled
     * one is built so the checks below always run on a non-null object.
     */
    private void checkForErrors(Schedule schedule, float aspectRatio, boolean handleVideoErrors) {
        AutoPost autoPost = schedule.getAutoPost();
        boolean isVideo = schedule.isVideo();

        if (autoPost == null) {
            autoPost = new AutoPost.Builder().isEnabled(false)
                    .create();
        }

        // Only an eligible business user gets validation. A ratio inside the server range clears
        // the errors. A ratio outside it disables auto-post and sets code 117 for video or 104 for
        // images, plus the view's error text.
        if (isEligibleForAutoPost && isBusinessUser) {
            autoPost.setValidate(true);
            if (validateAspectRatio(isVideo, aspectRatio)) {
                autoPost.clearErrors();
            } else {
                autoPost.setIsEnabled(false);
                autoPost.setCode(isVideo ? 117 : 104);
                autoPost.setError(view.getAspectRatioError(schedule.isVideo()));
            }
        } else {
            autoPost.setIsEnabled(false);
            autoPost.clearErrors();
        }

        // For a business user's video with video auto-post enabled, auto-post is switched off
        // without validation. The user tags are cleared and getCloudinaryId is reset to null.
        if (handleVideoErrors && isVideoAutoPostEnabled && isBusinessUser && schedule.isVideo()) {
            autoPost.setValidate(false);
            autoPost.setIsEnabled(false);
            schedule.clearUserTags();
            schedule.setCloudinaryId(null);
        }
    }

    @Override
    public void onDateSelected(DateSelectionResult selectionResult) {
        scheduleStateManager.setScheduleDate(selectionResult);
    }

    @Override
    public void onDateSelectionCanceled() {
        scheduleStateManager.setScheduleDate(null);
    }

    /**
     * Redraws the tag count, then records the shoppable in analytics with draft properties when
     * editing a draft, or null otherwise.
     */
    @Override
    public void onShoppableChangedFromTagging(Shoppable shoppable) {
        scheduleStateManager.setShoppable(shoppable);
        setTagState();
        Schedule schedule = scheduleStateManager.getSchedule();
        Analytics.trackAddShoppable(schedule, 0,
                draft != null ? new ScheduleDraftEvent(0, null, null, draft.getName(),
                        draft.getId()) : null);
    }

    @Override
    public void onProductShoppableChangedFromTagging(Shoppable shoppable) {
        scheduleStateManager.setProductShoppable(shoppable);
        setProductTagState();

    }

    /**
     * Marks hashtags as used and appends the template with one leading space to separate it from
     * the existing caption.
     */
    @Override
    public void onCaptionTemplateResult(CaptionTemplate result) {
        scheduleStateManager.setHashtagsUsed(true);
        view.appendCaptionTemplate(" " + result.getContent());
    }

    /**
     * Every condition must hold: an AutoPost exists, the account is business or professional, the
     * schedule is eligible, it is uploaded, and it is either not a carousel-media auto-post or
     * free of errors and video.
     */
    @Override
    public boolean canUserAutoPost() {
        Schedule schedule = scheduleStateManager.getSchedule();
        return schedule.getAutoPost() != null
                && (isBusinessUser || isIgProfAccountType)
                && isEligibleForAutoPost
                && (!schedule.isCarouselMediaAutopost() || !schedule.isErrorOrVideoPresent())
                && schedule.isUploaded();
    }

    /**
     * The LogInstrumentation markers _1 to _6 trace which path ran. The switch may be null when
     * onUserReauthorized calls this method, in which case no tooltip is anchored.
     */
    @Override
    public void onAutoPostSwitchToggled(View autoPostSwitch, boolean isSet) {
        LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _1 isSet: " + isSet);
        Schedule schedule = scheduleStateManager.getSchedule();
        final InstagramUser igUser = AccountManager.getInstance().getInstagramUser();

        // Turning the switch on when it is not allowed forces the state back off and explains why.
        if (isSet && !canUserAutoPost()) {
            LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _2");
            scheduleStateManager.setAutoPostEnabled(false);
            if (autoPostSwitch != null) {
                onAutoPostClickedWhenBlocked(autoPostSwitch);
            }
            return;
        }
        LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _3");
        if (isSet) {
            LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _4");
            checkVideo(schedule, igUser);
        } else if (schedule.hasLocationTag() || (schedule.getUserTagCount() > 0)) {
            LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _5");
            view.showAutoPostNoTagsMessage(schedule);
        }
        LogInstrumentation.i(TAG, "onAutoPostSwitchToggled: _6");
        // This stores isSet right away. For a single grid video, the asynchronous check in
        // checkVideo can later set it back to false.
        scheduleStateManager.setAutoPostEnabled(isSet);
    }

    /**
     * Only a non-reel schedule with exactly one video asset is checked asynchronously. Every other
     * schedule has its local errors cleared and goes straight to Facebook token validation.
     */
    private void checkVideo(Schedule schedule, InstagramUser igUser) {
        AutoPost autoPost = scheduleStateManager.getSchedule().getAutoPost();
        // Re-storing the same schedule after clearing the errors lets the listeners redraw without
        // any stale local error.
        if (schedule.isReel() || !schedule.isVideo() || schedule.getAssets().size() != 1) {
            if (autoPost != null) {
                autoPost.setLocalErrors(null);
                scheduleStateManager.setNewSchedule(scheduleStateManager.getSchedule());
            }
            view.validateFacebookToken(igUser);
            return;
        }

        view.showProgress(R.string.ig_grid_autopost_single_video_checking);

        // execute passes the video URL first and the caption second, matching objects[0] and
        // objects[1] in the background method. The result triple returns them as metadata, caption
        // and URL for getErrorsForIgGridVideo.
        new AsyncTaskWithFailure<>(TAG,
                new AsyncTaskWithFailure.AsyncExecCallbacks<Triple<MediaMetaData, String, String>>() {
                    @Override
                    public Triple<MediaMetaData, String, String> executeInBackground(Object... objects) {
                        String videoUrl = (String) objects[0];
                        String caption = (String) objects[1];
                        return new ImmutableTriple<>(VideoUploadTools.getVideoMetaDataFFmpeg(videoUrl),
                                caption, videoUrl);
                    }

                    @Override
                    public void onFinished(Triple<MediaMetaData, String, String> result) {
                        if (view != null) {
                            // The AutoPost is read again from the current state when the task
                            // ends, so edits made while it ran are respected.
                            AutoPost updatedAutoPost = scheduleStateManager.getSchedule().getAutoPost();
                            List<Integer> errors;

                            // A null result, or null from getErrorsForIgGridVideo when there is no
                            // metadata, counts as no errors. Auto-post is then enabled after token
                            // validation.
                            if (result == null) {
                                errors = new ArrayList<>();
                            } else {
                                errors = getErrorsForIgGridVideo(result.getLeft(), result.getMiddle(),
                                        result.getRight());
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                            }

                            view.hideProgress();
                            if (updatedAutoPost != null) {
                                if (errors.isEmpty()) {
                                    updatedAutoPost.setLocalErrors(null);
                                    view.validateFacebookToken(igUser);
                                    scheduleStateManager.setAutoPostEnabled(true);
                                } else {
                                    // Each error string resource becomes an AutoPostError with the
                                    // local single-video code. Auto-post is then switched off.
                                    List<AutoPostError> autopostErrors = new ArrayList<>();
                                    for (int errorResource : errors) {
                                        AutoPostError autopostError = new AutoPostError();
                                        autopostError.setError(view.getStringFromRes(errorResource));
                                        autopostError.setCode(AutoPostError.LOCAL_IG_SINGLE_VIDEO_POST_ERROR);
                                        autopostErrors.add(autopostError);
                                    }
                                    updatedAutoPost.setLocalErrors(autopostErrors);
                                    scheduleStateManager.setAutoPostEnabled(false);
                                }
                                scheduleStateManager.setNewSchedule(scheduleStateManager.getSchedule());
                            }
                        }
                    }

                    // On failure no local errors are recorded, and the token is still validated.
                    @Override
                    public void onFailure(Failure e) {
                        if (view != null) {
                            view.hideProgress();
                            view.validateFacebookToken(igUser);
                        }
                    }
                }).execute(schedule.getAssets().get(0)
                        .getVideoUrl(),
                schedule.getCaption());

    }

    /**
     * Returns null for missing metadata, otherwise a list with one entry per failed rule, possibly
     * empty. Example: a 2300-character caption and a URL ending ".avi" give two entries, for
     * caption length and file type.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    List<Integer> getErrorsForIgGridVideo(MediaMetaData mediaMetaData, String caption, String videoUrl) {
        if (mediaMetaData == null) return null;

        ArrayList<Integer> errors = new ArrayList<>();

        if (caption != null && caption.length() > 2200) {
            errors.add(R.string.ig_grid_autopost_single_video_error_caption_length);
        }

        // The extension check is case-sensitive, so a URL ending ".MP4" fails it. A null URL skips
        // the check.
        if (videoUrl != null && (!videoUrl.endsWith(".mp4") && !videoUrl.endsWith(".mov"))) {
            errors.add(R.string.ig_grid_autopost_single_video_error_type);
        }

        // The limit is 314572800, which is 300 × 1024 × 1024, compared with getSize().
        if (mediaMetaData.getSize() > 314572800L) {
            errors.add(R.string.ig_grid_autopost_single_video_error_max_size);
        }

        // A null duration skips this rule. Anything below 3 or above 90 fails it.
        if (mediaMetaData.getDuration() != null
                && (mediaMetaData.getDuration() < 3 || mediaMetaData.getDuration() > 90)) {
            errors.add(R.string.ig_grid_autopost_single_video_error_duration);
        }

        // The metadata's ratio text is converted by ImageAspectRatioRangeValidation, and values
        // outside 0.01 to 10 are rejected.
        float aspectRatio = ImageAspectRatioRangeValidation.Companion.getAspectRatioValue(
                mediaMetaData.getAspectRatio());
        if (aspectRatio < 0.01F || aspectRatio > 10.0F) {
            errors.add(R.string.ig_grid_autopost_single_video_error_aspect_ratio);
        }

        return errors;
    }

    @Override
    public void onShareToFeedSwitchToggled(boolean isSet) {
        scheduleStateManager.setShareToFeed(isSet);
    }

    /**
     * The free-plan check comes first. A paid user without the Facebook page permission gets
     * unable_page_permissions.
     */
    private FacebookAutoPostAllowance canFacebookAutoPost() {
        if (isUserOnFreePlan()) {
            return FacebookAutoPostAllowance.unable_free_plan;
        } else if (!isFacebookPagePermissionPresentForIgUser()) {
            return FacebookAutoPostAllowance.unable_page_permissions;
        } else {
            return FacebookAutoPostAllowance.allowed;
        }
    }

    /**
     * The order is free plan, then no linked account, then an invalid token. The first match wins.
     */
    private TwitterAutoPostAllowance canTwitterAutoPost() {
        TwitterAccount twitterAccount =
                AccountManager.getInstance().getInstagramUser().getTwitterAccount();
        if (isUserOnFreePlan()) {
            return TwitterAutoPostAllowance.unable_free_plan;
        } else if (twitterAccount == null) {
            return TwitterAutoPostAllowance.unable_not_linked;
        } else if (!twitterAccount.hasValidToken()) {
            return TwitterAutoPostAllowance.unable_token_invalid;
        } else {
            return TwitterAutoPostAllowance.allowed;
        }
    }

    private LinkedInAutoPostAllowance canLinkedInAutoPost() {
        if (hasUserOptedInForLinkedIn()) {
            return LinkedInAutoPostAllowance.already_opted_in;
        } else {
            return LinkedInAutoPostAllowance.experiment;
        }
    }

    /**
     * The context value must be a Boolean or null, and null counts as not opted in.
     */
    private boolean hasUserOptedInForLinkedIn() {
        Boolean context = (Boolean) flags.contextFor("user_opted_in_linkedin");
        return context != null && context;
    }

    private PinterestAutoPostAllowance canPinterestAutoPost() {
        if (hasUserOptedInForPinterest()) {
            return PinterestAutoPostAllowance.already_opted_in;
        } else {
            return PinterestAutoPostAllowance.experiment;
        }
    }

    private boolean hasUserOptedInForPinterest() {
        Boolean context = (Boolean) flags.contextFor("user_opted_in_pinterest");
        return context != null && context;
    }

    /**
     * On the free plan, the toggle is forced off and an upsell page or upgrade dialog is shown,
     * and the method returns. Missing page permissions show a tooltip and force isSet to false,
     * then continue to the final setter. When allowed, isSet is stored as given.
     */
    @Override
    public void onFacebookAutoPostSwitchToggled(PGSwitchMaterial fbAutoPostSwitch, boolean isSet) {
        switch (canFacebookAutoPost()) {
            case unable_free_plan:
                scheduleStateManager.setFacebookAutoPostEnabled(false);
                if (SharedPreferencesManager.getInstance()
                        .getServerSettings()
                        .areNewUpgradeScreensEnabled()) {
                    String upsellUrl = Tracks.getUpgradeUpsell("facebook auto post");
                    if (upsellUrl != null) {
                        view.showHubspotUpsell(upsellUrl, "facebook auto post");
                        return;
                    }
                }
                view.showMessage(ID_UPGRADE_MESSAGE, R.string.upgrade_to_paid,
                        R.string.facebook_auto_post_upgrade_message, R.string.upgrade_now, R.string.dismiss);
                return;
            // The tooltip anchors to the switch passed in, so a null switch would leave it without
            // an anchor.
            case unable_page_permissions:
                view.showTooltipWithEducationForIgProf(
                        fbAutoPostSwitch,
                        R.string.schedule_details_fb_autopost_tooltip_copy_for_ig_prof,
                        com.talsalio.ui.resources.R.string.learn_more,
                        AuthConversionType.LocationTagging.INSTANCE,
                        Gravity.TOP
                );
                isSet = false;
                break;
        }

        scheduleStateManager.setFacebookAutoPostEnabled(isSet);
    }

    /**
     * Each blocked case forces Twitter auto-post off before prompting. Reauthentication, linking,
     * or an upsell or upgrade modal is shown. Only allowed stores isSet.
     */
    @Override
    public void onTwitterAutoPostSwitchToggled(boolean isSet) {
        switch (canTwitterAutoPost()) {
            case unable_token_invalid:
                scheduleStateManager.setTwitterAutoPostEnabled(false);
                view.showTwitterReauthenticationNeeded();
                break;
            case unable_not_linked:
                scheduleStateManager.setTwitterAutoPostEnabled(false);
                view.presentTwitterAuthenticationModal(false);
                break;
            case unable_free_plan:
                scheduleStateManager.setTwitterAutoPostEnabled(false);
                if (SharedPreferencesManager.getInstance()
                        .getServerSettings()
                        .areNewUpgradeScreensEnabled()) {
                    String upsellUrl = Tracks.getUpgradeUpsell("twitter auto post");
                    if (upsellUrl != null) {
                        view.showHubspotUpsell(upsellUrl, "twitter auto post");
                        return;
                    }
                }
                view.showUpgradeModal(TwitterUpgradeModal.class);
                break;
            default:
                scheduleStateManager.setTwitterAutoPostEnabled(isSet);
        }
    }

    /**
     * The experiment screen receives the flag key, and users who already opted in see a
     * confirmation dialog instead. The engagement hit is sent in both cases.
     */
    @Override
    public void onLinkedinAutoPostSwitchClicked() {
        switch (canLinkedInAutoPost()) {
            case experiment:
                view.presentExperimentAutoPostScreen("show_linkedin_toggle");
                break;
            case already_opted_in:
                view.presentOptedInForExperimentDialog();
                break;
        }

        flags.sendHit(FeatureFlags.eventForEngagement(ClickedLinkedInToggle.INSTANCE));

    }

    @Override
    public void onPinterestAutoPostSwitchClicked() {
        switch (canPinterestAutoPost()) {
            case experiment:
                view.presentExperimentAutoPostScreen("show_pinterest_toggle");
                break;
            case already_opted_in:
                view.presentOptedInForExperimentDialog();
                break;
        }

        flags.sendHit(FeatureFlags.eventForEngagement(ClickedPinterestToggle.INSTANCE));
    }

    @Override
    public void onTwitterReauthenticationRequested() {
        view.presentTwitterAuthenticationModal(true);
    }

    @Override
    public boolean shouldWarnAboutNotificationConfiguration() {
        return notificationSettings.shouldRemindAgain();
    }

    @Override
    public boolean areNotificationsEnabled() {
        return NotificationManager.getInstance().isNotificationsEnabled();
    }

    @Override
    public boolean areManualPostRemindersEnabled() {
        return NotificationManager.getInstance()
                .isChannelEnabled("manual_post_reminders");
    }

    @Override
    public boolean areAutoPostErrorsEnabled() {
        return NotificationManager.getInstance()
                .isChannelEnabled("autopost_error");
    }

    @Override
    public void onCancelNotificationDisabledReminders() {
        notificationSettings.setRemindAgain(false);
    }

    /**
     * Recorded in preferences, which shouldAllowPostNow reads to skip onboarding on later posts.
     */
    @Override
    public void markPostNowOnboardingSuccessful() {
        SharedPreferencesManager.getInstance().setHasOnboardedForPostNow(true);
    }

    /**
     * Reloads the whole schedule, so plan-dependent states such as the crop icon and editor flags
     * are redrawn from fresh data.
     */
    @Override
    public void onPlanUpgradedFlow() {
        setupViews();
    }

    @Override
    public boolean isAssetsStillUploading() {
        return UploadManager.isStillUploading(scheduleStateManager.getSchedule());
    }

    @Override
    public void retryUploads() {
        UploadManager.retryUploads(view.getContextInternal(), scheduleStateManager.getSchedule().getAssets());
    }

    /**
     * Reels always pass. Otherwise auto-post must not be manually disabled, the schedule must not
     * be a draft, stories need the server's stories flag, and the user must pass canEditSchedule.
     * Example: a story with the stories flag off gives false.
     */
    @Override
    public boolean isAutoPostEnabled() {
        final InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        final Schedule schedule = scheduleStateManager.getSchedule();
        final boolean isUserAutoPostEnabled =
                AccountManager.getInstance().getPlanogramUser().canEditSchedule();

        return (!instagramUser.isAutoPostManuallyDisabled() && !schedule.isDraft()
                && (!schedule.isStory() || SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isStoriesAutoPostEnabled()) && isUserAutoPostEnabled) || schedule.isReel();
    }

    /**
     * Reels pass isAutoPostEnabled but are excluded here, as are stories. Carousels need
     * isCarouselFBMediaAutoPost.
     */
    @Override
    public boolean isFacebookAutoPostEnabled() {
        final Schedule schedule = scheduleStateManager.getSchedule();
        return isAutoPostEnabled()
                && (!schedule.isMulti() || schedule.isCarouselFBMediaAutoPost())
                && SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isFacebookAutoPostEnabled()
                && !schedule.isReel()
                && !schedule.isStory();
    }

    /**
     * Same rule as the Facebook check, using the Twitter server flag and
     * isCarouselTwitterMediaAutoPost.
     */
    @Override
    public boolean isTwitterAutoPostEnabled() {
        final Schedule schedule = scheduleStateManager.getSchedule();
        return isAutoPostEnabled()
                && (!schedule.isMulti() || schedule.isCarouselTwitterMediaAutoPost())
                && SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isTwitterAutoPostEnabled()
                && !schedule.isReel()
                && !schedule.isStory();
    }

    /**
     * The plan test comes from AccountManagerExtensionsKt, not this class's isUserOnFreePlan.
     */
    @Override
    public boolean isBusinessUserOnPaidPlan() {
        return !AccountManagerExtensionsKt.isUserOnFreePlan() && this.isBusinessUser;
    }

    @Override
    public boolean isFacebookPostEditsEnabled() {
        return canFacebookAutoPost() == FacebookAutoPostAllowance.allowed && SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isFacebookPostEditEnabled();
    }

    @Override
    public boolean isTwitterPostEditsEnabled() {
        return canTwitterAutoPost() == TwitterAutoPostAllowance.allowed
                && SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isTwitterPostEditEnabled();
    }

    @Override
    public boolean isLinkedInExperimentEnabled() {
        return FeatureFlagManager.INSTANCE.isLinkedInExperimentEnabled();
    }

    @Override
    public boolean isPinterestExperimentEnabled() {
        return FeatureFlagManager.INSTANCE.isPinterestExperimentEnabled();
    }

    /**
     * Also sets isPhotoEditorDataObtained, which the crop button visibility in setScheduleState
     * depends on.
     */
    @Override
    public boolean isPhotoEditorEnabled() {
        isPhotoEditorDataObtained = true;
        return FeatureFlagManager.INSTANCE.isImglyPhotoEditorEnabled();
    }

    @Override
    public boolean isVideoEditorEnabled() {
        isVideoEditorDataObtained = true;
        return FeatureFlagManager.INSTANCE.isImglyVideoEditorEnabled();
    }

    /**
     * The tooltip shows only for a non-multi story whose media type has its editor enabled. It
     * appears once per pair of free-plan state and image flag, as tracked by preferences, and is
     * then recorded for the media type alone through setShownImglyEditorTooltipForAllUsers.
     */
    @Override
    public void showImglyTooltip() {
        if (scheduleStateManager.getSchedule().isMulti()) {
            return;
        }
        if (scheduleStateManager.getSchedule().isImage() && !isPhotoEditorEnabled) {
            return;
        }
        if (isVideoOrReel() && !isVideoEditorEnabled) {
            return;
        }
        if (!scheduleStateManager.getSchedule().isStory()) {
            return;
        }
        if (!this.isImglyEditorsEnabled()) {
            return;
        }

        // The free-plan state picks both the preference key and the tooltip text.
        boolean userOnFreePlan = isUserOnFreePlan();
        if (!SharedPreferencesManager.getInstance()
                .hasShownImglyEditorTooltip(userOnFreePlan, scheduleStateManager.getSchedule().isImage())) {
            view.showImglyEditorTooltip(userOnFreePlan, scheduleStateManager.getSchedule().isImage(),
                    userOnFreePlan ? R.string.imgly_editor_free_account_tooltip : R.string.imgly_editor_paid_account_tooltip);
            SharedPreferencesManager.getInstance().setShownImglyEditorTooltipForAllUsers(scheduleStateManager.getSchedule()
                    .isImage());
        }
    }

    @Override
    public String getTwitterHandle() {
        TwitterAccount twitterAccount =
                AccountManager.getInstance().getInstagramUser().getTwitterAccount();
        return twitterAccount != null ? twitterAccount.getUsername() : null;
    }

    /**
     * On success the schedule is reloaded, and the unlink event is tracked when an account was
     * given. On failure the unlink error is shown, and its id has no follow-up in
     * onErrorOkSelected.
     */
    @Override
    public void onTwitterUnlink(final TwitterAccount account) {
        view.showProgress(R.string.unlinking);
        interactor.unlinkTwitterAccount(account, new Response<Boolean>() {
            @Override
            public void onSuccess(Boolean unlinked) {
                view.hideProgress();
                // Reloading rebuilds the state manager, so the Twitter toggle and handle reflect
                // the unlinked account.
                setupViews();
                if (account != null) {
                    StatTracker.track("Profile | Unlink",
                            Arrays.asList(SocialAccountExtensions.getTwitterSocialProperties(account), Device.INSTANCE,
                                    App.INSTANCE),
                            Arrays.asList(am.planogr.planogram.stats.identity.Account.INSTANCE, InstagramIdentity.INSTANCE,
                                    PinterestIdentity.INSTANCE, TwitterIdentity.INSTANCE));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                view.hideProgress();
                view.showError(ID_UNLINK_ERROR, R.string.error_account_unlink_twitter_message);
            }
        });
    }

    /**
     * Publishes the working schedule. An Instagram failure writes its error text onto the AutoPost
     * and redraws. Otherwise a summary dialog is built listing the platforms that succeeded and
     * those that failed. Stream errors are only logged, with the progress hidden.
     */
    @Override
    public void onAutoPostPublishNow() {
        view.showProgress(R.string.auto_post_publish_media);
        compositeSubscription.add(
                interactor.autoPostSchedule(scheduleStateManager.getSchedule())
                        .subscribe(scheduleAutoPostResult -> {
                            view.hideProgress();
                            // A missing Instagram part of the result does not count as a failure.
                            // Missing error text becomes a fixed fallback sentence.
                            if (hasInstagramAutoPostFailed(scheduleAutoPostResult)) {
                                final String errorMessage =
                                        scheduleAutoPostResult.getIg() == null
                                                || scheduleAutoPostResult.getIg()
                                                .getError() == null ?
                                                "There was an issue with your post." :
                                                scheduleAutoPostResult.getIg()
                                                        .getError();
                                scheduleStateManager.getSchedule()
                                        .getAutoPost()
                                        .setError(errorMessage);

                                view.setScheduleStateManager(scheduleStateManager);
                                setScheduleState();
                            } else {
                                final String autoPostTitle =
                                        view.getStringFromRes(R.string.auto_post_publish_success_title);
                                final String instagramName =
                                        view.getStringFromRes(com.talsalio.android.schedule.details.R.string.str_instagram);
                                final String facebookName =
                                        view.getStringFromRes(com.talsalio.android.schedule.details.R.string.str_facebook);
                                final String twitterName =
                                        view.getStringFromRes(com.talsalio.android.schedule.details.R.string.str_twitter);
                                final String autoPostInfo =
                                        view.getStringFromRes(R.string.auto_post_publish_info);
                                final String autoPostFailed =
                                        view.getStringFromRes(R.string.auto_post_publish_failed);
                                String additionalNotes;
                                if (scheduleStateManager.getSchedule().isVideo()) {
                                    additionalNotes = view.getStringFromRes(
                                            R.string.auto_post_publish_success_video_note);
                                } else {
                                    additionalNotes = view.getStringFromRes(
                                            R.string.auto_post_publish_success_empty_note);
                                }
                                // Null resource strings become empty, so the format and concat
                                // calls below never receive null.
                                if (additionalNotes == null) additionalNotes = "";
                                String autoPostInfoText =
                                        autoPostInfo == null ? "" : autoPostInfo;
                                String autoPostFailedText =
                                        autoPostFailed == null ? "" : autoPostFailed;
                                String messageTitle;
                                String message;

                                ArrayList<String> successfulPostingPlatforms = new ArrayList<>();
                                ArrayList<String> failedPostingPlatforms = new ArrayList<>();

                                // Both Facebook and Twitter AutoPost objects must exist on the
                                // schedule, because isEnabled is called on them without a null
                                // check.
                                final boolean facebookAutoPostEnabled =
                                        scheduleStateManager.getSchedule()
                                                .getFacebookAutoPost()
                                                .isEnabled();
                                final boolean twitterAutoPostEnabled =
                                        scheduleStateManager.getSchedule()
                                                .getTwitterAutoPost()
                                                .isEnabled();

                                // Remember that publish now always triggers Instagram AutoPost
                                // automatically.
                                successfulPostingPlatforms.add(instagramName);

                                if (facebookAutoPostEnabled) {
                                    successfulPostingPlatforms.add(facebookName);
                                }
                                if (twitterAutoPostEnabled) {
                                    successfulPostingPlatforms.add(twitterName);
                                }

                                if (facebookAutoPostEnabled) {
                                    if (hasFacebookAutoPostFailed(scheduleAutoPostResult)) {
                                        final String errorMessage =
                                                scheduleAutoPostResult.getFb() == null
                                                        || scheduleAutoPostResult.getFb()
                                                        .getError() == null ?
                                                        "There was an issue with your post." :
                                                        scheduleAutoPostResult.getFb()
                                                                .getError();
                                        scheduleStateManager.getSchedule()
                                                .getFacebookAutoPost()
                                                .setError(errorMessage);
                                        failedPostingPlatforms.add(facebookName);
                                    }
                                }

                                if (twitterAutoPostEnabled) {
                                    if (hasTwitterAutoPostFailed(scheduleAutoPostResult)) {
                                        final String errorMessage =
                                                scheduleAutoPostResult.getTwitter() == null
                                                        || scheduleAutoPostResult.getTwitter()
                                                        .getError()
                                                        == null ?
                                                        "There was an issue with your post." :
                                                        scheduleAutoPostResult.getTwitter()
                                                                .getError();
                                        scheduleStateManager.getSchedule()
                                                .getTwitterAutoPost()
                                                .setError(errorMessage);
                                        failedPostingPlatforms.add(twitterName);
                                    }
                                }
                                messageTitle = autoPostTitle;

                                // The failure list only ever holds the Facebook and Twitter names,
                                // so with distinct names Instagram always stays. The success count
                                // is then 1 to 3, and the default case is not reached.
                                successfulPostingPlatforms.removeAll(failedPostingPlatforms);
                                int successPlatformCount = successfulPostingPlatforms.size();
                                String platformsWords;
                                // Example: Facebook and Twitter enabled and Twitter failing leaves
                                // Instagram and Facebook, which gives "<instagram> and
                                // <facebook>". The extra note is appended and inserted into
                                // autoPostInfoText.
                                switch (successPlatformCount) {
                                    case 1:
                                        platformsWords = String.format("%s", successfulPostingPlatforms.get(0));
                                        break;
                                    case 2:
                                        platformsWords = String.format("%s and %s",
                                                successfulPostingPlatforms.get(0),
                                                successfulPostingPlatforms.get(1));
                                        break;
                                    case 3:
                                        platformsWords = String.format("%s, %s and %s",
                                                successfulPostingPlatforms.get(0),
                                                successfulPostingPlatforms.get(1),
                                                successfulPostingPlatforms.get(2));
                                        break;
                                    default:
                                        platformsWords = "";
                                }
                                message = String.format(autoPostInfoText,
                                        platformsWords.concat(additionalNotes));

                                // Failed names are joined the same way, formatted into
                                // autoPostFailedText, and appended after the success text.
                                int failedCount = failedPostingPlatforms.size();
                                if (failedCount > 0) {
                                    String failedPlatformsWords = "";
                                    switch (failedCount) {
                                        case 1:
                                            failedPlatformsWords = String.format("%s",
                                                    failedPostingPlatforms.get(0));
                                            break;
                                        case 2:
                                            failedPlatformsWords = String.format("%s and %s",
                                                    failedPostingPlatforms.get(0),
                                                    failedPostingPlatforms.get(1));
                                            break;
                                        case 3:
                                            failedPlatformsWords = String.format("%s, %s and %s",
                                                    failedPostingPlatforms.get(0),
                                                    failedPostingPlatforms.get(1),
                                                    failedPostingPlatforms.get(2));
                                            break;
                                    }
                                    messageTitle = autoPostTitle;
                                    failedPlatformsWords = String.format(autoPostFailedText,
                                            failedPlatformsWords);

                                    message = message.concat(failedPlatformsWords);
                                }

                                // The positive button of this dialog sets the result to
                                // updatedSchedule and closes the screen.
                                view.showMessage(ID_AUTO_POST_NOW_SUCCESS, messageTitle, message,
                                        R.string.ok);
                            }
                        }, (Action1<Throwable>) e -> {
                            LogInstrumentation.e(TAG, "autoPostScheduleError", e);
                            view.hideProgress();
                        })
        );
    }

    /**
     * A null per-platform result means that platform is not treated as failed.
     */
    private boolean hasInstagramAutoPostFailed(ScheduleAutoPostResult scheduleAutoPostResult) {
        return scheduleAutoPostResult.getIg() != null && !scheduleAutoPostResult.getIg()
                .getSuccess();
    }

    private boolean hasFacebookAutoPostFailed(ScheduleAutoPostResult scheduleAutoPostResult) {
        return scheduleAutoPostResult.getFb() != null && !scheduleAutoPostResult.getFb()
                .getSuccess();
    }

    private boolean hasTwitterAutoPostFailed(ScheduleAutoPostResult scheduleAutoPostResult) {
        return scheduleAutoPostResult.getTwitter() != null && !scheduleAutoPostResult.getTwitter()
                .getSuccess();
    }

    /**
     * Either the schedule reports eligibility itself, or it is a single video with video auto-post
     * enabled. A story video also needs the server's stories auto-post flag.
     */
    private boolean checkEligibleForAutoPost(Schedule schedule) {
        return schedule.isEligibleForAutoPost()
                || (schedule.isVideo()
                && isVideoAutoPostEnabled
                && !schedule.isMulti()
                && (!schedule.isStory() || SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isStoriesAutoPostEnabled()));
    }

    /**
     * Redraws every part of the screen from the working schedule. Eligibility is refreshed first,
     * because the tag and comment states below depend on it.
     */
    private void setScheduleState() {
        final boolean isUserAutoPostEnabled = isAutoPostEnabled();
        Schedule schedule = scheduleStateManager.getSchedule();
        isEligibleForAutoPost = checkEligibleForAutoPost(schedule);

        // For reels, the cover is preferred, then the first asset, and finally the schedule's
        // display asset if both are missing.
        ScheduleAsset displayAsset = schedule.getDisplayAsset();
        if (schedule.isReel()) {
            ScheduleAsset reelsCover = schedule.getReelsCover();
            if (reelsCover != null) {
                displayAsset = reelsCover;
            } else if (schedule.getAssets()
                    .size() > 0) {
                displayAsset = schedule.getAssets()
                        .get(0);
            }
        }

        view.loadImage(displayAsset, schedule.isStory(), schedule.isMulti());
        view.setTitle(displayAsset.getTitle());
        view.showTitle(!AppUtils.isEmpty(displayAsset.getTitle()));

        // Example: a single image with cropping on shows the button, since the editor data flags
        // are set in the constructor. A video with the video editor off hides it. The second
        // argument is true for videos, reels and carousels.
        view.showCropButton((!isVideoOrReel() || isVideoEditorEnabled)
                && !schedule.isMulti() && isCroppingEnabled && (isPhotoEditorDataObtained
                || isVideoEditorDataObtained), isVideoOrReel() || schedule.isMulti());
        // Videos and reels use the video-edit icon. Images get the editor icon when the photo
        // editor flag is on and either the user is paid or it is a single-image story, and the
        // plain crop icon otherwise.
        view.setCropButtonImgResource(isVideoOrReel() ? R.drawable.ic_video_edit :
                isPhotoEditorEnabled && !isUserOnFreePlan() || isPhotoEditorEnabled
                        && isSingleImageDraftStory()
                        ? com.talsalio.ui.resources.R.drawable.ic_crop_imgly
                        : com.talsalio.ui.resources.R.drawable.ic_crop_24);
        view.showVideoIcon(schedule.isVideo() && !schedule.isMulti() && !schedule.isReel());
        view.showMultiIcon(schedule.isMulti());
        view.setCaptionEnabled(canEdit);

        // Location tags need a single post, edit permission, a business account, eligibility and
        // auto-post. User tags also exclude video.
        view.setTagLocationEnabled(!schedule.isMulti() && canEdit && isBusinessUser &&
                isEligibleForAutoPost && isUserAutoPostEnabled);
        view.setTagUserEnabled(!schedule.isMulti() && canEdit && isBusinessUser &&
                !schedule.isVideo() && isEligibleForAutoPost && isUserAutoPostEnabled);
        // null is passed instead of 0, so no count is shown when there are no user tags.
        view.setUserTagCount(schedule.getUserTagCount() <= 0 ? null :
                schedule.getUserTagCount());
        checkSellitStatusAndUpdateTagIcon();

        view.showDeleteButton(canEdit);
        view.showImageFrame(!schedule.isStory());
        // Visibility follows shouldShowScheduleComment, while enabling only needs a business or
        // professional account.
        view.setScheduleCommentVisible(shouldShowScheduleComment(schedule));
        view.setScheduleCommentEnabled(isBusinessUser || isIgProfAccountType);
        view.setScheduleComment(
                schedule.getScheduleComment() != null && !schedule.getScheduleComment().isEmpty());
        setProductTagState();
        setRemainingCounts(schedule.getCaption());
        if (schedule.isReel()) {
            view.setReelActionViews(isVideoEditorEnabled);
            view.showReelIcon(true);
        }
        showImglyTooltip();
        // The product tagging button appears for images when the server flag is on, but is
        // disabled for non-business or creator accounts. Stories then hide it regardless, because
        // their call comes after.
        if (SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isInstagramShopProductTaggingEnabled() && schedule.isImage()) {
            view.showProductTaggingButton(true, true);
            if (!isBusinessUser || isCreator) {
                view.setProductTaggingButtonEnabled(false);
            }
        }

        if (schedule.isStory()) {
            view.showProductTaggingButton(false, true);
        }

        // The aspect ratio error alert is only shown for carousel items
        view.showErrorAlert(schedule.isCarouselMediaAutopost() && schedule.isAspectRatioErrorsPresentOnImages());
    }

    /**
     * Requires auto-post, edit permission, a non-draft non-story schedule, and a carousel-media
     * auto-post, single photo or video.
     */
    private boolean shouldShowScheduleComment(Schedule schedule) {
        final boolean isUserAutoPostEnabled = isAutoPostEnabled();
        return isUserAutoPostEnabled && canEdit
                && !schedule.isDraft()
                && !schedule.isStory()
                && (schedule.isCarouselMediaAutopost()
                || schedule.isSinglePhoto()
                || schedule.isVideo());
    }

    /**
     * A shop plan qualifies, and so does either the isStlkShop or isStlkInfluencer flag, even
     * without a shop plan.
     */
    private boolean checkSellitProPlan(InstagramUser igUser) {
        Plan userPlan = igUser.getPlan();
        return (userPlan != null && userPlan.isShop()) || igUser.isStlkShop()
                || igUser.isStlkInfluencer();
    }

    /**
     * The tag button is shown only when the server flag is on, the user can edit, and the account
     * passes checkSellitProPlan.
     */
    private void checkSellitStatusAndUpdateTagIcon() {
        final InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        if (SharedPreferencesManager.getInstance()
                .getServerSettings()
                .isSellitLiteEnabled() && canEdit && checkSellitProPlan(instagramUser)) {
            setTagState();
        } else {
            view.showTagButton(false);
        }
    }

    /**
     * Stories hide the tag button. A shoppable with a URL counts as exactly "1". Otherwise the
     * number of tags is shown, and an empty string means none.
     */
    private void setTagState() {
        final Schedule schedule = scheduleStateManager.getSchedule();
        if (schedule.isStory()) {
            view.showTagButton(false);
            return;
        }

        view.showTagButton(true);

        Shoppable shoppable = schedule.getShoppable();
        if (shoppable != null) {
            if (!AppUtils.isEmpty(shoppable.getUrl())) {
                view.setTagCount("1");
            } else {
                if (shoppable.getTags()
                        .isEmpty()) {
                    view.setTagCount("");
                } else {
                    final int numberOfTaggedProducts = shoppable.getTags()
                            .size();
                    view.setTagCount("" + numberOfTaggedProducts);
                }
            }
        } else {
            view.setTagCount("");
        }
    }

    /**
     * Shows the total number of product tags from getAllTagsSize. A count of zero and a missing
     * shoppable both show an empty string.
     */
    private void setProductTagState() {
        final Schedule schedule = scheduleStateManager.getSchedule();
        Shoppable shoppable = schedule.getIgShoppable();
        if (shoppable != null) {
            final int numberOfTaggedProducts = shoppable.getAllTagsSize();
            if (numberOfTaggedProducts == 0) {
                view.setProductTagCount("");
            } else {
                view.setProductTagCount(String.valueOf(numberOfTaggedProducts));
            }
        } else {
            view.setProductTagCount("");
        }
    }

    /**
     * -1 for both coordinates is the bounds value used when typing ends through the OK button.
     */
    private void setButtonStates() {
        setButtonStates(-1, -1);
    }

    /**
     * While typing, the close, delete and action areas are hidden and the OK button, counters and
     * content cover are shown. When typing ends, the reverse applies. Delete and OK also require
     * edit permission.
     */
    private void setButtonStates(float top, float left) {
        view.adjustCaptionEditBounds(isTyping, top, left);
        view.showCloseButton(!isTyping);
        view.showDeleteButton(!isTyping && canEdit);
        view.showOkButton(isTyping && canEdit);
        view.showRemainingCountsLayout(isTyping);
        view.showButtonsLayout(!isTyping);
        view.showActionsLayout(!isTyping);
        view.showContentCover(isTyping);
    }

    /**
     * Returns a bit set of the hashtag and mention flags, or the characters state alone. Counts
     * are of single characters: "##" counts two hashtags. When BuildExtensions.isXiaomiDevice() is
     * true, every check is skipped.
     */
    private int getCaptionValidationState() {
        final InstagramSettings instagramSettings =
                SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();

        // skip all verification on Xiaomi devices
        if (BuildExtensions.isXiaomiDevice()) {
            return STATE_VALID;
        }

        String caption = scheduleStateManager.getSchedule().getCaption();

        int result = STATE_VALID;

        if (StringUtils.countMatches(caption, '#') > instagramSettings.getHashtagLimit()) {
            result |= STATE_INVALID_HASHTAG;
        }

        if (StringUtils.countMatches(caption, '@') > instagramSettings.getMentionLimit()) {
            result |= STATE_INVALID_MENTION;
        }

        // Line breaks cost the length of the server's replacement string instead of one character.
        // Example: with a limit of 2200, a 2205-character caption with 10 breaks, and a
        // replacement of length 4, the result is 2200 − 2195 − 40 = −35, which fails.
        int lineBreaks = Strings.lineBreakCount(caption);

        String newLineReplacement = SharedPreferencesManager.getInstance().getServerSettings()
                .getNewLineReplacement();
        int lineBreakAllowance = newLineReplacement != null
                ? (lineBreaks * newLineReplacement.length()) : lineBreaks;

        int captionCharactersCount = instagramSettings.getCaptionLimit()
                - (caption.length() - lineBreaks) - lineBreakAllowance;

        if (captionCharactersCount < 0) {
            // Assignment rather than OR, so an over-long caption replaces any hashtag or mention
            // bits. validateCaption then shows only the character error.
            result = STATE_INVALID_CHARACTERS;
        }

        return result;
    }

    /**
     * Uses the same arithmetic as getCaptionValidationState, but with the igSettings snapshot from
     * construction. A negative result switches to the "over" setters and the pink color.
     */
    private void setRemainingCounts(String caption) {
        // hide remaining counts on Xiaomi devices
        if (BuildExtensions.isXiaomiDevice()) {
            view.setMentionCountRemaining(-1);
            view.setHashtagCountRemaining(-1);
            return;
        }

        int lineBreaks = Strings.lineBreakCount(caption);

        String newLineReplacement = SharedPreferencesManager.getInstance().getServerSettings()
                .getNewLineReplacement();
        int lineBreakAllowance = newLineReplacement != null
                ? (lineBreaks * newLineReplacement.length()) : lineBreaks;

        // Example: with a caption limit of 2200, a 100-character caption with 2 breaks and no
        // replacement gives 2200 − 98 − 2 = 2100 remaining.
        int characterCountLeft = igSettings.getCaptionLimit() - (caption.length() - lineBreaks)
                - lineBreakAllowance;
        int mentionCountLeft = igSettings.getMentionLimit()
                - StringUtils.countMatches(caption, '@');
        int hashtagCountLeft = igSettings.getHashtagLimit()
                - StringUtils.countMatches(caption, '#');

        if (characterCountLeft >= 0) {
            view.setCharacterCountRemaining(characterCountLeft);
            view.setCharacterCountTextColor(com.talsalio.android.theme.R.color.color_on_surface);
        } else {
            view.setCharacterCountOver(characterCountLeft);
            view.setCharacterCountTextColor(R.color.colorPGHotPink);
        }

        if (mentionCountLeft >= 0) {
            view.setMentionCountRemaining(mentionCountLeft);
            view.setMentionCountTextColor(com.talsalio.android.theme.R.color.color_on_surface);
        } else {
            view.setMentionCountOver(mentionCountLeft);
            view.setMentionCountTextColor(R.color.colorPGHotPink);
        }

        if (hashtagCountLeft >= 0) {
            view.setHashtagCountRemaining(hashtagCountLeft);
            view.setHashtagCountTextColor(com.talsalio.android.theme.R.color.color_on_surface);
        } else {
            view.setHashtagCountOver(hashtagCountLeft);
            view.setHashtagCountTextColor(R.color.colorPGHotPink);
        }
    }

    /**
     * On success the view is told which schedule was deleted and closes. On failure the delete
     * error is shown, and closing it leaves the screen open.
     */
    private void deleteSchedule() {
        view.showProgress(R.string.schedule_delete_progress);
        compositeSubscription.add(interactor.deleteSchedule(scheduleStateManager.getSchedule())
                .subscribe(s -> {
                    view.hideProgress();
                    view.notifyDeletionSuccessful(scheduleStateManager.getSchedule());
                    view.close();
                }, (Action1<Throwable>) e -> {
                    view.hideProgress();
                    view.showError(ID_DELETE_ERROR, R.string.schedule_delete_error);
                } /** onError **/
                ));
    }

    /**
     * Builds one upload list and enqueues it only if it is non-empty. The list is raw because the
     * non-reel path adds assets directly, while the reel path wraps each asset in
     * UploadManager.ReelScheduleAsset.
     */
    private void uploadNewAssets(final Schedule schedule) {
        final List assets = new ArrayList<>();

        // Non-reels queue every Instagram, Facebook and Twitter asset that assetExistsForUpload
        // accepts.
        if (!schedule.isReel()) {
            assets.addAll(Predicate.filter(schedule.getAssets(),
                    s -> s.assetExistsForUpload(view.getContextInternal())));
            assets.addAll(Predicate.filter(schedule.getFacebookAssets(),
                    s -> s.assetExistsForUpload(view.getContextInternal())));
            assets.addAll(Predicate.filter(schedule.getTwitterAssets(),
                    s -> s.assetExistsForUpload(view.getContextInternal())));
        } else {
            // For reels, Facebook assets are queued only when the working schedule's assets and
            // the given schedule's assets fail checkAssetUniqueness.
            final List<ScheduleAsset> existingFacebookAssets = new ArrayList<>();
            if (!Utils.checkAssetUniqueness(scheduleStateManager.getSchedule()
                    .getAssets(), schedule.getAssets())) {
                existingFacebookAssets.addAll(Predicate.filter(schedule.getFacebookAssets(),
                        s -> s.assetExistsForUpload(view.getContextInternal())));
            }

            Schedule scheduleToUpload = scheduleStateManager.getSchedule();

            // Reel assets are added if any of these holds: the reel lists fail the uniqueness
            // check, the working schedule's first reel asset has a local URI, or the given
            // schedule's first reel asset has one.
            if (schedule.isReel() && (!Utils.checkAssetUniqueness(scheduleToUpload.getReelsAssets(),
                    schedule.getReelsAssets()) || (!CollectionUtils.isEmpty(scheduleToUpload.getReelsAssets())
                    && scheduleToUpload.getReelsAssets()
                    .get(0)
                    .getLocalUri() != null) || !CollectionUtils.isEmpty(schedule.getReelsAssets())
                    && schedule.getReelsAssets()
                    .get(0)
                    .getLocalUri() != null)) {
                existingFacebookAssets.addAll(Predicate.filter(schedule.getReelsAssets(),
                        s -> s.assetExistsForUpload(view.getContextInternal())));
            }

            for (ScheduleAsset asset : existingFacebookAssets) {
                assets.add(new UploadManager.ReelScheduleAsset(schedule, asset));
            }
        }
        if (!assets.isEmpty()) {
            UploadManager.enqueueAssetUploads(view.getContextInternal(), assets);
        }
    }

    /**
     * Maps the validation state to one message with the limits from the igSettings snapshot.
     * STATE_VALID, and any value not listed, returns true.
     */
    private boolean validateCaption() {
        int state = getCaptionValidationState();
        switch (state) {
            case STATE_INVALID_HASHTAG:
                view.showCaptionValidationErrorHashtag(igSettings.getHashtagLimit());
                return false;
            case STATE_INVALID_MENTION:
                view.showCaptionValidationErrorMention(igSettings.getMentionLimit());
                return false;
            case STATE_INVALID_BOTH:
                view.showCaptionValidationErrorBoth(igSettings.getHashtagLimit(),
                        igSettings.getMentionLimit());
                return false;
            case STATE_INVALID_CHARACTERS:
                view.showCaptionValidationErrorCharacters(igSettings.getCaptionLimit());
                return false;
        }
        return true;
    }

    /**
     * Chooses the video or image range from server settings and tests membership. The Boolean
     * argument is unboxed, so it must not be null.
     */
    private boolean validateAspectRatio(Boolean isVideo, float aspectRatio) {
        Range<Float> allowedRatio = isVideo
                ? SharedPreferencesManager.getInstance()
                .getServerSettings()
                .autoPostVideoAspectRatioRange()
                : SharedPreferencesManager.getInstance()
                        .getServerSettings()
                        .autoPostImageAspectRatioRange();

        return allowedRatio.contains(aspectRatio);
    }

    @Override
    public void onViewAdded() {
        setupViews();
    }

    /**
     * Loads the schedule, then validates Twitter and Facebook in sequence, each step receiving the
     * previous result. The success handler builds a fresh state manager and redraws. The caption
     * template button is set immediately, without waiting for the load.
     */
    @Override
    public void setupViews() {
        view.showProgress(R.string.loading);
        compositeSubscription.add(interactor.loadSchedule(scheduleId)
                .flatMap(schedule -> {
                    return interactor.validateTwitterIfNeeded(schedule);
                })
                .flatMap(schedule -> interactor.validateFacebookIfNeeded(schedule,
                        view.getFacebookAuthorizationError()))
                .subscribe(schedule -> {
                    view.hideProgress();

                    // Drafts can never be posted from this screen, whatever the user's permission.
                    canPost = canPost && !schedule.isDraft();
                    /*
                     * For stories, the Cloudinary id is taken from the
                     * display asset's original URL.
                     * */
                    if (schedule.isStory() && schedule.getDisplayAsset() != null
                            && org.apache.commons.lang3.StringUtils.isNotBlank(schedule.getDisplayAsset()
                            .getOriginalUrl())) {
                        String originalUrl = schedule.getDisplayAsset()
                                .getOriginalUrl();
                        // Takes everything after the last "/". "media/abc.jpg" becomes "abc.jpg",
                        // and a value without "/" is kept whole, since −1 + 1 = 0.
                        schedule.setCloudinaryId(originalUrl.substring(originalUrl.lastIndexOf("/") + 1));
                    }

                    // The reel cover is always the first reel asset. If it has no thumbnail, it
                    // borrows the first regular asset's thumbnail and the error alert is shown.
                    if (schedule.isReel() && !CollectionUtils.isEmpty(schedule.getReelsAssets())) {
                        schedule.setReelsCover(schedule.getReelsAssets()
                                .get(0));
                        if (org.apache.commons.lang3.StringUtils.isEmpty(schedule.getReelsCover()
                                .getThumbnailUrl())
                                && !CollectionUtils.isEmpty(schedule.getAssets())) {
                            schedule.getReelsCover()
                                    .setThumbnailUrl(schedule.getAssets()
                                            .get(0)
                                            .getThumbnailUrl());
                            view.showErrorAlert(true);
                        }
                    }
                    scheduleStateManager = new ScheduleStateManager(schedule);
                    scheduleStateManager.registerListener(sssm -> {
                        // Cropping is enabled when it is on and the schedule is uploaded or has no
                        // getCloudinaryId value, or when it is on and the schedule is a
                        // single-image story. Post and update buttons follow the canPost and
                        // canEdit snapshots on every state change.
                        view.setCropEnabled(
                                isCroppingEnabled && (sssm.isUploaded()
                                        || sssm.getCloudinaryId() == null)
                                        || isCroppingEnabled && isSingleImageDraftStory());
                        view.showPostButton(canPost);
                        view.showUpdateButton(canEdit);
                    });
                    view.setScheduleStateManager(scheduleStateManager);
                    view.setCaption(schedule.getCaption());
                    setScheduleState();
                    // Asset downloads run only for these three kinds. Their sizes come back
                    // through onSuccess for aspect-ratio checks.
                    if (schedule.isCarouselMediaAutopost() || schedule.isStoryAutoPost() || schedule.isSinglePhoto()) {
                        DownloadManager.getInstance()
                                .downloadAssetsForSchedule(view.getContextInternal(),
                                        schedule, this);
                    }
                    // When auto-post is already on, the single-video check also runs on load, so
                    // local video errors appear without the user touching the switch.
                    if (scheduleStateManager.getSchedule().getAutoPost() != null
                            && scheduleStateManager.getSchedule().getAutoPost().isEnabled()) {
                        checkVideo(scheduleStateManager.getSchedule(),
                                AccountManager.getInstance().getInstagramUser());
                    }

                }, (Action1<Throwable>) e -> {
                    LogInstrumentation.e(TAG, "loadScheduleError", e);
                    view.hideProgress();
                    view.showError(ID_ERROR_LOAD_SCHEDULE, R.string.schedule_error_loading);
                } /** onError **/
                ));


        view.showCaptionTemplateButton(canEdit && isCaptionTemplateEnabled);
    }

    /**
     * Clears the AutoPost errors and turns it off, refreshes the user flags, redraws, then toggles
     * auto-post on again with a null switch so every check runs again. The schedule must have an
     * AutoPost.
     */
    @Override
    public void onUserReauthorized() {
        if (scheduleStateManager != null) {
            final Schedule schedule = scheduleStateManager.getSchedule();
            schedule.getAutoPost()
                    .clearErrors();
            schedule.getAutoPost()
                    .setIsEnabled(false);
            scheduleStateManager.setNewSchedule(schedule);
            handleUser();
            setScheduleState();
            onAutoPostSwitchToggled(null, true);
        }
    }

    /**
     * clear() unsubscribes everything held but leaves the container usable, so a later setupViews
     * can add new subscriptions.
     */
    @Override
    public void onViewRemoved() {
        compositeSubscription.clear();
    }

    /**
     * Only a failed load closes the screen. Every other error id is just closed.
     */
    @Override
    public void onErrorOkSelected(int errorId) {
        switch (errorId) {
            case ID_ERROR_LOAD_SCHEDULE:
                view.close();
                break;
        }
    }

    /**
     * Maps each dialog's positive button to its follow-up. Account-type and error dialogs set the
     * saved result, and the publish-now success dialog also closes. The aspect-ratio prompt opens
     * crop in validation mode.
     */
    @Override
    public void onMessagePositiveSelected(int messageId) {
        switch (messageId) {
            case ID_DELETE_CONFIRMATION:
                deleteSchedule();
                break;
            case ID_VERIFY_IG_ACCOUNT_MESSAGE:
                view.showVerifyInstagramAccountView(new NoOpUserCallbacks() {
                    @Override
                    public void onSuccess(SocialAccount account) {
                        SocialAccountManager.setAccountActive(account);
                    }
                });
                break;
            case ID_DISCARD_CHANGES_CONFIRMATION:
                view.close();
                break;
            case ID_AUTO_POST_ACCOUNT_TYPE_MESSAGE:
            case ID_AUTO_POST_ERROR:
            case ID_VIDEO_AUTO_POST_ERROR:
                view.setResult(updatedSchedule);
                break;
            case ID_AUTO_POST_NOW_SUCCESS:
                view.setResult(updatedSchedule);
                view.close();
                break;
            case ID_AUTO_POST_ENABLE_MESSAGE:
                view.showVideoAutoPostWebView();
                break;
            case ID_AUTO_POST_ASPECT_RATIO_MESSAGE:
                openCrop(true);
                break;
            case ID_ADDITIONAL_FACEBOOK_PERMISSIONS:
                view.showFacebookPermissionsPage();
                break;
            case ID_UPGRADE_FROM_SCHEDULE_COMMENT_MESSAGE:
            case ID_UPGRADE_MESSAGE:
                // The analytics label depends on which upgrade dialog was confirmed.
                GoogleAnalyticsManager.sendEvent("UIAction", "buttonPress", (messageId==ID_UPGRADE_MESSAGE) ? "FB AP:Upgrade" : "1st Comment:Upgrade");
                view.goToBillingScreen(scheduleStateManager.getSchedule(), messageId);
                break;
            case ID_PRODUCT_TAGGING_NO_SHOP:
                view.goToCommerceScreen();
                break;
            case ID_PRODUCT_TAGGING_NO_ACCESS_LEVEL_PERMISSION:
                view.goToLearnMoreScreen();
                break;
        }
    }

    /**
     * Maps each negative button to a help view or a result. The aspect-ratio prompt returns the
     * working schedule rather than the saved one.
     */
    @Override
    public void onMessageNegativeSelected(int messageId) {
        switch (messageId) {
            case ID_AUTO_POST_ERROR:
                view.showAutoPostWebView(true, true);
                view.setResult(updatedSchedule);
                break;
            case ID_VIDEO_AUTO_POST_ERROR:
                view.showVideoAutoPostWebView();
                view.setResult(updatedSchedule);
                break;
            case ID_VIDEO_MULTIPLE_AUTO_POST_ERROR:
                view.showVideoAutoPostWebView();
                break;
            case ID_AUTO_POST_ASPECT_RATIO_MESSAGE:
                view.setResult(scheduleStateManager.getSchedule());
                break;
            case ID_AUTO_POST_ACCOUNT_TYPE_MESSAGE:
                view.showAccountTypeWebView();
                break;
        }
    }

    /**
     * Acts only when cropping is on and a schedule is loaded, and only for the display asset
     * matched by tag. The new getCloudinaryId value is stored and the state re-set so listeners
     * refresh the crop button.
     */
    @Override
    public void onAssetPatched(ScheduleAsset asset, String cloudinaryId) {
        if (!isCroppingEnabled || scheduleStateManager == null) {
            return;
        }
        Schedule schedule = scheduleStateManager.getSchedule();
        if (Utils.equal(asset.getTag(), schedule.getDisplayAsset()
                .getTag())) {
            schedule.setCloudinaryId(cloudinaryId);
            scheduleStateManager.setNewSchedule(schedule);
        }
    }

    /**
     * Re-storing the unchanged schedule only notifies the listeners, so the crop and post buttons
     * update as upload status changes.
     */
    @Override
    public void onUploading(ScheduleAsset asset) {
        if (!isCroppingEnabled || scheduleStateManager == null) {
            return;
        }
        Schedule schedule = scheduleStateManager.getSchedule();
        if (Utils.equal(asset.getTag(), schedule.getDisplayAsset()
                .getTag())) {
            scheduleStateManager.setNewSchedule(schedule);
        }
    }

    @Override
    public void onUploadFailed(ScheduleAsset asset) {
        if (!isCroppingEnabled || scheduleStateManager == null) {
            return;
        }
        Schedule schedule = scheduleStateManager.getSchedule();
        if (Utils.equal(asset.getTag(), schedule.getDisplayAsset()
                .getTag())) {
            scheduleStateManager.setNewSchedule(schedule);
        }
    }

    /**
     * Records the downloaded asset's original size. For carousel-media auto-post, an image outside
     * the allowed ratio sets the carousel error, but only when no error is already present, and
     * then triggers a redraw.
     */
    @Override
    public void onSuccess(int originalWidth, int originalHeight, ScheduleAsset asset) {
        if (scheduleStateManager == null || scheduleStateManager.getSchedule() == null) {
            return;
        }

        final Schedule schedule = scheduleStateManager.getSchedule();

        // Dimensions are stored before validateAspectRatio(asset), which needs both to be
        // positive.
        if (view != null && view.getContextInternal() != null && schedule.isCarouselMediaAutopost()) {
            asset.setOriginalWidth(originalWidth);
            asset.setOriginalHeight(originalHeight);
            if (schedule.getAutoPost() != null && StringUtils.isEmpty(schedule.getAutoPost()
                    .getError()) && !asset.isVideo()) {

                if (!validateAspectRatio(asset)) {
                    schedule.getAutoPost()
                            .setError(view.getContextInternal()
                                    .getString(R.string.error_carousel_autopost));
                    scheduleStateManager.notifyListeners();
                    setScheduleState();
                }
            }
        }

        // Stories with auto-post and single photos only record the size and notify the listeners,
        // without validating.
        if (schedule.isStoryAutoPost() || schedule.isSinglePhoto()) {
            asset.setOriginalWidth(originalWidth);
            asset.setOriginalHeight(originalHeight);
            scheduleStateManager.notifyListeners();
        }
    }

    /**
     * Download failures change nothing, so the asset keeps its previous size values.
     */
    @Override
    public void onError(Throwable e, ScheduleAsset asset) {
        // no-op
    }

    /**
     * Returns true when either dimension is unknown (zero or less). Example: 1080 × 1350 gives
     * 0.8, which is tested against the image range from server settings.
     */
    @Override
    public boolean validateAspectRatio(ScheduleAsset asset) {
        Range<Float> allowedRatio = null;
        float aspectRatio = -1;

        if (asset.getOriginalWidth() > 0 && asset.getOriginalHeight() > 0) {
            allowedRatio = asset.isVideo()
                    ? SharedPreferencesManager.getInstance()
                    .getServerSettings()
                    .autoPostVideoAspectRatioRange()
                    : SharedPreferencesManager.getInstance()
                            .getServerSettings()
                            .autoPostImageAspectRatioRange();

            aspectRatio = (float) asset.getOriginalWidth() / (float) asset.getOriginalHeight();

            return allowedRatio.contains(aspectRatio);
        }

        return true;
    }
}
