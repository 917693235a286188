/*
 * Loads one Instagram post for the import screen and turns the user's choice into an import. On
 * onViewAdded it subscribes to the interactor's loadPost, stores the resulting IgMedia and fills
 * the view with the fitting preview, user, date, caption, counts and, if not yet seen, the
 * disclaimer. Failures become error dialogs whose OK closes the screen. The import handlers then
 * reuse that stored media, so they need a successful load first, and copy in the video URI the
 * view supplied through setVideoUri. The copy-caption and disclaimer flags are read from
 * SharedPreferencesManager at construction and written back when changed.
 */
package am.planogr.planogram.instagramimport.presenter;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.ImportExceptionHandler;
import am.planogr.corelib.model.InstagramImportException;
import am.planogr.planogram.R;
import am.planogr.planogram.instagramimport.InstagramImportMvp;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.extensions.IgMediaExtensions;
import am.planogr.planogram.utils.extensions.OnCopyrightContentImported;

import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.adapter.rxjava.HttpException;

import rx.subscriptions.CompositeSubscription;

public class InstagramImportPresenter implements InstagramImportMvp.Presenter {

    /**
     * Dialog id used for every load failure; onErrorOkSelected closes the screen for it.
     */
    private static final int ID_ERROR_LOAD_MEDIA = 0;

    /**
     * Holds the loadPost subscription so onViewRemoved can cancel it; once unsubscribed, a
     * CompositeSubscription immediately unsubscribes anything added later.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Null until loadPost emits; the import handlers dereference it without a check.
     */
    private IgMedia igMedia;
    private String instagramShareUrl;
    /**
     * Stays null until setVideoUri is called, and is only copied onto video media.
     */
    private Uri mediaUri;
    private SharedPreferencesManager prefs;

    private InstagramImportMvp.View view;
    private InstagramImportMvp.Interactor interactor;

    /**
     * Formats the post date as 12-hour time with AM/PM, a pipe, then abbreviated month, day and
     * four-digit year; Locale.ENGLISH keeps month names and AM/PM in English on any device locale.
     */
    private SimpleDateFormat dateFormat
            = new SimpleDateFormat("hh:mm a | MMM dd, yyyy", Locale.ENGLISH);

    private boolean isCopyCaptionEnabled;
    /**
     * Read once here; onDisclaimerSeen writes only the preference, so this field keeps its
     * constructed value.
     */
    private boolean hasSeenDisclaimer;

    public InstagramImportPresenter(InstagramImportMvp.View view,
                                    InstagramImportMvp.Interactor interactor, String instagramShareUrl) {
        this.view = view;
        this.interactor = interactor;
        this.instagramShareUrl = instagramShareUrl;

        prefs = SharedPreferencesManager.getInstance();
        isCopyCaptionEnabled = prefs.shouldCopyCaption();
        hasSeenDisclaimer = prefs.hasSeenIgImportDisclaimer();
    }

    @Override
    public void onViewAdded() {
        // The progress indicator is hidden here only for image and multi posts and on error; the
        // video branch leaves it showing.
        view.showProgress(R.string.loading);
        compositeSubscription.add(interactor.loadPost(instagramShareUrl)
                .subscribe(igMedia -> {
                    InstagramImportPresenter.this.igMedia = igMedia;

                    // Video is tested before multi, so media reporting both gets the video
                    // preview.
                    if (igMedia.isVideo()) {
                        view.loadVideoPreview(igMedia.createFakeScheduleAsset());
                        view.showVideoPreview(true);
                    } else if (igMedia.isMulti()) {
                        view.hideProgress();
                        view.loadMultiImagePreview(igMedia.getAssets());
                        view.showMultiPreview(true);
                    } else {
                        view.hideProgress();
                        view.loadImagePreview(igMedia.getLargeUrl());
                        view.showImagePreview(true);
                    }

                    // User picture and name are skipped when there is no user, and the picture
                    // alone is skipped when its URL is empty.
                    if (igMedia.getUser() != null) {
                        if (!AppUtils.isEmpty(igMedia.getUser().getPic())) {
                            view.loadUserImage(igMedia.getUser().getPic());
                        }
                        view.setUsername(igMedia.getUser().getUsername());
                    }

                    if (igMedia.getScheduleDate() != null) {
                        view.setPostDate(dateFormat.format(igMedia.getScheduleDate()));
                    }

                    view.setCaption(igMedia.getCaption());

                    if (igMedia.getComments() != null) {
                        view.setCommentsCount(igMedia.getComments());
                        view.showCommentsCount(true);
                    } else {
                        // Missing counts are reset to 0 and hidden rather than left at an earlier
                        // value.
                        view.setCommentsCount(0);
                        view.showCommentsCount(false);
                    }

                    if (igMedia.getLikes() != null) {
                        view.setLikesCount(igMedia.getLikes());
                        view.showLikesCount(true);
                    } else {
                        view.setLikesCount(0);
                        view.showLikesCount(false);
                    }

                    // Shown after the content is filled in, and only if the stored flag was false
                    // at construction.
                    if (!hasSeenDisclaimer) {
                        view.showImportDisclaimer();
                    }
                }, throwable -> {
                    view.hideProgress();

                    // Only HTTP failures get a specific message: a mapped InstagramImportException
                    // wins over the 404 check, and anything else, including non-HTTP errors, falls
                    // through to the generic message, which leaves the clipboard untouched.
                    if (throwable instanceof HttpException) {
                        HttpException exception = (HttpException) throwable;

                        Throwable wrapper = ImportExceptionHandler.map(throwable);
                        if (wrapper instanceof InstagramImportException) {
                            InstagramImportException error = (InstagramImportException) wrapper;

                            view.clearClipboard();
                            view.showError(ID_ERROR_LOAD_MEDIA, error.getTitle(), error.getDescription());
                            return;
                        }

                        // handle specific errors first
                        if (exception.code() == 404) {
                            view.clearClipboard();
                            view.showError(ID_ERROR_LOAD_MEDIA, R.string.instagram_import_error_media_not_exist);
                            return;
                        }
                    }

                    // default error
                    view.showError(ID_ERROR_LOAD_MEDIA, R.string.instagram_import_error_load_media);
                }));
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onCopyCaptionClicked() {
        // Toggles the choice, tells the user, updates the toggle and persists the choice for later
        // screens.
        isCopyCaptionEnabled = !isCopyCaptionEnabled;
        view.showSnackbar(isCopyCaptionEnabled ?
                R.string.discover_will_copy_caption : R.string.discover_will_not_copy_caption);
        view.setCopyCaptionEnabled(isCopyCaptionEnabled);
        SharedPreferencesManager.getInstance().setShouldCopyCaption(isCopyCaptionEnabled);
    }

    @Override
    public void onImportClicked() {
        // Needs a completed load; video media gets the URI from setVideoUri, which may still be
        // null.
        if (igMedia.isVideo()) {
            igMedia.setMediaUri(mediaUri);
        }

        // Tag 0 matches the grid mode used by onImportToGridClicked.
        igMedia.setTag(String.valueOf(0));

        Bundle result = new Bundle();
        // The media and the copy-caption choice are returned under these two keys.
        result.putParcelable("result_igMedia", igMedia);
        result.putBoolean("include_caption", isCopyCaptionEnabled);
        view.setResult(result);
        view.clearClipboard();
    }

    @Override
    public void onImportToGridClicked() {
        if (igMedia.isVideo()) {
            igMedia.setMediaUri(mediaUri);
        }

        // editor mode 0: grid
        igMedia.setTag(String.valueOf(0));

        view.igImport(igMedia, isCopyCaptionEnabled, 0);
    }

    @Override
    public void onImportToStoriesClicked() {
        if (igMedia.isVideo()) {
            igMedia.setMediaUri(mediaUri);
        }

        // editor mode 1: stories
        igMedia.setTag(String.valueOf(1));

        view.igImport(igMedia, isCopyCaptionEnabled, 1);
    }

    @Override
    public void setVideoUri(Uri videoUri) {
        mediaUri = videoUri;
    }

    @Override
    public void onDisclaimerSeen() {
        prefs.setHasSeenIgImportDisclaimer(true);
    }

    @Override
    public void onLearnMoreRequested() {
        // Asking to learn more also counts as having seen the disclaimer.
        view.showLearnMore();
        onDisclaimerSeen();
    }

    private boolean isIgTvOrReel(IgMedia igMedia) {
        return UrlUtils.containsInstagramTvLink(igMedia.getLink())
                || UrlUtils.containsInstagramReelLink(igMedia.getLink());
    }

    private void handleIfReel(IgMedia media, OnCopyrightContentImported onCopyrightContentImported) {
        IgMediaExtensions.importCopyrightContent(media, onCopyrightContentImported);
    }

    @Override
    public void onErrorOkSelected(int id) {
        // Other ids are ignored.
        switch (id) {
            case ID_ERROR_LOAD_MEDIA:
                view.close();
                break;
        }
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        //no op
    }

    @Override
    public void onMessageNegativeSelected(int id) {
        //no op
    }
}
