/*
 * Drives the stock media picker: it picks a search term, asks the interactor for pages of results,
 * feeds them to the view and finally returns the user's selection. Paging state is a cursor,
 * nextMaxId, which is empty for the first page, plus shouldLoadMore, and reset empties the list
 * and cursor before a fresh search. Every request is held in one CompositeSubscription that a new
 * first-page search clears and removing the view unsubscribes.
 */
package am.planogr.planogram.stockmedia.presenter;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.R;
import am.planogr.planogram.stockmedia.StockMediaMvp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

import rx.subscriptions.CompositeSubscription;

public class StockMediaPresenter implements StockMediaMvp.Presenter {
    /**
     * Passed to showError on a failed load.
     */
    private final static int ID_ERROR_LOAD_MEDIA = 1;
    private StockMediaMvp.View view;
    private StockMediaMvp.Interactor interactor;
    private CompositeSubscription compositeSubscription;
    private String searchTerm;
    /**
     * Empty asks for the first page, and each result replaces it with the server's next cursor.
     */
    private String nextMaxId;
    /**
     * Starts true so the first end-of-list event can load, and becomes false once a result carries
     * no next cursor.
     */
    private boolean shouldLoadMore;

    public StockMediaPresenter(StockMediaMvp.View view, StockMediaMvp.Interactor interactor) {
        compositeSubscription = new CompositeSubscription();
        searchTerm = "";
        nextMaxId = "";
        shouldLoadMore = true;
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewAdded() {
        String[] searchTerms = SharedPreferencesManager.getInstance().getServerSettings().getStockPhotoDiscoverHashTags();
        // The server settings must hold at least one hashtag, since nextInt with a bound of zero
        // throws.
        searchTerm = searchTerms[new Random(System.currentTimeMillis()).nextInt(searchTerms.length)];
        doSearch(true);
    }

    @Override
    public void onViewRemoved() {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so this
        // presenter cannot load again after its view is removed.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onPullToRefresh() {
        // Keeps the current search term and starts again from the first page.
        reset();
        doSearch(true);
    }

    @Override
    public void onEndOfListReached() {
        if(shouldLoadMore) {
            doSearch(false);
        }
    }

    @Override
    public void onSearchedEntered(String search) {
        searchTerm = search;
        reset();
        view.hideKeyboard();
        doSearch(true);
    }

    @Override
    public void onAddClicked() {
        final ArrayList<IgMedia> medias = view.getSelectedMedias();
        if(medias.isEmpty()) {
            view.close();
            return;
        }

        view.setResult(medias);
        view.close();
    }

    @Override
    public void onMediaLongClick(IgMedia media) {
        view.showMediaDetailDialog(media);
    }

    @Override
    public void onMessagePositiveSelected(int messageId) {

    }

    @Override
    public void onMessageNegativeSelected(int messageId) {

    }

    @Override
    public void onErrorOkSelected(int errorId) {

    }

    @Override
    public void onMediaSelectionLimitReached() {
        view.showMaxLimitReachedDialog();
    }

    /**
     * shouldLoadMore is left as is here; the next result recomputes it.
     */
    private void reset() {
        view.clearMedia();
        nextMaxId = "";
    }

    private void doSearch(boolean replace) {
        // Only a fresh search cancels and shows progress; a next-page load is appended while
        // earlier requests keep running.
        if(replace) {
            // A fresh search cancels any request still in flight.
            compositeSubscription.clear();
            view.showProgress(R.string.loading);
        }
        // hideProgress runs on completion and on error, even for next-page loads that never showed
        // progress.
        compositeSubscription.add(interactor.searchMedia(searchTerm, nextMaxId)
                .doOnCompleted(() -> view.hideProgress())
                .doOnError(err -> view.hideProgress())
                .subscribe(
                        (result) -> {
                            // nextMaxId is read before the next line replaces it, so the empty
                            // state shows only for an empty first page: zero items with cursor ""
                            // shows it, while zero items on a later page leaves it hidden.
                            view.showEmptyState(result.getItems().isEmpty() && nextMaxId.equals(""));
                            nextMaxId = result.getNextMaxId();
                            // TextUtils.isEmpty counts both null and "" as no further pages.
                            shouldLoadMore = !TextUtils.isEmpty(nextMaxId);
                            view.setLoadMore(shouldLoadMore);
                            view.addMedia(result.getItems());
                        },
                        (err) -> {
                            // On error the cursor and shouldLoadMore stay unchanged and the view's
                            // flag is set back, so reaching the end of the list again retries the
                            // same page.
                            view.setLoadMore(shouldLoadMore);
                            view.showError(ID_ERROR_LOAD_MEDIA, R.string.stock_photo_error_load_media);
                        }
                )
        );
    }
}
