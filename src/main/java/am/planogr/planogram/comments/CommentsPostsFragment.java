/*
 * Shows the signed-in Instagram account's posts in three tabs (all, starred, new), with optional
 * text search, paging, and a plan limit on which posts can open their comment list. Every load
 * goes through doSearch. It builds the request from the selected tab, the cursor in nextMaxId and
 * the search term, then appends the results to the posts list it shares with the adapter and
 * stores the next cursor. Tab changes, pull-to-refresh, search submit and collapse, and onResume
 * (when the account may load) first call resetLoadTracking to clear the list and cursor. The
 * recycler pager calls doSearch without a reset, so the next page is appended. A failed request
 * triggers a token check that switches between the list, the authentication prompt and the
 * broken-token view, and the visible container decides whether the search menu item shows.
 */
package am.planogr.planogram.comments;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.FacebookTokenStatus;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.ui.ListDividerItemDecoration;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.accounts.model.TokenState;
import am.planogr.planogram.activityresult.auth.instagram.FromFeature;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.authentication.tokens.TokenValidation;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;
import am.planogr.planogram.databinding.FragmentCommentsBinding;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.TextViewExtensions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function3;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentsPostsFragment extends BaseFragment<FragmentCommentsBinding> implements OnBackPressedListener {
    private static final String TAG = "CommentsPostsFragment";

    /**
     * Compared with TabLayout.getSelectedTabPosition(); getOrderForTab maps 0 to "all", 1 to
     * "starred" and every other position to "new".
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_STARRED = 1;
    private static final int TAB_NEW = 2;

    /**
     * Values sent as the "order" request parameter.
     */
    private static final String OPTION_NEW = "new";
    private static final String OPTION_STARRED = "starred";
    private static final String OPTION_ALL = "all";
    
    ViewGroup mContainerComments;
    ViewGroup mContainerAuth;
    AuthenticationNeededView blockingTokenView;
    TabLayout tabLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerView commentsPostRecycler;
    TextView textAuthTitle;
    TextView textAuthBody;
    ImageView imageAuthIcon;
    Button buttonAuthNegative;
    Button buttonAuthPositive;

    private CommentsPostsRecyclerAdapter commentsPostsRecyclerAdapter;
    private Plan currentPlan;

    /**
     * Page size sent as "limit" with each request.
     */
    private int loadLimit = 15;

    /**
     * Read by the recycler pager; true only after a successful response that carried a next
     * cursor.
     */
    private boolean shouldLoadMore;
    /**
     * Paging cursor with three states. "" means request the first page, and no next_max_id is
     * sent. A non-empty value is sent as next_max_id. null means the last page was reached, so
     * doSearch does nothing until resetLoadTracking sets it back to "".
     */
    private String nextMaxId = "";

    /**
     * The same list instance is handed to the adapter, so adding to or clearing it here changes
     * what the recycler shows once it is notified.
     */
    private List<IgMedia> posts = new ArrayList<>();
    private boolean hasUnlimitedComments;
    /**
     * null means no text filter; set on search submit and cleared when the search view collapses.
     */
    private String currentSearchTerm = null;
    /**
     * Marks that a submitted query is filtering the list, so collapsing the search view reloads
     * only when there is a filter to drop.
     */
    private boolean didDoSearch = false;
    /**
     * Limits the reload after a token check to one attempt; cleared by the next successful
     * response.
     */
    private boolean retriedAfterTokenCheck = false;

    public static CommentsPostsFragment newInstance() {
        CommentsPostsFragment commentsPostsFragment = new CommentsPostsFragment();

        Bundle args = new Bundle();
        commentsPostsFragment.setArguments(args);
        return commentsPostsFragment;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentCommentsBinding> getBindingInflater() {
        return FragmentCommentsBinding::inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A null comment limit in the plan means no limit; the adapter then gets -1.
        currentPlan = AccountManager.getInstance().getPlanogramUser().getPlan();
        if (currentPlan.getCommentLimit() == null) {
            hasUnlimitedComments = true;
        }

        GoogleAnalyticsManager.sendScreenName("Inbox");
    }

    private void initViews(View view) {
        mContainerAuth = view.findViewById(R.id.container_auth);
        blockingTokenView = view.findViewById(R.id.broken_token_view);
        mContainerComments = view.findViewById(R.id.container_comments);
        tabLayout = view.findViewById(R.id.tab_layout);
        swipeRefreshLayout = view.findViewById(R.id.layout_swipe_refresh);
        commentsPostRecycler = view.findViewById(R.id.comments_posts_recycler);
        textAuthTitle = view.findViewById(R.id.text_title);
        textAuthBody = view.findViewById(R.id.text_body);
        imageAuthIcon = view.findViewById(R.id.image_icon);
        buttonAuthNegative = view.findViewById(R.id.button_negative);
        buttonAuthPositive = view.findViewById(R.id.button_positive);

        // Only the positive button gets a listener; the negative one is hidden in
        // createAuthenticationView.
        buttonAuthPositive.setOnClickListener(view1 -> {
            onAuthClicked();
        });
    }

    /**
     * Starts Instagram sign-in in re-authenticate mode, tagging the request as coming from
     * comments.
     */
    private void onAuthClicked() {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "comments");

        new SignInWithInstagram(getContext(), new ReAuthenticate(params)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initViews(root);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        blockingTokenView.setFeatureRequesting(FromFeature.Comments.INSTANCE);

        // Rows at an index at or beyond the plan limit are shown dimmed, and -1 marks every row as
        // actionable; taps go to launchPostCommentList.
        commentsPostsRecyclerAdapter = new CommentsPostsRecyclerAdapter(
                getActivity(),
                posts,
                hasUnlimitedComments ? -1 : currentPlan.getCommentLimit(),
                this::launchPostCommentList);

        commentsPostRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentsPostRecycler.setAdapter(commentsPostsRecyclerAdapter);
        // loadNextPage does not reset tracking, so the request uses the stored cursor and its
        // results are appended; shouldLoad stays false until a response has returned a next
        // cursor.
        commentsPostRecycler.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return shouldLoadMore;
            }

            @Override
            public void loadNextPage() {
                doSearch(tabLayout.getSelectedTabPosition(), currentSearchTerm);
            }
        });

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider);
        ListDividerItemDecoration listDividerItemDecoration = new ListDividerItemDecoration(dividerDrawable, true, true);
        commentsPostRecycler.addItemDecoration(listDividerItemDecoration);

        // Refresh starts over from the first page; the swipe spinner is hidden at once because
        // doSearch shows its own blocking progress dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            resetLoadTracking();

            swipeRefreshLayout.setRefreshing(false);
            doSearch(tabLayout.getSelectedTabPosition(), currentSearchTerm);
        });

        // The tab listener only reacts to selection changes, so the initially selected first tab
        // is bolded here.
        ViewUtils.boldTab(tabLayout, tabLayout.getTabAt(TAB_ALL));

        createAuthenticationView();

        return root;
    }

    private void createAuthenticationView() {
        textAuthTitle.setText(R.string.dialog_auto_post_title);
        textAuthBody.setText(R.string.auth_comments_message);
        imageAuthIcon.setImageResource(R.drawable.ic_comments_72dp);

        buttonAuthNegative.setVisibility(View.GONE);
        buttonAuthPositive.setText(R.string.authenticate_instagram_account);

        textAuthTitle.setTypeface(FontHelper.getInstance().openSansBold());
        TextViewExtensions.setCustomTypeface(textAuthBody, getLifecycle(), FontHelper.CustomFont.OPEN_SANS_SEMI_BOLD);
        TextViewExtensions.setCustomTypeface(buttonAuthPositive, getLifecycle(), FontHelper.CustomFont.OPEN_SANS_LIGHT);

        textAuthTitle.setLetterSpacing(0.2f);
        buttonAuthPositive.setLetterSpacing(0.1f);
    }

    @Override
    public void onResume() {
        super.onResume();

        showUpArrow();
        setToolbarTitle(R.string.comments_title);
        setToolbarElevation(Constants.ELEVATION_DOWN);

        // Read again on every resume so validatePlan and the upgrade dialog use the latest plan.
        currentPlan = AccountManager.getInstance().getPlanogramUser().getPlan();
        if (currentPlan.getCommentLimit() == null) {
            hasUnlimitedComments = true;
        }

        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();

        // An invalid Facebook token shows the broken-token view. A personal account gets the
        // authentication prompt and loads nothing. Any other account shows the list and reloads
        // the first page of the selected tab with the current search term.
        TokenValidation.checkToken(this, instagramUser, state -> {
            if (state instanceof TokenState.FacebookTokenInvalid) {
                showBrokenToken();
            } else {
                if (instagramUser.isPersonal()) {
                    showAuthenticateView(true);
                } else {
                    showAuthenticateView(false);

                    resetLoadTracking();
                    doSearch(tabLayout.getSelectedTabPosition(), currentSearchTerm);
                }
            }
        });
    }

    /**
     * Hides both the comments and auth containers so only the broken-token view shows, then
     * rebuilds the menu so onPrepareOptionsMenu hides search.
     */
    private void showBrokenToken() {
        ViewUtils.setVisible(false, mContainerComments);
        ViewUtils.setVisible(false, mContainerAuth);
        ViewUtils.setVisible(true, blockingTokenView);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * true shows the authentication prompt and false shows the comments list. The broken-token
     * view is hidden either way, and the menu is rebuilt so search matches.
     */
    private void showAuthenticateView(boolean b) {
        ViewUtils.setVisible(b, mContainerAuth);
        ViewUtils.setVisible(false, blockingTokenView);
        ViewUtils.setVisible(!b, mContainerComments);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Search is only offered while the comments list is visible.
        menu.findItem(R.id.item_search).setVisible(mContainerComments.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_comments, menu);

        MenuItem searchItem = menu.findItem(R.id.item_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setFocusable(false);
        ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setTextColor(getContext().getColor(com.talsalio.android.theme.R.color.text_color));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting a query starts a fresh first-page load for the selected tab, filtered
                // by the query.
                didDoSearch = true;

                currentSearchTerm = query;
                resetLoadTracking();

                doSearch(tabLayout.getSelectedTabPosition(), currentSearchTerm);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default handling; no request is made until
                // submit.
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // The term is always dropped on collapse. A reload happens only if a submitted
                // search had filtered the list, so closing an unused search view makes no request.
                currentSearchTerm = null;
                if (didDoSearch) {
                    didDoSearch = false;

                    resetLoadTracking();
                    doSearch(tabLayout.getSelectedTabPosition(), null);
                }
                return true;
            }
        });
    }

    /**
     * A null cursor means the last page was already loaded, so paging calls stop here; callers
     * that start over call resetLoadTracking first.
     */
    private void doSearch(final int tabIndex, String searchTerm) {
        if (nextMaxId == null) {
            return;
        }

        HashMap<String, String> params = getGeneralSearchOptions(tabIndex);

        // A null or empty term sends no "q", so the request is unfiltered.
        if (searchTerm != null && !TextUtils.isEmpty(searchTerm)) {
            params.put("q", searchTerm);
        }

        showBlockingProgressDialog(R.string.comments_loading_posts);

        final InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();

        // On failure doOnError runs first, hiding progress and checking the token, and then the
        // error callback shows the error dialog, so both happen. On success the new cursor sets
        // shouldLoadMore and the items are appended, not replaced.
        RestManager.api()
                .getIgPosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((throwable) -> {
                    hideProgress();
                    validateFacebookToken(instagramUser);
                })
                .subscribe((igMediaList) -> {
                    hideProgress();
                    // A success re-arms the single retry in validateFacebookToken.
                    retriedAfterTokenCheck = false;

                    nextMaxId = igMediaList.getNextMaxId();
                    shouldLoadMore = nextMaxId != null;

                    posts.addAll(igMediaList.getItems());
                    commentsPostsRecyclerAdapter.notifyDataSetChanged();
                }, (throwable) -> {
                    hideProgress();
                    showErrorDialog(R.string.comments_error_loading_posts, (dialog, which) -> dialog.dismiss());
                });
    }

    /**
     * Non-business accounts go straight to the auth prompt with no request. For a business account
     * the token status decides: valid shows the list, while invalid or a failed status request
     * shows the auth prompt.
     */
    private void validateFacebookToken(final InstagramUser instagramUser) {
        if (!instagramUser.isBusiness()) {
            showAuthenticateView(true);
            return;
        }

        ApiRouter.getFacebookTokenStatus(instagramUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FacebookTokenStatus>() {
                    @Override
                    public void call(FacebookTokenStatus facebookTokenStatus) {
                        if (facebookTokenStatus.isValid()) {
                            showAuthenticateView(false);

                            // A valid token means the failure was not an auth problem, so tab 0 is
                            // requested again with no search term, once until a request succeeds.
                            if (!retriedAfterTokenCheck) {
                                retriedAfterTokenCheck = true;
                                doSearch(0, null);
                            }
                        } else {
                            showAuthenticateView(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showAuthenticateView(true);
                    }
                });
    }

    /**
     * Example: tab 1 on the first page gives order=starred, ig set to the account id, limit=15 and
     * no next_max_id; a later page adds next_max_id with the stored cursor.
     */
    private HashMap<String, String> getGeneralSearchOptions(int tabIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", getOrderForTab(tabIndex));
        params.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        params.put("limit", loadLimit + "");

        if (nextMaxId != null && !nextMaxId.equals("")) {
            params.put("next_max_id", nextMaxId);
        }
        return params;
    }

    /**
     * Resetting the cursor to "" rather than null lets the next doSearch run and request the first
     * page; clearing the shared list empties the adapter right away.
     */
    private void resetLoadTracking() {
        nextMaxId = "";
        shouldLoadMore = false;
        posts.clear();
        commentsPostsRecyclerAdapter.notifyDataSetChanged();
    }


    private String getOrderForTab(int tabPosition) {
        if (tabPosition == TAB_ALL) {
            return OPTION_ALL;
        } else if (tabPosition == TAB_STARRED) {
            return OPTION_STARRED;
        } else {
            return OPTION_NEW;
        }
    }

    /**
     * A post beyond the plan limit opens the upgrade dialog instead of navigating. Otherwise the
     * post is passed as the "post" parcelable to the comments list destination.
     */
    private void launchPostCommentList(IgMedia post) {
        if (!validatePlan(post)) {
            showUpgradeDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("post", post);
        CommentsPostFragmentExtensions.navigateTo(this, R.id.action_goto_comments_list, bundle);
    }

    private void showUpgradeDialog() {
        getBaseActivity().presentUpgradeRequired(null, getString(R.string.comments_upgrade_dialog_message, currentPlan.getName(), currentPlan.getCommentLimit()),
                R.string.upgrade, R.string.cancel, "comments");
    }

    /**
     * Compares the post's position in the loaded list with the plan limit. Example: a limit of 5
     * allows indexes 0 to 4 and blocks index 5; a post not in the list gets -1 and passes.
     */
    private boolean validatePlan(IgMedia post) {
        if (hasUnlimitedComments) {
            return true;
        }

        return posts.indexOf(post) < currentPlan.getCommentLimit();
    }

    /**
     * Selecting a tab bolds it and reloads from the first page with the current search term;
     * reselecting the same tab does nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewUtils.boldTab(tabLayout, tab);

            resetLoadTracking();
            doSearch(tab.getPosition(), currentSearchTerm);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ViewUtils.unboldTab(tabLayout, tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Navigates up through the nav host's controller and reports the back press as handled;
     * without an attached activity it returns false so default handling applies.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() != null) {
            NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host);

            NavigationController.navigateUp(navController);

            return true;
        }

        return false;
    }
}
