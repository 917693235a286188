/*
 * Lets the user search posts by user name or by hashtag, page through the results in a
 * three-column grid, pick some and send them back to the caller. The selected tab decides which
 * kind of search runs, which recent searches are listed and which empty-state image and text are
 * shown. A submitted query or a tapped recent search calls search with a null max id. After that,
 * the grid's pager calls search again with nextMaxId while shouldLoadMore is true. Only one search
 * subscription is kept, and starting a search, switching tabs or destroying the screen
 * unsubscribes it.
 */
package am.planogr.planogram.discover;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.IgMediaList;
import am.planogr.corelib.model.RecentSearch;
import am.planogr.corelib.model.RecentSearchTag;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;
import am.planogr.planogram.databinding.ActivityDiscoverBinding;
import am.planogr.planogram.databinding.ItemRecentSearchBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches Instagram posts by user or by hashtag and returns the picked ones to the editor, with
 * whether their captions are to be copied and whether they came from a user search.
 */
public class DiscoverActivity extends BaseToolbarActivity<ActivityDiscoverBinding> {

    /**
     * Intent extra key for the selection limit. onCreate reads it with a default of 1.
     */
    private static final String EXTRA_MAX_SELECTION = "max_selection";
    private static final int COLUMN_COUNT = 3;

    View root;
    LinearLayout tabParent;
    TabLayout tabLayout;
    CheckBox copyCaptionCheckBox;
    ViewGroup mContainerContent;
    AuthConversionView blockingAuthConversionView;
    AuthenticationNeededView blockingAuthNeededView;
    ListView tagList;
    EndlessRecyclerView contentRecycler;
    RecyclerView recentSearchRecycler;
    ViewGroup contentEmpty;
    ImageView mImageEmpty;
    TextView mTextEmpty;
    /**
     * Empty-state image and text pairs; showContent picks one pair according to the selected tab.
     */
    Drawable mDrawableUser;
    Drawable mDrawableHashTag;
    String sEmptyHashTag;
    String sEmptyUser;

    /**
     * Backing list of the grid adapter, which reads it in place, so every change here must be
     * followed by a notify call.
     */
    private final List<IgMedia> medias = new ArrayList<>();
    /**
     * Rows of the recent-search list. Each load replaces the whole list, and RecentSearchAdapter
     * reads it by position.
     */
    private final List<RecentSearch> recentSearches = new ArrayList<>();
    private InstagramMediaRecyclerAdapter mediaAdapter;
    private RecentSearchAdapter recentSearchAdapter;
    private SearchView searchView;
    /**
     * The running search request, if any. It is kept so that a newer search, a tab change or
     * onDestroy can cancel it before its result lands in medias.
     */
    private Subscription searchSubscription;
    /**
     * Trimmed text of the latest search, which the pager reuses for later pages.
     */
    private String query;
    /**
     * Cursor for the next page, as returned with the last page, or null when the response gave
     * none.
     */
    private String nextMaxId;
    /**
     * Gate read by the pager. It becomes true only after a page arrives with a cursor and at least
     * one item, and it is cleared before each next-page request.
     */
    private boolean shouldLoadMore = false;

    /**
     * Builds the launch intent; maxSelection caps how many grid items the user may pick.
     */
    public static Intent newIntent(Context context, int maxSelection) {
        Intent intent = new Intent(context, DiscoverActivity.class);
        intent.putExtra(EXTRA_MAX_SELECTION, maxSelection);
        return intent;
    }

    @Override
    public Function1<LayoutInflater, ActivityDiscoverBinding> getBindingInflater() {
        return ActivityDiscoverBinding::inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showCloseButton();
        setToolbarTitle(R.string.editor_option_discover);

        blockingAuthConversionView.setVisibility(View.GONE);
        blockingAuthNeededView.setVisibility(View.GONE);
        tagList.setVisibility(View.GONE);

        // Tabs are added users first, hashtags second. isUserSearch compares the selected position
        // with RecentSearchTag.TYPE_USER, so this order must match that constant.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.discover_users));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.discover_hashtags));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cancels an in-flight search so its page cannot land in the other tab's grid,
                // then drops the picks and shows that tab's recent searches.
                if (searchSubscription != null) {
                    searchSubscription.unsubscribe();
                }
                mediaAdapter.clearSelection();
                showRecentSearches();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The label follows the checked state. The listener is set before setChecked(true), so
        // that call updates the label whenever it changes the state.
        copyCaptionCheckBox.setOnCheckedChangeListener((button, checked) -> button.setText(
                checked ? R.string.discover_will_copy_caption : R.string.discover_will_not_copy_caption));
        copyCaptionCheckBox.setChecked(true);

        // Defaults to 1 when the caller passed no limit.
        int maxSelection = getIntent().getIntExtra(EXTRA_MAX_SELECTION, 1);
        // true selects the square item layout. Click and long click need no action here; only the
        // limit callback does something.
        mediaAdapter = new InstagramMediaRecyclerAdapter(this, medias, maxSelection, true,
                new InstagramMediaRecyclerAdapter.InstagramMediaRecyclerListener() {
                    @Override
                    public void onMediaClicked(IgMedia igMedia) {
                    }

                    @Override
                    public void onMediaLongClick(IgMedia igMedia) {
                    }

                    @Override
                    public void onMediaSelectionLimitReached() {
                        // Called by the adapter when a tap would go past maxSelection.
                        showErrorDialog(R.string.discover_error_limit_reached, (dialog, which) -> dialog.dismiss());
                    }
                });
        contentRecycler.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));
        contentRecycler.setAdapter(mediaAdapter);
        contentRecycler.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return shouldLoadMore;
            }

            @Override
            public void loadNextPage() {
                // Off until the page arrives, so the same page is not asked for twice.
                shouldLoadMore = false;
                // nextMaxId is non-null here because shouldLoadMore was only set with a cursor, so
                // search appends instead of restarting.
                search(query, nextMaxId);
            }
        });

        recentSearchAdapter = new RecentSearchAdapter();
        recentSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        recentSearchRecycler.setAdapter(recentSearchAdapter);
        // The screen opens on the recent searches of the tab selected by default.
        showRecentSearches();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_stock_media, menu);
        // Kept so that tapping a recent search can put its keyword into the box.
        searchView = (SearchView) menu.findItem(R.id.item_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                hideKeyboard(searchView);
                // A null cursor means a fresh search that clears the grid.
                search(text, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Typing alone starts no search; only a submit does.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.item_add) {
            returnSelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending search so its callback cannot touch the views after destroy.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }

    /**
     * True when the users tab is selected; this relies on the tab order set in onCreate matching
     * RecentSearchTag.TYPE_USER.
     */
    private boolean isUserSearch() {
        return tabLayout.getSelectedTabPosition() == RecentSearchTag.TYPE_USER;
    }

    /**
     * Returns the picked items with RESULT_OK. With nothing picked, it only shows an error and the
     * screen stays open.
     */
    private void returnSelection() {
        ArrayList<IgMedia> selected = mediaAdapter.getSelectedItems();
        if (selected.isEmpty()) {
            showErrorDialog(R.string.discover_error_no_images_selected, (dialog, which) -> dialog.dismiss());
            return;
        }
        Intent data = new Intent();
        // Result extras are the picked items, whether captions are to be copied, and whether the
        // items came from the users tab.
        data.putParcelableArrayListExtra("discover_medias", selected);
        data.putExtra("copy_caption", copyCaptionCheckBox.isChecked());
        data.putExtra("from_user", isUserSearch());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A null maxId starts a new search; otherwise the next page of the current one is appended.
     */
    private void search(String text, String maxId) {
        // Null or blank text does nothing, so an empty submit keeps the current grid and cursor.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        // Stored trimmed, so "  cats " and "cats" run and page with the same text.
        query = text.trim();
        boolean firstPage = maxId == null;
        // A new search empties the grid and the picks, and blocks the screen until the first page
        // or an error arrives. Later pages load without the dialog.
        if (firstPage) {
            medias.clear();
            mediaAdapter.clearSelection();
            showBlockingProgressDialog(R.string.loading);
        }
        // Only one request runs at a time; a new one replaces the old one, whose result is then
        // dropped.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The tab selected at call time picks the endpoint, and firstPage is passed along with the
        // cursor.
        Observable<IgMediaList> request = isUserSearch()
                ? ApiRouter.searchUsers(maxId, query, firstPage)
                : ApiRouter.searchHashtags(maxId, query, firstPage);
        // Runs on the io scheduler and delivers on the main thread, because both callbacks touch
        // the list and the views.
        searchSubscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // hideProgress runs for every page, even though only the first page showed the
                    // dialog.
                    hideProgress();
                    medias.addAll(result.getItems());
                    nextMaxId = result.getNextMaxId();
                    // Paging stops when there is no cursor or the page came back empty. For
                    // example, 12 items with a cursor re-arm the pager, while 0 items with a
                    // cursor do not.
                    shouldLoadMore = nextMaxId != null && !result.getItems().isEmpty();
                    mediaAdapter.notifyDataSetChanged();
                    // Switches from recent searches to the grid, or to the empty state when there
                    // are zero results.
                    showContent();
                }, error -> {
                    // On failure the grid keeps what it had and shouldLoadMore stays false, so
                    // scrolling does not retry a failed next page.
                    hideProgress();
                    showErrorDialog(isUserSearch() ? getString(R.string.discover_user_search_error) : getString(R.string.error),
                            (dialog, which) -> dialog.dismiss());
                });
    }

    private void showContent() {
        recentSearchRecycler.setVisibility(View.GONE);
        boolean empty = medias.isEmpty();
        contentRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        contentEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The empty-state art and text follow the current tab.
        mImageEmpty.setImageDrawable(isUserSearch() ? mDrawableUser : mDrawableHashTag);
        mTextEmpty.setText(isUserSearch() ? sEmptyUser : sEmptyHashTag);
    }

    /**
     * Clears the grid so the recent list is shown alone. The list is replaced when the request
     * returns, and emptied if the request fails.
     */
    private void showRecentSearches() {
        medias.clear();
        mediaAdapter.notifyDataSetChanged();
        contentRecycler.setVisibility(View.GONE);
        contentEmpty.setVisibility(View.GONE);
        recentSearchRecycler.setVisibility(View.VISIBLE);
        // The type string follows the selected tab.
        ApiRouter.getRecentSearches(isUserSearch() ? "user" : "hashtag")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searches -> {
                    recentSearches.clear();
                    recentSearches.addAll(searches);
                    recentSearchAdapter.notifyDataSetChanged();
                }, error -> {
                    recentSearches.clear();
                    recentSearchAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Removes the row at once and then asks the server. On failure the list is reloaded, so it
     * again matches what getRecentSearches returns.
     */
    private void deleteRecentSearch(RecentSearch recentSearch) {
        recentSearches.remove(recentSearch);
        recentSearchAdapter.notifyDataSetChanged();
        ApiRouter.deleteRecentSearch(recentSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                }, error -> showRecentSearches());
    }

    /**
     * Lists recentSearches. Tapping a keyword searches it, and the delete button removes that
     * entry.
     */
    private class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemRecentSearchBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each row captures its RecentSearch object rather than its position, so delete and
            // search act on the bound item.
            RecentSearch recentSearch = recentSearches.get(position);
            holder.binding.textSearch.setText(recentSearch.getKeyword());
            holder.binding.textSearch.setOnClickListener(v -> {
                // searchView is null until the options menu is built; the search runs either way.
                if (searchView != null) {
                    // false fills the box without submitting, because search is called directly
                    // below.
                    searchView.setQuery(recentSearch.getKeyword(), false);
                }
                search(recentSearch.getKeyword(), null);
            });
            holder.binding.buttonDelete.setOnClickListener(v -> deleteRecentSearch(recentSearch));
        }

        @Override
        public int getItemCount() {
            return recentSearches.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemRecentSearchBinding binding;

            Holder(ItemRecentSearchBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
