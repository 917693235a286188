/*
 * Shows a searchable, paged two-column grid of stock media and hands the user's selection back to
 * the caller. The presenter drives the screen. The activity forwards lifecycle, search, refresh,
 * click and end-of-list events to it, and it calls back through the View methods to add or clear
 * media, switch paging, show dialogs and set the result. The adapter and the activity share one
 * media list, so each change to it is followed by notifyDataSetChanged. Paging is gated by
 * shouldLoadMore: the pager clears it before each page request, and only setLoadMore turns it back
 * on.
 */
package am.planogr.planogram.stockmedia.view;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.IgMedia;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.analyze.instagram.old.view.InstagramMediaDetailDialogFragment;
import am.planogr.planogram.databinding.ActivityStockPhotoBinding;
import am.planogr.planogram.discover.InstagramMediaRecyclerAdapter;
import am.planogr.planogram.stockmedia.StockMediaMvp;
import am.planogr.planogram.stockmedia.interactor.StockMediaInteractor;
import am.planogr.planogram.stockmedia.presenter.StockMediaPresenter;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public class StockMediaActivity extends BaseToolbarActivity<ActivityStockPhotoBinding> implements StockMediaMvp.View {

    private static final int PHOTO_COLUMN_COUNT = 2;

    private static final String EXTRA_MAX_UPLOADS = "max_uploads";
    private static final String EXTRA_ONLY_SINGLE = "only_single";
    public static final String EXTRA_STOCK_MEDIAS = "stock_medias";

    private static final String TAG_MEDIA_DETAIL = "media_detail";

    /**
     * The upload limit is capped at five, so newIntent(ctx, 8) stores 5 and newIntent(ctx, 3)
     * stores 3.
     */
    public static Intent newIntent(Context context, int maxUploads) {
        final Intent intent = new Intent(context, StockMediaActivity.class);
        intent.putExtra(EXTRA_MAX_UPLOADS, Math.min(maxUploads, 5));
        return intent;
    }

    /**
     * Fixes the selection limit at one; the flag decides whether a single tap ends the selection
     * at once.
     */
    public static Intent newIntent(Context context, boolean onlySingleClick) {
        final Intent intent = new Intent(context, StockMediaActivity.class);
        intent.putExtra(EXTRA_MAX_UPLOADS, 1);
        intent.putExtra(EXTRA_ONLY_SINGLE, onlySingleClick);
        return intent;
    }

    /**
     * Its id comes from a different R class than the other views; hideKeyboard moves focus to it.
     */
    @BindView(com.talsalio.android.R.id.root) View root;
    @BindView(R.id.layout_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.photo_recycler) EndlessRecyclerView photoRecycler;
    @BindView(R.id.layout_empty_state) View emptyStateLayout;

    private StockMediaMvp.Presenter presenter;
    private SearchView searchView;
    private InstagramMediaRecyclerAdapter recyclerAdapter;
    /**
     * The adapter is given this same instance, so it is only cleared or appended to and never
     * reassigned.
     */
    private List<IgMedia> medias = new ArrayList<>();
    /**
     * Starts true so the first page can load; loadNextPage clears it, and only setLoadMore sets it
     * again.
     */
    private boolean shouldLoadMore = true;
    private boolean onlySingleClick = false;

    @Override public Function1<LayoutInflater, ActivityStockPhotoBinding> getBindingInflater() {
        return ActivityStockPhotoBinding::inflate;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showCloseButton();

        // Falls back to one when the intent carries no limit.
        final int maxSelection = getIntent().getIntExtra(EXTRA_MAX_UPLOADS, 1);
        onlySingleClick = getIntent().getBooleanExtra(EXTRA_ONLY_SINGLE, false);
        presenter = new StockMediaPresenter(this, new StockMediaInteractor());
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once instead of waiting for the reload.
            swipeRefreshLayout.setRefreshing(false);
            presenter.onPullToRefresh();
        });
        recyclerAdapter = new InstagramMediaRecyclerAdapter(this, medias, maxSelection, false, new InstagramMediaRecyclerAdapter.InstagramMediaRecyclerListener() {
            @Override public void onMediaClicked(IgMedia igMedia) {
                // In single-tap mode a tap finishes the selection by the same path as the add menu
                // item; otherwise the click does nothing here.
                if (onlySingleClick) {
                    presenter.onAddClicked();
                }
            }

            @Override public void onMediaLongClick(IgMedia igMedia) {
                presenter.onMediaLongClick(igMedia);
            }

            @Override public void onMediaSelectionLimitReached() {
                presenter.onMediaSelectionLimitReached();
            }
        });
        photoRecycler.setPager(new EndlessRecyclerView.Pager() {
            @Override public boolean shouldLoad() {
                return shouldLoadMore;
            }

            @Override public void loadNextPage() {
                // Cleared before the request so that further scrolling cannot fire more page loads
                // while this one is pending.
                shouldLoadMore = false;
                presenter.onEndOfListReached();
            }
        });
        photoRecycler.setLayoutManager(new StaggeredGridLayoutManager(PHOTO_COLUMN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        photoRecycler.setAdapter(recyclerAdapter);

        // Called last, once the listeners, layout manager and adapter are in place, so presenter
        // callbacks can use them.
        presenter.onViewAdded();
    }

    @Override protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.onViewRemoved();
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stock_media, menu);
        final MenuItem item = menu.findItem(R.id.item_search);
        // searchView is assigned only here, so hideKeyboard depends on the options menu having
        // been created.
        searchView = (SearchView) item.getActionView();
        searchView.setFocusable(false);
        // The text colour is set on the SearchView's inner edit field.
        final EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getColor(R.color.text_color));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                GoogleAnalyticsManager.sendEvent("search", "stockPhoto", query);
                presenter.onSearchedEntered(query);
                // Returning true marks the submit as handled by this listener.
                return true;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling; only a
                // submit starts a search.
                return false;
            }
        });
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.item_add:
                presenter.onAddClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void setResult(ArrayList<IgMedia> medias) {
        final Intent intent = new Intent();
        // This only stores the result; it is returned once close finishes the activity.
        intent.putParcelableArrayListExtra(EXTRA_STOCK_MEDIAS, medias);
        setResult(RESULT_OK, intent);
    }

    @Override public void close() {
        finish();
    }

    @Override public void showEmptyState(boolean visible) {
        ViewUtils.setVisible(visible, emptyStateLayout);
    }

    @Override public void clearMedia() {
        medias.clear();
        // Called when the list is cleared, before any new media are added.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override public void addMedia(List<IgMedia> mediaList) {
        medias.addAll(mediaList);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override public void setLoadMore(boolean loadMore) {
        shouldLoadMore = loadMore;
    }

    @Override public void showMaxLimitReachedDialog() {
        showErrorDialog(getString(R.string.stock_photo_error_limit_reached), (dialog, which) -> dialog.dismiss());
    }

    @Override public ArrayList<IgMedia> getSelectedMedias() {
        return recyclerAdapter.getSelectedItems();
    }

    @Override public void showMediaDetailDialog(IgMedia igMedia) {
        final InstagramMediaDetailDialogFragment dialog = InstagramMediaDetailDialogFragment.newInstance(igMedia, true, null);
        dialog.show(getSupportFragmentManager(), TAG_MEDIA_DETAIL);
    }

    @Override public void hideKeyboard() {
        super.hideKeyboard(searchView);
        root.requestFocus();
    }

    @Override public void showProgress(int messageId) {
        showBlockingProgressDialog(messageId);
    }

    /**
     * The request id is passed back so the presenter can tell which request the dismissed error
     * belongs to.
     */
    @Override public void showError(int requestId, int messageId) {
        showErrorDialog(messageId, (dialog, which) -> presenter.onErrorOkSelected(requestId));
    }

    /**
     * This overload keeps the dialog's default positive label, and the next one sets it
     * explicitly. Both route the answer back with its request id.
     */
    @Override public void showMessage(int requestId, int title, int message, int negativeText) {
        showMessageDialog(title, message,
                (dialog, which) -> presenter.onMessagePositiveSelected(requestId), negativeText,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestId));
    }

    @Override public void showMessage(int requestId, int title, int message, int positiveText, int negativeText) {
        showMessageDialog(title, message, positiveText,
                (dialog, which) -> presenter.onMessagePositiveSelected(requestId), negativeText,
                (dialog, which) -> presenter.onMessageNegativeSelected(requestId));
    }

}
