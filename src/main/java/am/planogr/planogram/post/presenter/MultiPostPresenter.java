/*
 * Drives a manual-posting screen for one schedule. It can fetch the full schedule first, retrying
 * once with the account token on a 401. It then shows a preview, copies the caption and downloads
 * the assets, and the post button is enabled only once every asset has downloaded. On post it
 * exports the files to URIs and either shares to the selected video-platform tab, or marks the
 * schedule as posted and hands off to Instagram or onboarding. The steps share state: `schedule`,
 * `exportedUri` (cached so the export runs once), `assetsToExport` and `lastTabSelection`. Every
 * Rx subscription goes into `compositeSubscription`, which `onViewRemoved` cancels.
 */
package am.planogr.planogram.post.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.PlatformSchedule;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.operators.Tuple2;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.manager.EventManager;
import am.planogr.planogram.post.MultiPostMvp;
import am.planogr.planogram.post.readyshare.CopyData;
import am.planogr.planogram.post.readyshare.SocialNetwork;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.PostUtils;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.utils.extensions.ScheduleIGExtensions;

import android.app.Activity;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MultiPostPresenter implements MultiPostMvp.Presenter {

    /**
     * Ids passed to `view.showError`/`showMessage` and handed back to the three dialog callbacks,
     * so each callback knows which dialog answered. Ids those callbacks don't match do nothing
     * there.
     */
    private static final int ID_ERROR_POSTED = 0;
    private static final int ID_ERROR_RESCHEDULED = 1;
    private static final int ID_ERROR_UNSCHEDULED = 2;
    private static final int ID_ERROR_LOAD_SCHEDULE = 4;
    private static final int ID_ERROR_LOAD_ASSETS = 5;
    private static final int ID_ERROR_EXPORT = 6;
    private static final int ID_ERROR_MARK_POSTED = 7;
    private static final int ID_ERROR_UNAUTHORIZED = 8;
    /**
     * In `onMessagePositiveSelected` this id copies again with `captionDialog` true, which stops
     * after copying. In `onMessageNegativeSelected` it copies and goes on to the account check.
     */
    private static final int ID_TIKTOK_COPY_AND_CONTINUE_CURRENT_POSTING = 9;

    private static final String TAG = "MultiPostPresenter";

    private MultiPostMvp.View view;
    private MultiPostMvp.Interactor interactor;

    /**
     * In RxJava 1, once this composite is unsubscribed in `onViewRemoved`, later `add` calls are
     * unsubscribed at once. So no callback reaches the view after removal, and the presenter can't
     * be reused.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Read once from server settings. When true it forces both dialog-skip flags on in the
     * constructor.
     */
    private boolean onboardingEnabled;
    private boolean shouldSkipAccountCheckDialog;
    /**
     * Changed by the dialog callbacks and persisted. When true, `showCaptionDialogIfNeeded` goes
     * straight to `postAndLaunch`.
     */
    private boolean shouldSkipCaptionDialog;
    /**
     * When true, `handleExportedFiles` shows the Instagram bug dialog instead of marking as
     * posted, and `postAndLaunch` opens Instagram instead of sharing the exported URI.
     */
    private boolean sendUserToIgHome;
    /**
     * Filled in asynchronously by `loadInstagramUsername`. It is still null if the account check
     * dialog opens first or the lookup failed.
     */
    private InstagramUser instagramUser;

    private Schedule schedule;
    /**
     * Built in `exportFiles` and later passed to `cleanupLocalFiles`, so a reel cover added for
     * export is cleaned up too.
     */
    private List<ScheduleAsset> assetsToExport;
    /**
     * Used as the API token for the first fetch. A non-null value hides every status warning in
     * `checkSchedulePostStatus`, and it is passed on to the mark-complete dialog and to
     * onboarding.
     */
    private String overrideKey;
    private int notificationId;
    private boolean shouldValidate;
    private boolean shouldLoad;
    /**
     * URI of the first exported file. Once set, later post attempts skip exporting and go straight
     * to `handleExportedFiles`.
     */
    private Uri exportedUri;

    /**
     * Decides both what the post button does and where export ends: mark-complete and per-tab
     * sharing instead of the Instagram flow.
     */
    private boolean isVideoPlatformPost = false;
    /**
     * Stored on every tab tap, so the TikTok prompt callbacks and `shareVideoToSelectedPlatform`
     * use the user's latest choice.
     */
    private Tuple2<SocialNetwork, CopyData> lastTabSelection;

    public MultiPostPresenter(MultiPostMvp.View view,
                              MultiPostMvp.Interactor interactor,
                              Schedule schedule,
                              String key,
                              int notificationId,
                              boolean shouldValidate,
                              boolean shouldLoad) {

        this.view = view;
        this.interactor = interactor;
        this.schedule = schedule;
        this.overrideKey = key;
        this.notificationId = notificationId;
        this.shouldValidate = shouldValidate;
        this.shouldLoad = shouldLoad;

        // Settings are read only here. `navigateUserForPosting` is the one place that reads the
        // onboarding setting again.
        onboardingEnabled = SharedPreferencesManager.getInstance().getServerSettings().isManualPostOnboardingEnabled();
        shouldSkipAccountCheckDialog = SharedPreferencesManager.getInstance().shouldSkipAccountCheckDialog() ||
                onboardingEnabled;
        shouldSkipCaptionDialog = SharedPreferencesManager.getInstance().shouldSkipMultiCaptionDialog() ||
                onboardingEnabled;
        sendUserToIgHome = SharedPreferencesManager.getInstance().getServerSettings().shouldSendUserToIgHomeForPosts();
        // All three conditions are needed. For example, a platform-post video with the feature off
        // server-side stays on the Instagram flow.
        if (schedule.isVideoPlatformPost() && schedule.isVideo() &&
                SharedPreferencesManager.getInstance().getServerSettings().isVideoPlatformEnabled()) {
            isVideoPlatformPost = true;
        }
    }

    @Override
    public void onViewAdded() {
        // With `shouldLoad` false the schedule passed to the constructor is used as it stands,
        // with no fetch and no token change.
        if (shouldLoad) {
            loadFullSchedule();
        } else {
            onScheduleLoaded();
        }
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        view.close();
    }

    @Override
    public void onPostClicked() {
        // Video-platform posts only ask for confirmation here; their export starts from a tab tap
        // via `onTabSelectedData`.
        if (isVideoPlatformPost) {
            onMarkAsCompleteClicked();
        } else {
            showAccountCheckDialogIfNeeded();
        }
    }

    @Override
    public void onTabSelectedData(Tuple2<SocialNetwork, CopyData> snTuple) {
        // The switch has no default, so any network not handled below copies this empty caption.
        String caption = "";
        lastTabSelection = snTuple;
        switch (snTuple.get_1()) {
            case TIKTOK:
                // TikTok returns early because `shareToTiktok` does its own copying and account
                // check.
                shareToTiktok(false, snTuple);
                return;
            case INSTAGRAM:
                caption = schedule.getInstagramCaption();
                break;
            case PINTEREST:
                caption = schedule.getPinterestCaption();
                break;
            case YOUTUBE_SHORTS:
                caption = schedule.getYoutubeCaption();
        }
        view.copyCaptionToClipboard(caption);
        view.showCopiedToClipboard(R.string.clipboard_caption);
        showAccountCheckDialogIfNeeded();
    }

    /**
     * `captionDialog` true (the prompt's positive answer) copies only. False continues into the
     * account check and export, like the other tabs.
     */
    private void shareToTiktok(Boolean captionDialog, Tuple2<SocialNetwork, CopyData> snTuple) {
        String caption = schedule.getTiktokCaption();
        int snackBarText = R.string.clipboard_caption;
        // The sound-search choice copies the notes instead of the TikTok caption and shows a
        // different snackbar text.
        if (snTuple.get_2() == CopyData.SOUND_SEARCH_KEYWORDS) {
            caption = schedule.getNotes();
            snackBarText = R.string.clipboard_sound_keywords;
        }
        view.copyCaptionToClipboard(caption);
        view.showCopiedToClipboard(snackBarText);
        if (!captionDialog) {
            showAccountCheckDialogIfNeeded();
        }
    }

    @Override
    public void onMarkAsCompleteClicked() {
        view.showMarkAsCompleteConfirmationDialog(schedule, null, overrideKey);
    }

    @Override
    public void onAccountCheckDialogResult(boolean launch, boolean shouldSkip) {
        // Persisted so that later screens start with this answer, although `onboardingEnabled` can
        // still force a skip in the constructor.
        shouldSkipAccountCheckDialog = shouldSkip;
        SharedPreferencesManager.getInstance().setShouldSkipAccountCheckDialog(shouldSkip);
        // `launch` true opens Instagram without exporting or marking as posted. False starts the
        // export flow.
        if (launch) {
            view.launchInstagram();
        } else {
            exportFiles();
        }
    }

    @Override
    public void onCaptionDialogResult(boolean shouldSkip) {
        // Ends the flow: opens Instagram, cleans up the schedule's own assets (not
        // `assetsToExport`), reports the post and closes.
        shouldSkipCaptionDialog = shouldSkip;
        SharedPreferencesManager.getInstance().setShouldSkipMultiCaptionDialog(shouldSkip);
        view.launchInstagram();
        interactor.cleanupLocalFiles(schedule.getAssets());
        view.notifyPostedSchedule(schedule);
        view.close();
    }

    @Override
    public void markScheduleAsPosted() {
        if (schedule.isVideoPlatformPost()) {
            // An id of "-1" closes without calling the API and without `RESULT_OK`.
            if ("-1".equals(schedule.getId())) {
                view.close();
            } else {
                view.showProgress(R.string.finish_posting);
                interactor.markPlatformScheduleAsPosted(schedule, new Response<PlatformSchedule>() {
                    @Override
                    public void onSuccess(PlatformSchedule result) {
                        view.hideProgress();
                        EventManager.getInstance().trackEvent("af_post_grid");
                        // Only this success path closes with `RESULT_OK`. The non-platform path
                        // below uses the plain `close()`.
                        view.close(Activity.RESULT_OK);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.hideProgress();
                        view.showError(ID_ERROR_MARK_POSTED, R.string.platform_post_error_mark_as_posted);
                    }
                });
            }
        } else {
            view.showProgress(R.string.finish_posting);
            // The lambda's `schedule` parameter hides the field and is not used. Only completion
            // matters here.
            markScheduleAsPostedCallApi(schedule -> {
                interactor.refreshApi(null);
                view.hideProgress();
                EventManager.getInstance().trackEvent("af_post_grid");
                view.close();
            }, error -> {
                view.hideProgress();
                view.showError(ID_ERROR_MARK_POSTED, R.string.post_error_mark_as_posted);
            });
        }
    }

    private void markScheduleAsPostedCallApi(Action1<Schedule> onNext, Action1<Throwable> onError) {
        // In RxJava 1 `delay` holds back the success value by one second but passes errors on at
        // once. The result arrives on the main thread, and leaving the screen cancels it.
        compositeSubscription.add(interactor.markScheduleAsPosted(schedule)
                .delay(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    @Override
    public boolean isStory() {
        return schedule.isStory();
    }

    @Override
    public void onErrorOkSelected(int id) {
        // Only the unauthorized error closes the screen when dismissed. Other errors leave it
        // open.
        if (id == ID_ERROR_UNAUTHORIZED) {
            view.close();
        }
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        if (id == ID_ERROR_LOAD_ASSETS) {
            downloadFiles();
        } else if (id == ID_ERROR_LOAD_SCHEDULE) {
            loadFullSchedule();
        } else if (id == ID_TIKTOK_COPY_AND_CONTINUE_CURRENT_POSTING) {
            shareToTiktok(true, this.lastTabSelection);
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {
        if (id == ID_ERROR_LOAD_ASSETS) {
            view.close();
        } else if (id == ID_ERROR_LOAD_SCHEDULE) {
            view.close();
        } else if (id == ID_TIKTOK_COPY_AND_CONTINUE_CURRENT_POSTING) {
            shareToTiktok(false, this.lastTabSelection);
        }
    }

    /**
     * Clears all three indicators first, so exactly one or none shows, even when the preview is
     * reloaded.
     */
    private void loadAsset(ScheduleAsset asset) {
        boolean video = asset.isVideo();
        int idx = 0;
        view.showCarouselIndicator(false);
        view.showVideoIndicator(false);
        view.showReelIndicator(false);

        // Priority order: a non-reel video shows the video indicator even in a carousel, then
        // carousel, then reel.
        if (video && !schedule.isReel()) {
            view.showVideoIndicator(true);
        } else if (schedule.isMulti()) {
            view.showCarouselIndicator(true);
        } else if (schedule.isReel()) {
            view.showReelIndicator(true);
            // A reel shows its cover only if the cover has a thumbnail URL. Otherwise it falls
            // back to the display asset. `idx` records that the cover was used.
            if (null != schedule.getReelsCover() && null != schedule.getReelsCover().getThumbnailUrl()) {
                asset = schedule.getReelsCover();
                ++idx;
            } else {
                asset = schedule.getDisplayAsset();
            }
        }

        // `video` comes from the original first asset. A video reel plays as a video only when no
        // cover replaced it, so a reel whose cover has a thumbnail shows the cover image.
        if (video && schedule.isReel() && idx == 0) {
            view.loadPreviewVideo(asset);
        } else {
            view.loadPreviewImage(asset, schedule.isStory());
        }

        // The title comes from the asset actually previewed, which may be the cover or the display
        // asset rather than the first asset.
        String title = asset.getTitle();
        if (AppUtils.isEmpty(title)) {
            view.showPreviewTitle(false);
        } else {
            view.setPreviewTitle(title);
            view.showPreviewTitle(true);
        }
    }

    private void loadFullSchedule() {
        // Sets the override key before the first request, so the first fetch uses it.
        interactor.refreshApi(overrideKey);
        view.showProgress(R.string.loading);
        compositeSubscription.add(
                interactor.getSchedule(schedule.getId())
                        .onErrorResumeNext(throwable -> {
                            // On 401, retry once with the account token
                            if (throwable instanceof retrofit2.HttpException
                                    && ((retrofit2.HttpException) throwable).code() == Constants.HTTP_ERROR_UNAUTHORIZED) {
                                // The retry observable has no error handler of its own, so a
                                // second failure goes straight to the error callback below.
                                interactor.refreshApi(AccountManager.getInstance().getToken());
                                return interactor.getSchedule(schedule.getId());
                            }
                            return Observable.error(throwable);
                        })
                        .subscribe(schedule -> {
                            view.hideProgress();
                            // Keeps the history flag from the schedule passed in, since the
                            // fetched schedule replaces the field on the next line.
                            schedule.setSchedulePostFromHistory(this.schedule.isSchedulePostFromHistory());
                            this.schedule = schedule;
                            onScheduleLoaded();
                        }, throwable -> {
                            Logger.d(TAG, throwable.getMessage());
                            view.hideProgress();
                            // A 403 shows an error whose OK closes the screen. Any other failure
                            // offers retry (`loadFullSchedule` again) or closing.
                            if (throwable instanceof HttpException && ((HttpException) throwable).code() == Constants.HTTP_ERROR_FORBIDDEN) {
                                view.showError(ID_ERROR_UNAUTHORIZED, R.string.post_error_unauthorized);
                            } else {
                                view.showMessage(ID_ERROR_LOAD_SCHEDULE,
                                        R.string.post_error_load_schedule,
                                        R.string.retry,
                                        R.string.try_later);
                            }
                        }));
    }

    /**
     * Preview and caption come before validation. `downloadFiles` runs even when a status warning
     * was shown, so the user can still post.
     */
    private void onScheduleLoaded() {
        if (schedule.isReel()) {
            view.setReelText();
        }
        interactor.sendNotificationOpenedEvent(schedule.getId(), notificationId);
        loadInstagramUsername();
        // The schedule must have at least one asset. `get(0)` throws on an empty list.
        loadAsset(schedule.getAssets().get(0));
        String caption = schedule.getCaption();
        // Video-platform posts don't prefill or copy the caption here. Each tab copies its own
        // caption.
        if (!caption.isEmpty() && !isVideoPlatformPost) {
            view.setCaption(caption);
            view.copyCaptionToClipboard(caption);
            view.showCopiedToClipboard(R.string.clipboard_caption);
        }
        if (shouldValidate) {
            checkSchedulePostStatus();
        }
        if (isVideoPlatformPost) {
            view.initShareVideoTabs(schedule);
        }
        downloadFiles();
    }

    /**
     * Failures are ignored, so the username stays unset and `instagramUser` stays null.
     */
    private void loadInstagramUsername() {
        compositeSubscription.add(
                interactor.getInstagramUser(schedule.getIgAccountId())
                        .subscribe(user -> {
                                    MultiPostPresenter.this.instagramUser = user;
                                    if (!AppUtils.isEmpty(user.getUsername()))
                                        view.setInstagramUsername(user.getFormattedUsername());
                                }
                                , throwable -> {
                                    // ignore
                                }
                        )
        );
    }

    private void checkSchedulePostStatus() {
        // Valid schedules and any set override key show nothing. A status other than the three
        // checked below also shows nothing.
        int status = PostUtils.getSchedulePostStatus(schedule);

        if (status == PostUtils.STATUS_VALID) {
            return;
        }
        if (overrideKey != null) {
            return;
        }
        if (status == PostUtils.STATUS_POSTED_ALREADY) {
            view.showError(ID_ERROR_POSTED, R.string.post_error_posted);
        } else if (status == PostUtils.STATUS_RESCHEDULED) {
            Date date = schedule.getScheduleDate();
            // `Locale.ENGLISH` keeps the month and AM/PM text in English whatever the device
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
            String formattedDate = dateFormat.format(date);
            view.showRescheduledError(ID_ERROR_RESCHEDULED, formattedDate);
        } else if (status == PostUtils.STATUS_UNSCHEDULED) {
            view.showError(ID_ERROR_UNSCHEDULED, R.string.post_error_unscheduled);
        }

    }

    /**
     * The post button is enabled only after every asset has downloaded. The failure dialog retries
     * with `downloadFiles` or closes the screen on cancel.
     */
    private void downloadFiles() {
        view.showProgress(R.string.post_loading_assets);
        compositeSubscription.add(
                interactor.downloadAllAssets(schedule.getAssets())
                        .subscribe(assets -> {
                            view.hideProgress();
                            view.setPostButtonEnabled(true);
                        }, throwable -> {
                            view.hideProgress();
                            view.showMessage(ID_ERROR_LOAD_ASSETS,
                                    R.string.post_error_downloading_assets,
                                    R.string.retry,
                                    R.string.cancel);
                        }));
    }

    /**
     * With the dialog skipped, export runs only if a schedule is present. Otherwise the dialog's
     * answer comes back in `onAccountCheckDialogResult`.
     */
    private void showAccountCheckDialogIfNeeded() {
        if (shouldSkipAccountCheckDialog) {
            if (schedule != null) {
                exportFiles();
            }
        } else {
            view.showAccountCheckDialog(instagramUser);
        }
    }

    /**
     * Checks run in order: cached URI, placeholders, storage permission. Asking for permission
     * returns without exporting in this call.
     */
    private void exportFiles() {
        if (exportedUri != null) {
            handleExportedFiles();
            return;
        }
        if (schedule.containsPlaceholders()) {
            view.showPlaceHolderErrorDialog();
        } else if (!view.hasStoragePermission()) {
            view.requestMediaPermissionIfNeeded();
        } else {
            // Copies the asset list, so adding the reel cover does not change the schedule's own
            // list.
            assetsToExport = new ArrayList<>(schedule.getAssets());
            if (schedule.isReel() && schedule.getReelsCover() != null) {
                assetsToExport.add(schedule.getReelsCover());
            }
            view.showProgress(R.string.post_prepare_post);
            compositeSubscription.add(interactor
                    .exportAllFiles(assetsToExport)
                    .flatMap(uris -> {
                        // A null list becomes an error, so it reaches the export-error handler
                        // instead of failing in the loop.
                        if (uris == null) {
                            return Observable.error(new NullPointerException());
                        }
                        return Observable.just(uris);
                    })
                    .subscribe(uris -> {
                        // exportedUri is taken from the first asset only once every asset has
                        // exported. A null anywhere in the list aborts with the export error
                        // before anything is shared.
                        for (Uri uri : uris) {
                            if (uri == null) {
                                view.hideProgress();
                                view.showError(ID_ERROR_EXPORT, R.string.post_error_export_file);
                                return;
                            }
                            // For video-platform posts each exported URI is granted to TikTok
                            // before any sharing.
                            if (isVideoPlatformPost) {
                                view.grantTikTokPermission(uri);
                            }
                        }
                        // Only the first file's URI is kept. For a carousel of three, the other
                        // two URIs are not stored.
                        if (uris.get(0) != null) {
                            exportedUri = uris.get(0);
                        }
                        handleExportedFiles();
                        // The second argument is 1 for stories and 0 for other posts.
                        Analytics.trackPostManually(schedule, schedule.isStory() ? 1 : 0);
                    }, throwable -> {
                        LogInstrumentation.i(TAG, "exportFiles throwable: " + throwable.getMessage());
                        view.hideProgress();
                        view.showError(ID_ERROR_EXPORT, R.string.post_error_export_file);
                    }));
        }
    }

    private void handleExportedFiles() {
        if (isVideoPlatformPost) {
            shareVideoToSelectedPlatform();
        } else {
            if (sendUserToIgHome) {
                view.showInstagramBugDialog(schedule.isVideo(), schedule.isStory());
            } else if (onboardingEnabled && !SharedPreferencesManager.getInstance()
                    .hasUserOnboardedFor(ScheduleIGExtensions.determineOnboardFlowFor(schedule))) {
                navigateUserForPosting();
                EventManager.getInstance().trackEvent("af_post_grid");
            } else {
                // After a successful mark-as-posted, the caption step decides whether to share
                // straight away or to show instructions first.
                markScheduleAsPostedCallApi(schedule -> {
                    interactor.refreshApi(null);
                    view.hideProgress();
                    showCaptionDialogIfNeeded();
                    EventManager.getInstance().trackEvent("af_post_grid");
                }, error -> {
                    view.hideProgress();
                    view.showError(ID_ERROR_MARK_POSTED, R.string.post_error_mark_as_posted);
                });
            }
        }
    }

    private void shareVideoToSelectedPlatform() {
        // Local copies are cleaned up and the progress left by `exportFiles` is hidden before
        // handing the URI to another app.
        interactor.cleanupLocalFiles(assetsToExport);
        view.hideProgress();
        // With no tab chosen yet, for example after posting from the post button, the file goes to
        // TikTok.
        if (lastTabSelection == null) { // No tab selected yet: default to TikTok
            view.shareToTiktok(exportedUri);
            return;
        }
        switch (lastTabSelection.get_1()) {
            case TIKTOK:
                view.shareToTiktok(exportedUri);
                break;
            case INSTAGRAM:
                view.shareToInstagram(schedule, exportedUri);
                break;
            case PINTEREST:
                // Pinterest is the one share call here that gets neither the schedule nor the
                // exported URI.
                view.shareToPinterest();
                break;
            case YOUTUBE_SHORTS:
                view.shareToYoutube(exportedUri);
                break;
        }
    }

    private void showCaptionDialogIfNeeded() {
        // Copies the full caption again before either branch, so the clipboard holds it whatever
        // earlier tab copies left there.
        view.copyCaptionToClipboard(schedule.getCaption());
        if (shouldSkipCaptionDialog) {
            // If we're skipping, just post
            Logger.d(TAG, "Skipping caption instructions dialog");
            postAndLaunch();
        } else {
            Logger.d(TAG, "Showing caption instructions dialog");
            if (schedule.isStory()) {
                // Stories get their own instructions. The answer to either dialog comes back
                // through `onCaptionDialogResult`.
                view.showStoriesInstructionsDialog(R.string.post_caption_message_schedule_multi_stories);
            } else {
                view.showCaptionDialog(R.string.post_caption_message_schedule_multi);
            }
        }
    }

    /**
     * Navigates the user to Onboarding if needed, otherwise posts and launches sharing.
     */
    public void navigateUserForPosting() {
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
        // Reads the server setting again instead of using `onboardingEnabled`, so it follows the
        // current preferences.
        if (preferencesManager.getServerSettings().isManualPostOnboardingEnabled() &&
                !preferencesManager.hasUserOnboardedFor(ScheduleIGExtensions.determineOnboardFlowFor(schedule))
        ) {
            // Onboarding receives the exported URI and override key, and this screen closes
            // without reporting a post.
            view.sendUserToOnboarding(schedule, exportedUri, overrideKey);
            view.close();
        } else {
            postAndLaunch();
        }
    }

    private void postAndLaunch() {
        // Cleans up local files first, then reports the post, so the view is told before Instagram
        // opens.
        interactor.cleanupLocalFiles(assetsToExport);
        view.notifyPostedSchedule(schedule);
        if (sendUserToIgHome) {
            view.launchInstagram();
        } else {
            // Without the home-screen setting, the first exported file is shared directly to
            // Instagram.
            view.shareToInstagram(schedule, exportedUri);
        }

        view.close();
    }
}
