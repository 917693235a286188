package am.planogr.planogram.stockmedia;

import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.IgMediaList;
import am.planogr.planogram.BaseMvp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Contract between the stock media search screen's presenter, view and interactor.
 */
public interface StockMediaMvp {
    interface Interactor {
        /**
         * maxId is the paging cursor; the presenter passes an empty string to fetch the first
         * page.
         */
        Observable<IgMediaList> searchMedia(String searchTerm, String maxId);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        void onPullToRefresh();
        void onEndOfListReached();
        void onSearchedEntered(String searchTerm);
        void onAddClicked();
        void onMediaLongClick(IgMedia media);

        /**
         * Called when the max selection limit has been reached
         */
        void onMediaSelectionLimitReached();
    }

    interface View extends BaseMvp.BaseView {
        /**
         * Clears all current media from this view
         */
        void clearMedia();

        /**
         * Adds the given medias to this view to display
         */
        void addMedia(List<IgMedia> medias);

        /**
         * Shows or hides the 'load more' view
         * @param show If true, then the view will show, otherwise it will be hidden
         */
        void setLoadMore(boolean show);

        /**
         * Shows or hides the empty state for this view
         *
         * @param show If true, then the empty state will be shown, otherwise it will be hidden
         */
        void showEmptyState(boolean show);

        /**
         * Returns all selected media to the calling activity
         */
        void setResult(ArrayList<IgMedia> medias);

        /**
         * Opens a dialog to show the detailed version of {@code source}
         */
        void showMediaDetailDialog(IgMedia source);

        /**
         * Shows a dialog indicating that the max amount of medias has been reached for the current selection
         */
        void showMaxLimitReachedDialog();

        /**
         * When this list is empty, the presenter closes without setting a result.
         */
        ArrayList<IgMedia> getSelectedMedias();

        void close();
    }
}
