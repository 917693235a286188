/*
 * Declares the MVP contract for importing an Instagram post from a share URL. The presenter
 * receives lifecycle and button events from the view and asks the interactor for the post as an
 * Observable of IgMedia. It then drives the view's previews, metadata, dialogs and result through
 * the View methods.
 */
package am.planogr.planogram.instagramimport;

import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import rx.Observable;

public interface InstagramImportMvp {

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onImportClicked();

        void onCopyCaptionClicked();

        void onImportToGridClicked();

        void onImportToStoriesClicked();

        /**
         * Lets the view hand over the local video URI, which the presenter attaches to video media
         * when an import starts.
         */
        void setVideoUri(Uri videoUri);

        void onDisclaimerSeen();

        void onLearnMoreRequested();
    }

    interface Interactor {

        Observable<IgMedia> loadPost(String shareUrl);
    }

    interface View extends BaseMvp.BaseView {

        void showImportDisclaimer();

        void showImagePreview(boolean show);

        void showMultiPreview(boolean show);

        void showVideoPreview(boolean show);

        void showError(int id, String title, String description);

        void showSnackbar(int messageId);

        void showLikesCount(boolean show);

        void showCommentsCount(boolean show);

        void setLikesCount(int count);

        void setCommentsCount(int count);

        void loadImagePreview(String largeUrl);

        void loadUserImage(String imageUrl);

        void loadMultiImagePreview(List<ScheduleAsset> assets);

        void loadVideoPreview(ScheduleAsset igMedia);

        void setUsername(String username);

        void setCaption(String caption);

        void setPostDate(String postDate);

        void setCopyCaptionEnabled(boolean enabled);

        void close();

        void setResult(Bundle bundle);

        void clearClipboard();

        /**
         * includeInfo carries the copy-caption choice, and editorMode picks the editor target,
         * which the presenter passes as 0 for grid and 1 for stories.
         */
        void igImport(IgMedia igMedia, boolean includeInfo,
                      @AgnosticEditorActivity.EditorMode int editorMode);

        void showLearnMore();
    }
}
