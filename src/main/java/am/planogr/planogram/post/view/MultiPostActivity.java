/*
 * Shows a schedule that is ready to post, with a preview of its image or video, type badges,
 * caption and a post button, and acts as the passive view for a presenter that makes every
 * decision. onCreate reads the schedule and options from the launching intent, builds the
 * interactor and presenter, and forwards post clicks, back presses, dialog answers and tab
 * selections to it. The presenter calls back into the view methods to load previews, show dialogs,
 * copy captions and hand media to Instagram, TikTok, YouTube or Pinterest. For video sharing,
 * initShareVideoTabs switches the screen to a tabbed layout with its own toolbar. The presenter is
 * told when the view is added in onCreate and when it is removed in onDestroy.
 */
package am.planogr.planogram.post.view;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.extensions.ViewExtensions;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import androidx.core.util.Pair;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityMultiPostBinding;
import am.planogr.planogram.dialog.AlertDialogWithCheckbox;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.post.MultiPostMvp;
import am.planogr.planogram.post.adapters.SharePlatformsAdapter;
import am.planogr.planogram.post.interactor.MultiPostInteractor;
import am.planogr.planogram.post.onboarding.view.ManualPostResultActivity;
import am.planogr.planogram.post.presenter.MultiPostPresenter;
import am.planogr.planogram.post.readyshare.ReadyShareTabViewModel;
import am.planogr.planogram.post.readyshare.SocialNetwork;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.IntentUtils;
import am.planogr.planogram.utils.OriginalImageLoader;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.base.MediaContent;
import com.bytedance.sdk.open.tiktok.base.VideoObject;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The layout binding comes from getBindingInflater, which the base toolbar activity uses to
 * inflate the screen before onCreate continues here.
 */
public class MultiPostActivity extends BaseToolbarActivity<ActivityMultiPostBinding> implements MultiPostMvp.View {

    private static final String TAG = MultiPostActivity.class.getSimpleName();

    private static final String EXTRA_OVERRIDE_KEY = "OVERRIDE_KEY";
    /**
     * Despite the key's name, this extra holds the whole Parcelable Schedule, which onCreate reads
     * back with getParcelable.
     */
    private static final String EXTRA_SCHEDULE_ID = "SCHEDULE_ID";
    /**
     * Absent when the caller passed a negative id, so onCreate then falls back to -1.
     */
    private static final String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final String EXTRA_SHOULD_VALIDATE = "SHOULD_VALIDATE";
    private static final String EXTRA_SHOULD_LOAD = "SHOULD_LOAD";

    /**
     * These view references are null until initViews runs in onCreate.
     */
    CoordinatorLayout coordinatorLayout;
    ConstraintLayout container;
    ImageView previewImage;
    ImageView videoIcon;
    ImageView carouselIcon;
    ImageView reelIcon;
    TextView titleText;
    TextView caption;
    Button postButton;
    /**
     * Assigned only when the launching intent carries extras, and called from click listeners,
     * dialogs, the view model observer and lifecycle callbacks.
     */
    private MultiPostMvp.Presenter presenter;
    /**
     * Set in onCreateOptionsMenu, so setInstagramUsername needs the options menu to have been
     * created first.
     */
    private MenuItem instagramUsername;
    /**
     * Scoped to this activity through ViewModelProvider, so anything that obtains it from this
     * activity shares the same selection and schedule.
     */
    ReadyShareTabViewModel model;

    /**
     * Created at the end of onCreate and used by shareToTiktok for the install-version check and
     * the share request.
     */
    private TikTokOpenApi tiktokOpenApi;

    @Override
    public Function1<LayoutInflater, ActivityMultiPostBinding> getBindingInflater() {
        // A method reference to the generated inflate method, which the base class calls to build
        // the binding.
        return ActivityMultiPostBinding::inflate;
    }

    /**
     * Bundles everything the screen needs into one intent, so callers never need to know the extra
     * keys.
     */
    public static Intent newIntent(Context context, Schedule scheduleToPost, String overrideKey, int notificationId, boolean shouldValidate, boolean shouldLoad) {
        Intent intent = new Intent(context, MultiPostActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleToPost);
        intent.putExtra(EXTRA_OVERRIDE_KEY, overrideKey);
        intent.putExtra(EXTRA_SHOULD_VALIDATE, shouldValidate);
        intent.putExtra(EXTRA_SHOULD_LOAD, shouldLoad);
        // A negative id is left out, so onCreate reads the default -1 and cancels nothing; an id
        // of 0, for example, is stored and its notification is cancelled on open.
        if (notificationId >= 0) {
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        }
        return intent;
    }

    /**
     * Looks up each view by id, which must happen before onCreate attaches the post button
     * listener.
     */
    private void initViews() {
        coordinatorLayout = findViewById(R.id.coordinator);
        container = findViewById(R.id.root);
        previewImage = findViewById(R.id.image_schedule);
        videoIcon = findViewById(R.id.image_video_icon);
        carouselIcon = findViewById(R.id.image_carousel_icon);
        reelIcon = findViewById(R.id.image_reel_icon);
        titleText = findViewById(R.id.text_preview_title);
        caption = findViewById(R.id.caption);
        postButton = findViewById(R.id.button_post);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        model = new ViewModelProvider(this).get(ReadyShareTabViewModel.class);
        // LiveData delivers values only once this activity is at least started, so the presenter
        // assigned further down in onCreate exists before the first selection reaches it.
        model.getSelected().observe(this, selected -> {
            presenter.onTabSelectedData(selected);
        });

        setToolbarTitle("");
        showCloseButton();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Schedule scheduleToPost = bundle.getParcelable(EXTRA_SCHEDULE_ID);
            String overrideKey = bundle.getString(EXTRA_OVERRIDE_KEY);
            // The -1 default matches newIntent, which omits the extra for negative ids.
            final int notificationId = bundle.getInt(EXTRA_NOTIFICATION_ID, -1);
            if (notificationId != -1) {
                // Clears the notification that launched this screen, so it does not stay in the
                // tray after the user opens it.
                NotificationManager.getInstance().cancelNotification(notificationId);
            }

            boolean shouldValidate = bundle.getBoolean(EXTRA_SHOULD_VALIDATE);
            boolean shouldLoad = bundle.getBoolean(EXTRA_SHOULD_LOAD);
            // The interactor gets this activity as its view or context, and the presenter receives
            // it together with every value read from the intent.
            MultiPostInteractor interactor = new MultiPostInteractor(this);
            presenter = new MultiPostPresenter(this, interactor, scheduleToPost, overrideKey, notificationId, shouldValidate, shouldLoad);
        }

        postButton.setOnClickListener(view -> presenter.onPostClicked());
        // Starts the presenter's work once the views, listener and view model observer are in
        // place.
        presenter.onViewAdded();
        GoogleAnalyticsManager.sendScreenName("InstagramPostViewer");

        // The TikTok API client is built last and is only needed when sharing to TikTok.
        tiktokOpenApi = TikTokOpenApiFactory.create(this);
    }

    /**
     * Does nothing when shouldAdjust is false; otherwise it copies the container's current
     * constraints, gives the preview a 9:16 width to height ratio and applies the result back.
     */
    private void adjustFrameSize(boolean shouldAdjust) {
        if (!shouldAdjust) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setDimensionRatio(previewImage.getId(), "9:16");
        set.applyTo(container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        instagramUsername = menu.findItem(R.id.item_instagram_username);
        // Returning true makes the menu appear; the username item kept here is later updated by
        // setInstagramUsername.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the activity directly, unlike the back key, which goes
        // through the presenter.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void close(int result) {
        // The result code set here reaches whichever activity started this one for a result.
        setResult(result);
        finish();
    }

    @Override
    public void close() {
        // Closing without an explicit result reports a cancelled post.
        close(RESULT_CANCELED);
    }

    @Override
    public void notifyPostedSchedule(final Schedule scheduleToPost) {
        // Raises the app-wide reload flag and then broadcasts the posted schedule; setPackage
        // limits delivery to receivers inside this app.
        Constants.doReload = true;
        Intent intent = new Intent("action_post_schedule");
        intent.putExtra("action_post_schedule_extra", scheduleToPost);
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void setInstagramUsername(final String username) {
        instagramUsername.setTitle(username);
    }

    @Override
    public void setPostButtonEnabled(final boolean isEnabled) {
        postButton.setEnabled(isEnabled);
    }

    @Override
    public void loadPreviewImage(final ScheduleAsset asset, final boolean isLandscape) {
        OriginalImageLoader.getInstance().load(this, asset, previewImage);
    }

    @Override
    public void loadPreviewVideo(ScheduleAsset asset) {
        // Loads the full video file and shows a thumbnail frame from it; on failure the preview
        // keeps whatever it showed before.
        AssetManager.getInstance().loadOriginalVideo(asset, new AssetManager.VideoLoaderCallbacks() {
            @Override
            public void onLoadComplete(File file) {
                // createVideoThumbnail can return null for a file it cannot decode, and setting a
                // null bitmap leaves the preview empty.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                        MediaStore.Video.Thumbnails.MINI_KIND);
                previewImage.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Failure failure) {
                // If can't load, just leave blank
            }
        }, null);
    }

    @Override
    public void setPreviewTitle(final String latestTitle) {
        titleText.setText(latestTitle);
    }

    @Override
    public void showPreviewTitle(final boolean isVisible) {
        ViewUtils.setVisible(isVisible, titleText);
    }

    @Override
    public void showVideoIndicator(final boolean isVisible) {
        ViewUtils.setVisible(isVisible, videoIcon);
    }

    @Override
    public void showCarouselIndicator(final boolean isVisible) {
        ViewUtils.setVisible(isVisible, carouselIcon);
    }

    @Override
    public void showReelIndicator(final boolean isVisible) {
        ViewUtils.setVisible(isVisible, reelIcon);
    }

    @Override
    public void showRescheduledError(final int messageId, final String errorMessage) {
        // The server error text is placed into the rescheduled message, and the OK button hands
        // messageId back so the presenter knows which error was acknowledged.
        showErrorDialog(getString(R.string.post_error_rescheduled, errorMessage),
                (dialogInterface, which) -> presenter.onErrorOkSelected(messageId));
    }

    @Override
    public void showAccountCheckDialog(final InstagramUser user) {
        String message;
        // A missing user or an empty username falls back to the message that names no account.
        if (user == null || AppUtils.isEmpty(user.getUsername())) {
            message = getString(R.string.account_dialog_message_no_user);
        } else {
            message = getString(R.string.account_dialog_message, user.getUsername());
        }

        // Post now answers false and the check-account option answers true, and both pass the
        // checkbox state as persist so the presenter can stop showing this dialog.
        AlertDialogWithCheckbox dialog = new AlertDialogWithCheckbox.Builder(this,
                message,
                getString(R.string.dont_remind_me_again),
                true)
                .positive(R.string.post_now, persist -> presenter.onAccountCheckDialogResult(false, persist))
                .negative(R.string.account_dialog_option_check, persist -> presenter.onAccountCheckDialogResult(true, persist))
                .create();
        dialog.show();
    }

    @Override
    public void showCaptionDialog(final int messageId) {
        // The dialog cannot be cancelled, so OK is its only exit and the presenter always receives
        // onCaptionDialogResult.
        AlertDialogWithCheckbox dialog = new AlertDialogWithCheckbox.Builder(this,
                getString(messageId),
                getString(R.string.dont_remind_me_again),
                false)
                .positive(R.string.ok, persist -> presenter.onCaptionDialogResult(persist))
                .cancelable(false)
                .create();

        dialog.show();
        Logger.d(TAG, "Should have shown caption dialog.");
    }

    @Override
    public void showStoriesInstructionsDialog(int messageRes) {
        // Uses the same result callback as the caption dialog, so the presenter handles both in
        // the same way.
        AlertDialogWithCheckbox dialog = new AlertDialogWithCheckbox.Builder(this,
                getString(messageRes),
                getString(R.string.dont_remind_me_again),
                false)
                .setTitle(R.string.post_instructions_story_multi_title)
                .positive(R.string.ok, persist -> presenter.onCaptionDialogResult(persist))
                .cancelable(false)
                .create();

        dialog.show();
    }

    @Override
    public void copyCaptionToClipboard(final String caption) {
        AppUtils.copyCaptionToClipboard(this, caption);
    }

    @Override
    public void launchInstagram() {
        startActivity(getInstagramOpenIntent());
    }

    @Override
    public void shareToInstagram(@NotNull Schedule scheduleToPost, @NotNull Uri uri) {
        try {
            // Any failure to build or start the Instagram intent is logged, reported as a
            // non-fatal event and shown as a snackbar, so the screen stays open.
            Pair<Intent, Boolean> launchIntent = IntentUtils.getInstagramLaunchIntent(this, scheduleToPost, uri);
            startActivity(launchIntent.first);
        } catch (Exception e) {
            e.printStackTrace();
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open IG", new NonFatalThrowable());
            showSnackbar(postButton, R.string.error_open_instagram, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void shareToTiktok(@NotNull Uri uri) {
        // Checks run in order: first that TikTok is installed, then that the installed version
        // accepts FileProvider URIs; either failure shows a toast and sends nothing.
        if (!AppUtils.isTiktokInstalled(this)) {
            Toast.makeText(this, R.string.tiktok_not_installed, Toast.LENGTH_LONG).show();
            return;
        }
        if (!tiktokOpenApi.isShareSupportFileProvider()) {
            Toast.makeText(this, R.string.tiktok_unsupported_version, Toast.LENGTH_LONG).show();
            return;
        }
        // The TikTok share request carries a single video given as a content URI string inside a
        // one-item list.
        ArrayList<String> uris = new ArrayList<>();
        uris.add(uri.toString());
        VideoObject videoObject = new VideoObject();
        videoObject.mVideoPaths = uris;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = videoObject;
        Share.Request request = new Share.Request();
        request.mMediaContent = mediaContent;
        tiktokOpenApi.share(request);
    }

    @Override
    public void shareToYoutube(@NotNull Uri uri) {
        try {
            // Same handling as Instagram, so a missing or failing YouTube target only produces a
            // snackbar.
            Intent launchIntent = IntentUtils.getYoutubeIntent(this, uri);
            startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open YT", new NonFatalThrowable());
            showSnackbar(postButton, R.string.error_open_youtube, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void shareToPinterest() {
        try {
            // The Pinterest intent needs no media URI, and failures are handled the same way as
            // the other targets.
            Intent launchIntent = IntentUtils.getPinterestIntent(this);
            startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
            GoogleAnalyticsManager.sendNonFatalException("PostActivity:Fail to open Pinterest", new NonFatalThrowable());
            showSnackbar(postButton, R.string.error_open_pinterest, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    public void showPlaceHolderErrorDialog() {
        // The warning uses fixed English text rather than string resources, and its only button
        // just dismisses the dialog.
        new MaterialAlertDialogBuilder(this)
                    .setTitle("Warning")
                    .setMessage("One or more of the items is a placeholder. Swap with a photo or a video to post to Instagram")
                    .setNegativeButton("Dismiss", (dialogInterface, which) -> dialogInterface.dismiss())
                    .show();
    }

    /**
     * Makes the base activity's storage permission check available to the presenter through the
     * view interface.
     */
    @Override
    public boolean hasStoragePermission() {
        return super.hasStoragePermission();
    }

    @Override
    public boolean requestMediaPermissionIfNeeded() {
        return super.requestMediaPermissionIfNeeded();
    }

    @Override
    public void showProgress(final int messageId) {
        showBlockingProgressDialog(messageId);
    }

    @Override
    public void showError(final int id, final int messageId) {
        // The caller's id comes back through onErrorOkSelected, so one callback can serve many
        // error cases.
        showErrorDialog(messageId, (dialogInterface, which) -> presenter.onErrorOkSelected(id));
    }

    @Override
    public void showMessage(final int id, final int titleId, final int messageId, final int negativeButton) {
        // This overload supplies no positive label, so the base dialog's default is used; the id
        // is passed to whichever button callback fires.
        showMessageDialog(titleId, messageId,
                (dialogInterface, which) -> presenter.onMessagePositiveSelected(id),
                negativeButton,
                (dialogInterface, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessage(final int id, final int titleId, final int messageId, final int positiveButton, final int negativeButton) {
        // Same as the overload above, with an explicit positive button label.
        showMessageDialog(titleId, messageId, positiveButton,
                (dialogInterface, which) -> presenter.onMessagePositiveSelected(id),
                negativeButton,
                (dialogInterface, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void hideKeyboard() {
        // No keyboard
    }

    @Override
    protected boolean shouldHandleLogoutMechanism() {
        // Tells the base activity not to apply its logout handling to this screen.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes the activity here; the presenter decides, usually by calling
        // close.
        presenter.onLeftToolbarButtonClicked();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown, so it stops calling into this view
        // while it is being destroyed.
        presenter.onViewRemoved();
        super.onDestroy();
    }

    private Intent getInstagramOpenIntent() {
        String packageName = "com.instagram.android";
        // The launch intent is null when the package is not installed, so the method then opens
        // the store listing through a market link in a new task.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }

        return intent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 112: media permission request
        if (requestCode == Constants.REQUEST_WRITE_STORAGE) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial and shows the storage rationale.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionRationale(true, true);
            }
        }
    }

    @Override
    public void showInstagramBugDialog(boolean isVideo, boolean hasSchedule) {
        String title = getString(R.string.post_instructions_story_multi_title);
        // The file type text comes from the shared UI resources module, and the caption hint
        // depends on whether a schedule exists.
        String fileType = getString(isVideo ? com.talsalio.ui.resources.R.string.video : com.talsalio.ui.resources.R.string.image);
        String textAboutCaption = hasSchedule ? getString(R.string.post_caption_message_schedule) : getString(R.string.double_tap_to_add_caption);
        // Fills the bug-instructions template with the file type and the caption hint; OK calls
        // onPostClicked again, so posting goes ahead after the user reads the steps.
        String instructions = String.format(Locale.getDefault(), getString(R.string.post_message_instagram_bug), fileType, textAboutCaption);
        new MaterialAlertDialogBuilder(this)
                    .setTitle(title)
                    .setMessage(instructions)
                    .setPositiveButton(R.string.ok, (d, i) -> presenter.onPostClicked())
                    .create()
                    .show();
    }

    @Override
    public void sendUserToOnboarding(Schedule schedule, Uri uri, String overrideKey) {
        // Passes the schedule, media URI and override key on to the manual post result screen.
        startActivity(ManualPostResultActivity.newIntent(this, schedule, uri, overrideKey));
    }

    @Override
    public void showMarkAsCompleteConfirmationDialog(Schedule schedule, Uri uri, String overrideKey) {
        // Only Yes marks the schedule as posted, after dismissing the dialog; Cancel just
        // dismisses it.
        showMessageDialog(R.string.warning,
                R.string.mark_post_as_completed_confirmation,
                R.string.yes,
                (dialog, i) -> {
                    dialog.dismiss();
                    presenter.markScheduleAsPosted();
                },
                R.string.cancel,
                (dialog, i) -> dialog.dismiss());
    }

    @Override
    public void showCopiedToClipboard(int message) {
        // Waits for the post button to be laid out, so the snackbar anchors above a button that
        // has been measured.
        ViewExtensions.handleViewLayout(postButton, () -> {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT);
            snackbar.setAnchorView(postButton);
            snackbar.show();
        });
    }

    @Override
    public void setReelText() {
        postButton.setText(R.string.post_reel);
    }

    @Override
    public void setCaption(String captionValue) {
        caption.setText(captionValue);
        // Lets a long caption scroll inside its own view; a null or empty caption hides the view
        // completely.
        caption.setMovementMethod(new ScrollingMovementMethod());
        ViewUtils.setVisible(!TextUtils.isEmpty(captionValue), caption);
    }

    @Override
    public void grantTikTokPermission(@NotNull Uri uri) {
        // Grants read access on the shared URI to two fixed package names, since the target app
        // cannot read a FileProvider content URI without it.
        grantUriPermission("com.zhiliaoapp.musically", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        grantUriPermission("com.ss.android.ugc.trill", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    public Uri getUriForAsset(@NotNull File assetFile) {
        // The authority built here must match the provider declared for this app, and FileProvider
        // throws IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.talsalio.android.provider", assetFile);
    }

    @Override
    public void initShareVideoTabs(Schedule schedule) {
        // Stores the schedule in the shared view model when one exists, before the tabbed share
        // content becomes visible.
        if (model != null) {
            model.setSchedule(schedule);
        }
        ConstraintLayout content = findViewById(R.id.ready_share_content);
        MaterialTextView title = findViewById(R.id.ready_share_title);
        content.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);

        // set get completed button
        postButton.setText(R.string.mark_as_completed);

        // Add tabs
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);


        // Four tabs are added only so getTabCount gives the adapter four pages; on attach,
        // TabLayoutMediator clears the tabs and recreates one for each adapter page.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());

        viewPager.setAdapter(new SharePlatformsAdapter(this, tabLayout.getTabCount()));

        // Attaching the TabLayout to the ViewPager2 to set TabLayout labels
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            // Each page position is mapped to a social network for its icon and label, as shown in
            // the two helpers below.
            int tabIcon = getTabDrawable(position);
            int tabTitle = getTabTitle(position);

            tab.setIcon(tabIcon);
            tab.setText(tabTitle);
        }).attach();

        // Replaces the normal toolbar with the share-video toolbar once the tabs are set up.
        initShareVideosToolbar();
    }

    private void initShareVideosToolbar() {
        // Hides the standard toolbar and shows the share-video one, whose back button goes through
        // onBackPressed and therefore through the presenter.
        getBinding().toolbar.getRoot().setVisibility(View.GONE);
        getBinding().shareVideoToolbar.getRoot().setVisibility(View.VISIBLE);

        getBinding().shareVideoToolbar.buttonBack.setOnClickListener(v -> onBackPressed());
    }

    @DrawableRes
    private int getTabDrawable(int position) {
        // The tab position is used as the SocialNetwork ordinal, so tab order follows the enum's
        // declaration order; position 0, for example, takes the first declared constant.
        SocialNetwork socialNetwork = SocialNetwork.values()[position];

        switch (socialNetwork) {
            case TIKTOK:
                return R.drawable.ic_tiktok;
            case INSTAGRAM:
                return com.talsalio.ui.resources.R.drawable.ic_instagram;
            case YOUTUBE_SHORTS:
                return R.drawable.ic_youtube_shorts;
            case PINTEREST:
                return R.drawable.ic_pinterest;
        }
        // Reached only by a constant not named in the switch, which then gets the TikTok icon.
        return R.drawable.ic_tiktok;
    }

    @StringRes
    private int getTabTitle(int position) {
        // Uses the same position-to-ordinal mapping as getTabDrawable, so each tab's label always
        // matches its icon.
        SocialNetwork socialNetwork = SocialNetwork.values()[position];

        switch (socialNetwork) {
            case TIKTOK:
                return R.string.tiktok;
            case INSTAGRAM:
                return R.string.reel_title;
            case YOUTUBE_SHORTS:
                return R.string.shorts;
            case PINTEREST:
                return R.string.idea_pin;
        }
        // Any network the switch does not name falls back to the TikTok label, mirroring the icon
        // fallback.
        return R.string.tiktok;
    }

}
