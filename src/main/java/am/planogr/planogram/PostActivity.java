/*
 * Shows a preview of one scheduled post and hands its media to the Instagram app for manual
 * posting. onCreate reads the intent extras and either fetches a fresh copy of the schedule or
 * uses the parcelled one; both paths end in onScheduleLoaded. That method loads the preview,
 * reveals the post button and may validate the schedule's status. A button press runs
 * initiateManualPost, then exportFile, then exportCallbacks.onComplete, then
 * navigateUserForPosting, and finally markAsPosted or the onboarding screen, ending in
 * dismissPostView. The fields schedule, loadedBitmap, shareUri and instagramUser are filled by
 * earlier asynchronous steps and read by later ones.
 */
package am.planogr.planogram;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmt;
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmtHelpers;
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.NotificationUpdate;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.databinding.ActivityPostBinding;
import am.planogr.planogram.dialog.AlertDialogWithCheckbox;
import am.planogr.planogram.manager.EventManager;
import am.planogr.planogram.manager.UploadManager;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.post.onboarding.view.ManualPostResultActivity;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.IntentUtils;
import am.planogr.planogram.utils.OriginalImageLoader;
import am.planogr.planogram.utils.PostUtils;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.utils.extensions.ScheduleIGExtensions;
import am.planogr.planogram.view.CircularRevealTransition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state is spread over fields that asynchronous callbacks fill; schedule is replaced by the
 * server copy once loadSchedule succeeds.
 */
@SuppressWarnings("WeakerAccess")
@Deprecated
public class PostActivity extends BaseToolbarActivity<ActivityPostBinding> {

    private static final String TAG = "PostActivity";

    /**
     * Extra keys shared by newIntent and onCreate, so a key changed here changes both writer and
     * reader.
     */
    private static String EXTRA_SCHEDULE = "SCHEDULE";
    private static String EXTRA_OVERRIDEKEY = "OVERRIDEKEY";
    private static String EXTRA_SHOULD_VALIDATE = "SHOULD_VALIDATE";
    private static String EXTRA_SHOULD_LOAD = "SHOULD_LOAD";
    private static String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";
    /**
     * Only the field's starting value; onCreate overwrites shouldValidate from the extras whenever
     * a bundle is present.
     */
    private static final boolean FORCE_VALIDATE = false;

    private CoordinatorLayout coordinatorLayout;
    private ConstraintLayout container;
    private ImageView previewImage;
    private ImageView videoIcon;
    private ImageView carouselIcon;
    private TextView titleText;
    private TextView caption;
    private Button postButton;

    /**
     * Assigned in onCreateOptionsMenu; the account subscription in onScheduleLoaded later writes
     * the formatted username into its title.
     */
    private MenuItem instagramUsername;

    /**
     * Stays 0 when the extra is absent, and updateNotificationStatus ignores any value of 0 or
     * less.
     */
    private int notificationId;

    private Schedule schedule;
    private InstagramUser instagramUser;
    private String overrideKey;
    /**
     * Set only when the image preview loads successfully; exportFile passes it to the loader for
     * every non-video schedule.
     */
    private Bitmap loadedBitmap;
    /**
     * Set by exportCallbacks.onComplete and read by the share intent and by the onboarding
     * activity's intent.
     */
    private Uri shareUri;
    private boolean shouldValidate = FORCE_VALIDATE;
    private boolean shouldSkipAccountCheckDialog = false;
    private boolean sendUserToIgHome = false;

    @Override
    public Function1<LayoutInflater, ActivityPostBinding> getBindingInflater() {
        return ActivityPostBinding::inflate;
    }

    /**
     * A negative notificationId leaves the extra out, so onCreate skips all notification handling;
     * for example -1 means no cancel, no status update and no notification analytics event.
     */
    public static Intent newIntent(Context context, Schedule schedule, String overrideKey, int notificationId, boolean shouldValidate, boolean shouldLoad) {
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        intent.putExtra(EXTRA_OVERRIDEKEY, overrideKey);
        intent.putExtra(EXTRA_SHOULD_VALIDATE, shouldValidate);
        intent.putExtra(EXTRA_SHOULD_LOAD, shouldLoad);
        if (notificationId >= 0) {
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setToolbarTitle("");
        showCloseButton();

        GoogleAnalyticsManager.sendScreenName("InstagramPostViewer");

        // The account-check dialog is skipped when the user ticked "don't remind me" earlier or
        // when the server enables manual-post onboarding.
        shouldSkipAccountCheckDialog = SharedPreferencesManager.getInstance().shouldSkipAccountCheckDialog() || SharedPreferencesManager.getInstance().getServerSettings().isManualPostOnboardingEnabled();
        sendUserToIgHome = SharedPreferencesManager.getInstance().getServerSettings().shouldSendUserToIgHomeForPosts();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schedule = bundle.getParcelable(EXTRA_SCHEDULE);
            overrideKey = bundle.getString(EXTRA_OVERRIDEKEY);
            shouldValidate = bundle.getBoolean(EXTRA_SHOULD_VALIDATE);

            // Runs only for launches that carry a notification id; a non-empty override key
            // refreshes the API before any request is made.
            if (bundle.containsKey(EXTRA_NOTIFICATION_ID)) {
                if (overrideKey != null && !overrideKey.equals("")) {
                    RestManager.getInstance().refreshApi(overrideKey);
                }

                notificationId = bundle.getInt(EXTRA_NOTIFICATION_ID);
                if (notificationId != -1) {
                    NotificationManager.getInstance().cancelNotification(notificationId);
                }
                // Reports status 4 for this notification; updateNotificationStatus does nothing
                // unless notificationId is positive.
                updateNotificationStatus(4);

                GoogleAnalyticsManager.sendEvent("notification",
                    "postScreenOpened",
                    NotificationManager.getNotificationAnalyticsLabel(schedule.getId(), notificationId + ""));
            }

            postButton.setOnClickListener(v -> initiateManualPost());

            // A missing EXTRA_SHOULD_LOAD counts as true; when it is false, the parcelled schedule
            // is shown unchanged and validation is turned off.
            if (bundle.getBoolean(EXTRA_SHOULD_LOAD, true)) {
                loadSchedule();
            } else {
                shouldValidate = false;
                onScheduleLoaded(schedule);
            }
        }
    }

    private void initViews() {
        coordinatorLayout = findViewById(R.id.coordinator);
        container = findViewById(R.id.root);
        previewImage = findViewById(R.id.image_schedule);
        videoIcon = findViewById(R.id.image_video_icon);
        carouselIcon = findViewById(R.id.image_carousel_icon);
        titleText = findViewById(R.id.text_preview_title);
        caption = findViewById(R.id.caption);
        postButton = findViewById(R.id.button_post);

    }

    private void loadSchedule() {
        // The progress dialog is later closed by onAssetLoaded, by onAssetLoadFailed or by the
        // error branch below.
        showBlockingProgressDialog(R.string.loading);
        ApiRouter.getSchedule(schedule.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(schedule -> {
                // Copies the local isSchedulePostFromHistory flag onto the fetched copy before
                // that copy replaces the field, so the flag survives the refresh.
                schedule.setSchedulePostFromHistory(this.schedule.isSchedulePostFromHistory());
                this.schedule = schedule;
                onScheduleLoaded(schedule);
            }, e -> {
                hideProgress();
                // A forbidden response shows an error and closes the screen; any other error falls
                // back to the parcelled schedule without validation.
                if (e instanceof HttpException && ((HttpException) e).code() == Constants.HTTP_ERROR_FORBIDDEN) {
                    showErrorDialog(R.string.post_error_unauthorized, (d, w) -> {
                        finish();
                    });
                } else {
                    shouldValidate = false;
                    onScheduleLoaded(schedule);
                }
            });
    }

    /**
     * With no assets, the preview becomes a grey fill and the method returns before any button
     * text, reveal or account lookup.
     */
    private void onScheduleLoaded(Schedule localSchedule) {
        List<ScheduleAsset> scheduleAssets = localSchedule.getAssets();
        if (scheduleAssets == null || scheduleAssets.size() == 0) {
            onAssetLoadFailed();
            return;
        }

        // If the schedule is either a story or a reel, use a full-height frame.
        postButton.setText(localSchedule.isStory() ? R.string.post_story : R.string.post_post);
        adjustFrameSize(localSchedule.isStory() || localSchedule.isReel());

        // The account fetch is fire-and-forget with errors ignored, so instagramUser can stay
        // null; showAccountCheckDialog then shows its no-user message.
        ApiRouter.getAccount(localSchedule.getIgAccountId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(instagramUser -> {
                this.instagramUser = (InstagramUser) instagramUser;
                instagramUsername.setTitle(((InstagramUser)instagramUser).getFormattedUsername());
            }, e -> {} );
        // Both badges are hidden first so that only the one matching this schedule's type is shown
        // again below.
        videoIcon.setVisibility(View.GONE);
        carouselIcon.setVisibility(View.GONE);
        if (localSchedule.isImage()) {
            if (localSchedule.isMulti()) {
                carouselIcon.setVisibility(View.VISIBLE);
            }
            ScheduleAsset scheduleAsset = localSchedule.getAssets().get(0);

            // Once the image displays, its bitmap is taken from the ImageView so exportFile can
            // later export exactly the pixels shown.
            OriginalImageLoader.getInstance().load(this, scheduleAsset, previewImage, new Callback() {
                @Override
                public void onSuccess() {
                    if (previewImage != null && previewImage.getDrawable() != null) {
                        PostActivity.this.loadedBitmap = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
                    }
                    onAssetLoaded();
                }

                @Override
                public void onError(Exception e) {
                    onAssetLoadFailed();
                }
            });
        } else if (localSchedule.isVideo()) {
            // The progress dialog is hidden at once for videos; the preview appears later, as a
            // MINI_KIND thumbnail frame taken from the downloaded file.
            hideProgress();
            ViewUtils.setVisible(true, videoIcon);
            videoIcon.setVisibility(View.VISIBLE);
            AssetManager.getInstance().loadOriginalVideo(localSchedule.getAssets().get(0), new AssetManager.VideoLoaderCallbacks() {
                @Override
                public void onLoadComplete(@NonNull File video) {
                    Bitmap videoFrame = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    previewImage.setImageBitmap(videoFrame);
                    onAssetLoaded();
                }

                @Override
                public void onLoadFailed(Failure failure) {
                    onAssetLoadFailed();
                }
            }, null);
        }

        // Title and caption come from the first asset and the schedule respectively, and each view
        // is hidden when its text is empty.
        String title = localSchedule.getAssets().get(0).getTitle();
        titleText.setText(title);
        ViewUtils.setVisible(!TextUtils.isEmpty(title), titleText);
        caption.setText(localSchedule.getCaption());
        ViewUtils.setVisible(!TextUtils.isEmpty(localSchedule.getCaption()), caption);

        // A non-empty caption is copied to the clipboard and the post button is revealed only
        // after the confirmation snackbar is dismissed; an empty caption reveals the button at
        // once.
        if (!localSchedule.getCaption().isEmpty()) {
            AppUtils.copyCaptionToClipboard(this, localSchedule.getCaption());
            showSnackbar(coordinatorLayout, "Caption copied to clipboard!", -1, new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    animatePostButton();
                }
            });
        } else {
            animatePostButton();
        }

    }

    /**
     * beginDelayedTransition must run before the visibility change so the transition captures the
     * before and after states and animates the reveal.
     */
    private void animatePostButton() {
        CircularRevealTransition circularRevealTransition = new CircularRevealTransition();
        circularRevealTransition.addTarget(postButton);
        TransitionManager.beginDelayedTransition(container, circularRevealTransition);
        postButton.setVisibility(View.VISIBLE);
    }

    /**
     * Adjust the frame size, if needed, to a 9:16 aspect ratio.
     * @param fullHeight True if the frame should use the 9:16 aspect ratio. False leaves the
     *                   frame unchanged.
     */
    private void adjustFrameSize(boolean fullHeight) {
        // Only stories and reels reach the ratio change below; every other schedule keeps the
        // layout's own frame.
        if (!fullHeight) {
            return;
        }

        // Clones the current constraints, so only the preview's dimension ratio changes when they
        // are reapplied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.setDimensionRatio(previewImage.getId(), "9:16");
        constraintSet.applyTo(container);

    }

    /**
     * Ends the loading phase; when validation is on, a valid status stays silent and each other
     * known status shows its own error dialog without closing the screen.
     */
    void onAssetLoaded() {
        hideProgress();
        if (this.shouldValidate) {
            int status = PostUtils.getSchedulePostStatus(schedule);
            if (status == PostUtils.STATUS_VALID) {
                return;
            }
            if (status == PostUtils.STATUS_POSTED_ALREADY) {
                showErrorDialog(R.string.post_error_posted, null);
            } else if (status == PostUtils.STATUS_RESCHEDULED) {
                // The reschedule message shows the new date in English month names with a 12-hour
                // clock and an AM/PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
                String formattedDate = sdf.format(schedule.getScheduleDate());
                showErrorDialog(getString(R.string.post_error_rescheduled, formattedDate), null);
            } else if (status == PostUtils.STATUS_UNSCHEDULED) {
                showErrorDialog(R.string.post_error_unscheduled, null);
            } else if (status == PostUtils.STATUS_AUTO) {
                showErrorDialog(R.string.post_error_auto_post, null);
            }
        }
    }

    /**
     * A grey colour replaces the preview; the post button is not revealed from here.
     */
    void onAssetLoadFailed() {
        hideProgress();
        previewImage.setImageResource(am.planogr.corelib.R.color.colorLightGray);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        instagramUsername = menu.findItem(R.id.item_instagram_username);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home or close button just finishes the activity, without the cleanup or
        // broadcast that dismissPostView does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean shouldHandleLogoutMechanism() {
        return false;
    }

    /**
     * The first asset's local original file is deleted only when the upload queue no longer holds
     * it; images and videos use separate removal calls.
     */
    private void dismissPostView() {
        // Image to be posted is no longer needed if the user has already posted to IG.
        // It is kept if it is still in the upload queue.
        if (!UploadManager.isAssetInQueue(schedule.getAssets().get(0))) {
            if (schedule.isImage()) {
                AssetManager.getInstance().removeOriginalImage(schedule.getAssets().get(0), null);
            } else if (schedule.isVideo()) {
                AssetManager.getInstance().removeOriginalVideo(schedule.getAssets().get(0), null);
            }
        }

        // Sets the shared reload flag and broadcasts the posted schedule before finishing.
        Constants.doReload = true;

        Intent intent = new Intent("action_post_schedule");
        intent.putExtra("action_post_schedule_extra", schedule);
        // setPackage limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        finish();
    }

    /* Posting helper functions */

    private void initiateManualPost() {
        // Without the skip flag, the account dialog decides whether to export; with it, export
        // starts directly if a schedule exists.
        if (!shouldSkipAccountCheckDialog) {
            showAccountCheckDialog();
        } else {
            if (schedule != null) {
                exportFile();
            }
        }
    }

    /**
     * Builds the instructions from the media type word and a caption hint that depends on whether
     * the schedule is a story; pressing OK continues with markAsPosted.
     */
    private void showInstagramBugDialog() {
        String title = getString(R.string.post_instructions_story_multi_title);
        String type = getString(schedule.isVideo() ? com.talsalio.ui.resources.R.string.video : com.talsalio.ui.resources.R.string.image);
        String caption = !schedule.isStory()
            ? getString(R.string.double_tap_to_add_caption)
            : getString(R.string.post_caption_message_schedule);
        String message = String.format(Locale.getDefault(), getString(R.string.post_message_instagram_bug), type, caption);

        new MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, (d, i) -> markAsPosted())
            .create().show();
    }

    /**
     * Both buttons save the checkbox state to preferences and to the field; only "post now"
     * exports, while the other just opens the Instagram app.
     */
    private void showAccountCheckDialog() {
        String message = (instagramUser == null)
                ? getString(R.string.account_dialog_message_no_user)
                : getString(R.string.account_dialog_message, instagramUser.getUsername());
        AlertDialogWithCheckbox.Builder alertDialogWithCheckBoxs = new AlertDialogWithCheckbox.Builder(this, message, getString(R.string.dont_remind_me_again), true);
        alertDialogWithCheckBoxs
                .positive(R.string.post_now, shouldSkip -> {
                    shouldSkipAccountCheckDialog = shouldSkip;
                    SharedPreferencesManager.getInstance().setShouldSkipAccountCheckDialog(shouldSkip);
                    exportFile();
                })
                .negative(R.string.account_dialog_option_check, shouldSkip -> {
                    shouldSkipAccountCheckDialog = shouldSkip;
                    SharedPreferencesManager.getInstance().setShouldSkipAccountCheckDialog(shouldSkip);
                    openInstagram();
                });
        alertDialogWithCheckBoxs.create().show();
    }

    /**
     * The guards run in order: empty assets, storage permission, placeholders, then loader lookup;
     * each failing guard stops the export and leaves the screen open.
     */
    private void exportFile() {
        if (schedule.getAssets().isEmpty()) {
            Logger.e(TAG, "assets for this schedule is empty");
            return;
        }

        // After a permission request the export does not resume by itself;
        // onRequestPermissionsResult only reacts to a denial, so the user must press post again.
        if (!hasStoragePermission()) {
            requestMediaPermissionIfNeeded();
            return;
        }

        // If one or more scheduleAssets are placeholders, send a warning.
        if (schedule.containsPlaceholders()) {
            new MaterialAlertDialogBuilder(this)
                .setTitle("Warning")
                .setMessage("One or more of the items is a placeholder. Swap with a photo or a video to post to Instagram")
                .setNegativeButton("Dismiss", (dialog, which) -> dialog.dismiss())
                .show();
            return;
        }

        // Shown before the loader lookup; the null-loader branch, onFailure and markAsPosted are
        // the places that hide it.
        showBlockingProgressDialog(R.string.post_prepare_post);

        AssetBaseLoader loader = (AssetBaseLoader) AssetManager.getInstance().getLoader(schedule.getAssets().get(0));
        if (loader == null) {
            Logger.e(TAG, "loader = null ");
            hideProgress();
            return;
        }

        // Images export the bitmap captured from the preview, while videos export the asset file
        // itself.
        if (!schedule.isVideo()) {
            loader.exportImageBitmapToPublicFolder(loadedBitmap, exportCallbacks);
        } else {
            loader.exportAssetFileToPublicFolder(exportCallbacks);
        }

    }

    /**
     * Success and failure both track the manual post, hide progress and continue to Instagram;
     * only failure also logs a non-fatal error, and only success sends the posted events.
     */
    private void markAsPosted() {
        if (overrideKey != null && !overrideKey.equals("")) {
            RestManager.getInstance().refreshApi(overrideKey);
        }

        // The success result is held back three seconds before it reaches the main thread.
        ApiRouter.markSchedulePosted(schedule)
            .delay(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(schedule -> {
                RestManager.getInstance().refreshApi();
                // The second argument is 1 for stories and 0 for everything else.
                Analytics.trackPostManually(schedule, schedule.isStory() ? 1 : 0);
                hideProgress();

                // With the IG-home setting, the app opens to its home screen and this view closes;
                // otherwise the exported media is shared directly.
                if (sendUserToIgHome) {
                    openInstagram();
                    dismissPostView();
                } else {
                    shareToInstagram();
                }

                GoogleAnalyticsManager.sendEvent("POSTaction",
                    "schedulePosted",
                    "scheduleId = " + this.schedule.getId());
                EventManager.getInstance().trackEvent("af_post_grid");
            }, e -> {
                RestManager.getInstance().refreshApi();
                Analytics.trackPostManually(schedule, schedule.isStory() ? 1 : 0);
                hideProgress();

                if (sendUserToIgHome) {
                    openInstagram();
                    dismissPostView();
                } else {
                    shareToInstagram();
                }

                GoogleAnalyticsManager.sendNonFatalException(
                    "Failed to mark schedule as Posted",
                    new NonFatalThrowable());
            });
    }

    // If IG home is configured, show the instructions dialog first.
    // If ManualPostOnboarding is enabled and the user has not onboarded, redirect the user to the onboarding/result activity.
    // Else, mark the schedule as posted.
    private void navigateUserForPosting() {
        if (sendUserToIgHome) {
            showInstagramBugDialog();
            return;
        }

        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance();
        // The onboarding screen receives the exported URI and override key, and this screen closes
        // without marking the schedule posted itself.
        if (sharedPreferencesManager.getServerSettings().isManualPostOnboardingEnabled() && !sharedPreferencesManager.hasUserOnboardedFor(ScheduleIGExtensions.determineOnboardFlowFor(schedule))) {
            startActivity(ManualPostResultActivity.newIntent(this, schedule, shareUri, overrideKey));
            dismissPostView();
        } else {
            markAsPosted();
        }
    }

    /**
     * Uses the first element of the returned pair as the launch intent; any exception is logged as
     * non-fatal and shows a snackbar, and the screen stays open.
     */
    private void shareToInstagram() {
        try {
            startActivity(IntentUtils.getInstagramLaunchIntent(this, schedule, shareUri).first);
            dismissPostView();
        } catch (Exception e) {
            e.printStackTrace();
            GoogleAnalyticsManager.sendNonFatalException(
                "PostActivity:Fail to open IG",
                new NonFatalThrowable());
            showSnackbar(postButton, R.string.error_open_instagram, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Falls back to the app's store listing through a market URI when the Instagram app is not
     * installed, adding a new-task flag for that view intent.
     */
    private void openInstagram() {
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.instagram.android"));
        }
        startActivity(intent);
    }

    /**
     * Wraps the single update in a list because the manager accepts a batch of updates.
     */
    private void updateNotificationStatus(int status) {
        if (notificationId <= 0) {
            return;
        }
        List<NotificationUpdate> notificationUpdates = new ArrayList<>();
        notificationUpdates.add(new NotificationUpdate(notificationId, status));
        NotificationManager.getInstance().updateNotificationStatuses(notificationUpdates);
    }

    /* Export file callback */
    private final AssetFileMgmt.ExportCallbacks exportCallbacks = new AssetFileMgmt.ExportCallbacks() {
        @Override
        public void onComplete(Uri uri) {

            // Schedules that are neither image nor video are logged here and go no further.
            if (!schedule.isImage() && !schedule.isVideo()) {
                Logger.e(TAG, "no photo, no video ");
                return;
            }

            // On Android Q and later the export URI is shared as is; older versions turn the file
            // path into a shareable URI and broadcast a media scan so the gallery shows the new
            // file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareUri = uri;
            } else {
                shareUri = AssetFileMgmtHelpers.shareableUri(new File(uri.getPath()), PostActivity.this);

                // Inform Media Scanner, a new media file has been added to your gallery
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                sendBroadcast(mediaScanIntent);
            }

            navigateUserForPosting();
        }

        @Override
        public void onFailure(Failure failure) {
            Logger.e(TAG, "Failed to export to external storage: " + failure.toString());
            failure.getCause().printStackTrace();
            hideProgress();
            showErrorDialog(Integer.valueOf(R.string.app_name), R.string.post_error_export_file, null);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled; an empty result array, which means cancelled, or a
        // denial shows the rationale, and a grant does nothing further.
        if (requestCode == Constants.REQUEST_WRITE_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionRationale(true, true);
            }
        }
    }

}
