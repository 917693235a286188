/*
 * Shows Instagram analytics for the active account, either as summary statistics or as a list of
 * top posts, over a week, month, year or custom date range chosen with tabs. On each resume the
 * account is reloaded and `updateView` checks the token and account type: it shows a blocking
 * view, or the real content plus a first weekly load. Tab selection goes through `validatePlan`,
 * which derives the plan's history limits and may show an upgrade dialog instead. `doSearch` then
 * routes to a statistics or top-posts request. `lastSelectedTab` changes only when a request
 * succeeds, so cancels, errors and pauses can put the tab strip back on the last tab whose data is
 * on screen.
 */
package am.planogr.planogram.analyze.instagram.old.view;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Plan;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.Statistics;
import am.planogr.corelib.model.StatisticsPeriod;
import am.planogr.corelib.model.TopPosts;
import am.planogr.planogram.R;
import am.planogr.planogram.accounts.model.TokenState;
import am.planogr.planogram.activityresult.auth.instagram.FromFeature;
import am.planogr.planogram.analyze.AgnosticAnalyzeFragment;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionSheet;
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType;
import am.planogr.planogram.authentication.tokens.TokenValidation;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;
import am.planogr.planogram.databinding.FragmentAnalyzeAgnosticBinding;
import am.planogr.planogram.databinding.FragmentAnalyzeBinding;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.InstagramAnalyzeExtensions;
import am.planogr.planogram.view.DateRangePickerFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsalio.ui.ViewExtensions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function3;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that loads and renders the analytics screen and returns to the last loaded tab whenever
 * a pick is refused, cancelled or fails; it also handles the back button by finishing its
 * activity.
 */
public class InstagramAnalyzeFragment extends AgnosticAnalyzeFragment<FragmentAnalyzeAgnosticBinding>
        implements OnBackPressedListener {
    private static final String TAG = "InstagramAnalyzeFragment";

    /**
     * The tab constants are compared with `TabLayout.Tab.getPosition()`, so their values must
     * match the order of tabs in the layout.
     */
    private static final int TAB_WEEK = 0;
    private static final int TAB_MONTH = 1;
    private static final int TAB_YEAR = 2;
    /**
     * The custom range tab sends explicit start and end dates instead of a period name.
     */
    private static final int TAB_DATE = 3;
    protected ComposeView linkFbView;

    private static final String DATE_PICKER_TAG = "DatePicker";
    private static final String TOP_POST_DETAIL_TAG = "TopPostDetail";
    private ConstraintLayout content;
    private FrameLayout analyzeContent;
    private ShimmerFrameLayout shimmerContent;
    ViewGroup containerContent;

    TabLayout tabLayout;
    View topPostsLayout;
    View statisticsLayout;
    TextView noDataText;
    TextView followersText;
    TextView followingText;
    TextView likesText;
    TextView commentsText;
    TextView lastDateText;
    TextView previousDateText;
    TextView lastPostsText;
    TextView lastLikesText;
    TextView lastCommentsText;
    TextView lastLikesPerPostText;
    TextView lastCommentsPerPostText;
    TextView lastFollowersText;
    TextView previousPostsText;
    TextView previousLikesText;
    TextView previousCommentsText;
    TextView previousLikesPerPostText;
    TextView previousCommentsPerPostText;
    TextView previousFollowersText;
    RecyclerView topPostsRecycler;
    AuthenticationNeededView blockingAuthNeededView;
    AuthConversionView blockingAuthConversionView;

    /**
     * Created in `onCreateView` with no posts; `setupTopPosts` refills it after each successful
     * top-posts request.
     */
    private AnalyzeTopPostsRecyclerAdapter topPostsRecyclerAdapter;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static InstagramAnalyzeFragment newInstance() {
        InstagramAnalyzeFragment fragment = new InstagramAnalyzeFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Formats dates for the request parameters, as a four-digit year, month and day joined by
     * hyphens; the English locale keeps digits and month names independent of the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Formats the earliest available date in the upgrade dialog message.
     */
    private SimpleDateFormat dialogDateformat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
    /**
     * Set only by the date picker callback and sent only when the custom date tab is requested.
     */
    private Date startDate;
    private Date endDate;

    /**
     * The analytics fields are filled by `validatePlan` from the plan's analytics day count; a
     * null count means there is no history limit.
     */
    private boolean hasUnlimitedAnalytics = false;
    private Integer analyticsDays;
    private int analyticsMonths;
    private int analyticsYears;
    private Plan plan;
    /**
     * Tab whose data was last loaded successfully; `selectLastTab` returns to it after a cancelled
     * picker, a failed request or a refused upgrade.
     */
    private int lastSelectedTab = TAB_WEEK;
    /**
     * Chooses between the top-posts view and the statistics view in `doSearch` and in the options
     * menu.
     */
    private boolean isShowingTopPosts = false;
    /**
     * Keeps the first weekly load from being repeated on every later resume after the account has
     * passed the checks in `updateView`.
     */
    private boolean wasAuthenticated = false;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentAnalyzeBinding> getAnalyzeBindingInflater() {
        return FragmentAnalyzeBinding::inflate;
    }

    /**
     * All views are looked up once here and stored in fields; the methods below assume
     * `onCreateView` has run before they touch them.
     */
    private void initViews(View fragmentView) {
        containerContent = fragmentView.findViewById(R.id.container_content);
        blockingAuthConversionView = fragmentView.findViewById(R.id.auth_conversion_view);
        linkFbView = fragmentView.findViewById(R.id.link_fb_view);
        blockingAuthNeededView = fragmentView.findViewById(R.id.broken_token_view);

        tabLayout = fragmentView.findViewById(R.id.tab_layout);
        statisticsLayout = fragmentView.findViewById(R.id.statistics_layout);
        followersText = fragmentView.findViewById(R.id.text_followers);
        followingText = fragmentView.findViewById(R.id.text_following);
        likesText = fragmentView.findViewById(R.id.text_likes);
        commentsText = fragmentView.findViewById(R.id.text_comments);
        lastDateText = fragmentView.findViewById(R.id.text_last_date);
        previousDateText = fragmentView.findViewById(R.id.text_previous_date);
        lastPostsText = fragmentView.findViewById(R.id.text_last_val_posts);
        lastLikesText = fragmentView.findViewById(R.id.text_last_val_likes);
        lastCommentsText = fragmentView.findViewById(R.id.text_last_val_comments);
        lastLikesPerPostText = fragmentView.findViewById(R.id.text_last_val_likes_per_post);
        lastCommentsPerPostText = fragmentView.findViewById(R.id.text_last_val_comments_per_post);
        lastFollowersText = fragmentView.findViewById(R.id.text_last_val_followers);
        previousPostsText = fragmentView.findViewById(R.id.text_previous_val_posts);
        previousLikesText = fragmentView.findViewById(R.id.text_previous_val_likes);
        previousCommentsText = fragmentView.findViewById(R.id.text_previous_val_comments);
        previousLikesPerPostText = fragmentView.findViewById(R.id.text_previous_val_likes_per_post);
        previousCommentsPerPostText = fragmentView.findViewById(R.id.text_previous_val_comments_per_post);
        previousFollowersText = fragmentView.findViewById(R.id.text_previous_val_followers);
        topPostsLayout = fragmentView.findViewById(R.id.layout_top_posts);
        noDataText = fragmentView.findViewById(R.id.text_no_data);
        topPostsRecycler = fragmentView.findViewById(R.id.top_posts_recycler);
        content = fragmentView.findViewById(R.id.main_content);
        analyzeContent = fragmentView.findViewById(R.id.analyze_content);
        shimmerContent = fragmentView.findViewById(R.id.shimmer_content);
    }

    /**
     * Wires the tab listener, the top-posts list and the blocking auth views after the base class
     * has created the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        initViews(root);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // The adapter starts with no posts, and tapping a post opens its detail dialog through
        // `launchTopPostDetailDialog`.
        topPostsRecyclerAdapter = new AnalyzeTopPostsRecyclerAdapter(getActivity(), null, this::launchTopPostDetailDialog);

        topPostsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        topPostsRecycler.setAdapter(topPostsRecyclerAdapter);

        // Only the first tab gets the font here; `onTabSelected` and `onTabUnselected` bold and
        // unbold tabs as the selection moves.
        ViewUtils.setTabTypeface(tabLayout, tabLayout.getTabAt(0), FontHelper.getInstance().franklinGothicMedium());
        blockingAuthNeededView.setFeatureRequesting(FromFeature.Analyze.INSTANCE);
        blockingAuthConversionView.render(AuthConversionType.Analyze.INSTANCE);
        blockingAuthConversionView.setOnLearnMoreClickListener(() -> {
            AuthConversionSheet bottomSheetDialog = new AuthConversionSheet(AuthConversionType.Analyze.INSTANCE, true);
            bottomSheetDialog.show(getChildFragmentManager(), bottomSheetDialog.getTag());
        });
        IgAnalyzeFragmentExtensionsKt.initLinkFbView(this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InstagramAnalyzeExtensions.handleBackPresses(this);
    }

    /**
     * Hides the analytics content behind the reconnect view and refreshes the menu, so that
     * `onPrepareOptionsMenu` hides both toggle items while the content is invisible.
     */
    private void showBrokenToken() {
        ViewUtils.setVisible(false, containerContent);
        ViewUtils.setVisible(true, blockingAuthNeededView);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * With `show` true the link-account view replaces the content; with false the content is shown
     * and both blocking views are hidden. The menu is refreshed either way, because its items
     * depend on whether the content is visible.
     */
    private void showUpgradeToBusiness(boolean show) {
        hideProgress();
        ViewUtils.setVisible(!show, containerContent);
        ViewUtils.setVisible(false, blockingAuthNeededView);
        ViewUtils.setVisible(show, linkFbView);

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        GoogleAnalyticsManager.sendScreenName("Analyze");
    }

    /**
     * Reloads user info on every resume while a blocking dialog is up; the progress is hidden on
     * success and on failure, and only success goes on to `updateView`.
     */
    @Override
    public void onResume() {
        super.onResume();

        showBlockingProgressDialog(R.string.updating);
        AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
            @Override
            public void onUserReload(SocialAccount socialAccount, boolean userChanged) {
                updateView();
                hideProgress();
            }

            @Override
            public void onFailure(Failure failure) {
                hideProgress();
            }
        });
    }

    /**
     * Picks what to show from the token state and the account type. The order of checks matters:
     * an invalid Facebook token shows the reconnect view first. A personal account while server
     * settings use the Instagram Graph, or an account that is not verified, shows the link view.
     * Any other account shows the content, and the first time this happens a weekly search runs.
     * The cast assumes the active account is an `InstagramUser`.
     */
    private void updateView() {
        SocialAccount account = AccountManager.getInstance().getActiveAccount();
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        if (account != null) {
            InstagramUser user = (InstagramUser) account;
            TokenValidation.checkToken(this, user, tokenState -> {
                if (tokenState instanceof TokenState.FacebookTokenInvalid) {
                    showBrokenToken();
                } else if (user.isPersonal() && settings.isUsingInstagramGraph()) {
                    showUpgradeToBusiness(true);
                } else if (!user.isVerifiedAccount()) {
                    showUpgradeToBusiness(true);
                } else {
                    showUpgradeToBusiness(false);
                    if (!wasAuthenticated) {
                        wasAuthenticated = true;
                        doSearch(TAB_WEEK);
                    }
                }
            });
        }
    }

    /**
     * A date picker left open would outlive the pause, so it is dismissed and the tabs are moved
     * back to the last loaded tab, so the date tab is not left selected with no range loaded.
     */
    @Override
    public void onPause() {
        super.onPause();
        DateRangePickerFragment dateFragment = (DateRangePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DATE_PICKER_TAG);
        if (dateFragment != null) {
            dateFragment.dismiss();
            selectLastTab();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_analyze, menu);
    }

    /**
     * The two items swap the view, so only the one leading to the other mode is shown. Both are
     * hidden while the content container is invisible, for example behind the reconnect or link
     * views.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.item_stats).setVisible(isShowingTopPosts && containerContent.getVisibility() == View.VISIBLE);
        menu.findItem(R.id.item_top_posts).setVisible(!isShowingTopPosts && containerContent.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Either toggle item flips the mode and reloads the same tab, so the period stays fixed
        // and only the kind of data changes.
        if (item.getItemId() == R.id.item_top_posts || item.getItemId() == R.id.item_stats) {
            isShowingTopPosts = !isShowingTopPosts;
            doSearch(lastSelectedTab);

            getActivity().invalidateOptionsMenu();

            return true;
        } else if (item.getItemId() == android.R.id.home) {
            startActivity(StoriesActivity.newIntent(getActivity(), null));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the earliest selectable date from the plan limits, choosing the coarsest unit
     * available. For example, 400 analytics days gives 1 year, so the minimum is one year back. 90
     * days gives 0 years and 3 months, so the minimum is three calendar months back rather than 90
     * days. 20 days gives 0 months, so the minimum is 20 days back. With unlimited analytics the
     * minimum stays null.
     */
    private void showDatePicker() {
        Date endDate = Calendar.getInstance().getTime();
        Date minDate = null;
        if (!hasUnlimitedAnalytics) {
            Calendar c = Calendar.getInstance();
            if (analyticsYears > 0) {
                c.add(Calendar.YEAR, -analyticsYears);
            } else if (analyticsMonths > 0) {
                c.add(Calendar.MONTH, -analyticsMonths);
            } else {
                c.add(Calendar.DAY_OF_MONTH, -analyticsDays);
            }

            minDate = c.getTime();
        }

        DateRangePickerFragment dialog = DateRangePickerFragment.newInstance(minDate, endDate, new DateRangePickerFragment.DateRangePickerListener() {
            @Override
            public void onDateRangeSelected(Date startDate, Date endDate) {
                InstagramAnalyzeFragment.this.startDate = startDate;
                InstagramAnalyzeFragment.this.endDate = endDate;
                // The range is stored in the fields before `doSearch`, because `getSearchOptions`
                // reads it from there.
                doSearch(TAB_DATE);
            }

            @Override
            public void onCancel() {
                // If a custom range is already loaded, the date tab stays selected; otherwise the
                // tabs go back to the previously loaded tab.
                if (lastSelectedTab != TAB_DATE) {
                    selectLastTab();
                }
            }
        });

        dialog.show(getActivity().getSupportFragmentManager(), DATE_PICKER_TAG);
    }

    /**
     * Selecting the tab fires `onTabSelected`, but it returns early because that tab equals
     * `lastSelectedTab`, so no reload happens.
     */
    private void selectLastTab() {
        if (tabLayout == null) return;

        TabLayout.Tab lastTab = tabLayout.getTabAt(lastSelectedTab);
        if (lastTab != null) {
            lastTab.select();
        }
    }

    /**
     * Switches the visible section before the request starts and hides the no-data text, which
     * only `setupTopPosts` shows again for an empty result.
     */
    private void doSearch(int tabIndex) {
        topPostsLayout.setVisibility(isShowingTopPosts ? View.VISIBLE : View.GONE);
        noDataText.setVisibility(View.GONE);
        statisticsLayout.setVisibility(isShowingTopPosts ? View.GONE : View.VISIBLE);

        if (isShowingTopPosts) {
            doTopPostsSearch(tabIndex);
        } else {
            doStatisticSearch(tabIndex);
        }
    }

    /**
     * Statistics use the shimmer placeholder rather than a blocking dialog. The request runs on
     * the IO scheduler and its result is handled on the main thread. The tab is recorded as loaded
     * only on success; on error, closing the dialog reselects the previous tab.
     */
    private void doStatisticSearch(final int tabIndex) {
        HashMap<String, String> options = getSearchOptions(tabIndex);
        if (options.isEmpty()) return;

        shimmerEffect(true);

        RestManager.api().getStatistics(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statistics -> {
                    lastSelectedTab = tabIndex;
                    hideProgress();
                    setupStatistics(statistics);
                }, e -> {
                    hideProgress();
                    showErrorDialog(R.string.analyze_error_stats, (dialog, which) -> {
                        dialog.dismiss();
                        selectLastTab();
                    });
                });
    }

    /**
     * While loading, every tab is disabled so a second request cannot be started, and the two
     * cross-fade calls pass the shimmer and content views in opposite order for loading and
     * loaded. It returns quietly if the views are not bound yet.
     */
    private void shimmerEffect(boolean requiresEffect) {
        if (shimmerContent == null || analyzeContent == null) return;
        if (tabLayout == null) return;

        for (int i=0; i<tabLayout.getTabCount(); i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).view.setEnabled(!requiresEffect);
        }

        if (requiresEffect) ViewExtensions.crossFade(shimmerContent, analyzeContent);
        else ViewExtensions.crossFade(analyzeContent, shimmerContent);
    }

    /**
     * Every path that hides progress also ends the shimmer and re-enables the tabs, including the
     * user reload in `onResume`.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        shimmerEffect(false);
    }

    /**
     * Like `doStatisticSearch`, but it blocks the screen with a progress dialog instead of the
     * shimmer and reports errors with a top-posts message.
     */
    private void doTopPostsSearch(final int tabIndex) {
        HashMap<String, String> options = getSearchOptions(tabIndex);
        if (options.isEmpty()) return;

        showBlockingProgressDialog(R.string.analyze_loading_top);

        RestManager.api().getTopPosts(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topPosts -> {
                    lastSelectedTab = tabIndex;
                    hideProgress();
                    setupTopPosts(topPosts);
                }, e -> {
                    hideProgress();
                    showErrorDialog(R.string.analyze_error_top, (dialog, which) -> {
                        dialog.dismiss();
                        selectLastTab();
                    });
                });
    }

    /**
     * Likes and comments, overall and for the last period, may be null, and their views are then
     * hidden; followers, following, dates, post counts and follower change are set without a
     * check. The previous period values are set as they come.
     */
    private void setupStatistics(Statistics statistics) {
        followersText.setText(statistics.getFollowers());
        followingText.setText(statistics.getFollowing());

        if (statistics.getLikes() != null) {
            likesText.setVisibility(View.VISIBLE);
            likesText.setText(statistics.getLikes());
        } else {
            likesText.setVisibility(View.GONE);
        }

        if (statistics.getComments() != null) {
            commentsText.setVisibility(View.VISIBLE);
            commentsText.setText(statistics.getComments());
        } else {
            commentsText.setVisibility(View.GONE);
        }

        StatisticsPeriod lastPeriod = statistics.getLastPeriod();
        lastDateText.setText(lastPeriod.getDate());
        lastPostsText.setText(lastPeriod.getPosts());
        if (lastPeriod.getLikes() != null) {
            lastLikesText.setVisibility(View.VISIBLE);
            lastLikesText.setText(lastPeriod.getLikes());
        } else {
            lastLikesText.setVisibility(View.GONE);
        }
        if (lastPeriod.getComments() != null) {
            lastCommentsText.setVisibility(View.VISIBLE);
            lastCommentsText.setText(lastPeriod.getComments());
        } else {
            lastCommentsText.setVisibility(View.GONE);
        }
        if (lastPeriod.getLikesPerPost() != null) {
            lastLikesPerPostText.setVisibility(View.VISIBLE);
            lastLikesPerPostText.setText(lastPeriod.getLikesPerPost());
        } else {
            lastLikesPerPostText.setVisibility(View.GONE);
        }
        if (lastPeriod.getCommentsPerPost() != null) {
            lastCommentsPerPostText.setVisibility(View.VISIBLE);
            lastCommentsPerPostText.setText(lastPeriod.getCommentsPerPost());
        } else {
            lastCommentsPerPostText.setVisibility(View.GONE);
        }
        lastFollowersText.setText(lastPeriod.getFollowerGainLoss());

        StatisticsPeriod previousPeriod = statistics.getPreviousPeriod();
        previousDateText.setText(previousPeriod.getDate());
        previousPostsText.setText(previousPeriod.getPosts());
        previousLikesText.setText(previousPeriod.getLikes());
        previousCommentsText.setText(previousPeriod.getComments());
        previousLikesPerPostText.setText(previousPeriod.getLikesPerPost());
        previousCommentsPerPostText.setText(previousPeriod.getCommentsPerPost());
        previousFollowersText.setText(previousPeriod.getFollowerGainLoss());
    }

    /**
     * The adapter is cleared first so posts from the previous period do not remain; the no-data
     * text is shown only when the new result leaves it empty.
     */
    private void setupTopPosts(TopPosts topPosts) {
        topPostsRecyclerAdapter.clear();
        topPostsRecyclerAdapter.setTopPosts(topPosts);

        if (topPostsRecyclerAdapter.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The custom date tab and any unknown index map to an empty string, so `getSearchOptions`
     * sends no period parameter for them.
     */
    private String getPeriodForTab(int tabIndex) {
        return tabIndex == TAB_WEEK ? "week" :
                tabIndex == TAB_MONTH ? "month" :
                        tabIndex == TAB_YEAR ? "year" : "";
    }

    /**
     * Get a map of options from the specified parameters
     * @param tabIndex The index to get the options of
     * @return A map containing the values to be passed to the request
     */
    private HashMap<String, String> getSearchOptions(int tabIndex) {
        String period = getPeriodForTab(tabIndex);

        HashMap<String, String> options = new HashMap<>();
        // Dates are sent only for the custom date tab and only once a range has been picked; the
        // other tabs send only a period name.
        if (startDate != null && endDate != null && tabIndex == TAB_DATE) {
            options.put("startDate", dateFormat.format(startDate));
            options.put("endDate", dateFormat.format(endDate));
        }
        if (!TextUtils.isEmpty(period)) options.put("period", period);

        // Every request carries the Instagram account id, so the map always has this key.
        options.put("ig", AccountManager.getInstance().getInstagramUser().getId());

        return options;
    }

    /**
     * Recomputes the limits from the current plan each call and returns whether the tab's period
     * fits them. Each tab needs twice its own span, presumably to compare it with the previous
     * one: the week tab needs 14 days; the month tab needs 2 months (60 days under a year, or any
     * count of a year or more, since that gives 12); the year tab needs 365 days. The custom date
     * tab always passes and is limited in the picker instead.
     */
    private boolean validatePlan(int tab) {
        Plan plan = AccountManager.getInstance().getPlanogramUser().getPlan();
        this.plan = plan;
        analyticsDays = plan.getAnalyticsDays();
        if (analyticsDays == null) {
            hasUnlimitedAnalytics = true;
        } else {
            // Integer division truncates, so 364 days gives 0 years and then 364 / 30 = 12 months,
            // while 730 days gives 2 years and 24 months.
            analyticsYears = analyticsDays / 365;
            if (analyticsYears > 0) {
                analyticsMonths = analyticsYears * 12;
            } else {
                analyticsMonths = analyticsDays / 30;
            }
        }

        if (hasUnlimitedAnalytics) return true;

        switch (tab) {
            case TAB_WEEK:
                return analyticsDays >= 14;
            case TAB_MONTH:
                return analyticsMonths >= 2;
            case TAB_YEAR:
                return analyticsYears >= 1;
        }

        return true;
    }

    /**
     * The message names the plan and the earliest date the plan allows, today minus
     * `analyticsDays`. It is reached only after `validatePlan` refused a tab, so the day count is
     * set. The dialog action returns the tabs to the last loaded one.
     */
    private void showUpgradeDialog() {
        Calendar availableFrom = Calendar.getInstance();
        availableFrom.add(Calendar.DAY_OF_MONTH, -analyticsDays);
        getBaseActivity().presentUpgradeRequired(null, getString(R.string.analyze_upgrade_dialog_message, plan.getName(),
                dialogDateformat.format(availableFrom.getTime())), R.string.upgrade, R.string.cancel, (dialog, which) -> {
            selectLastTab();
        }, "ig analyze");
    }

    /**
     * Shown in the child fragment manager, so the dialog belongs to this fragment rather than to
     * the activity.
     */
    private void launchTopPostDetailDialog(IgMedia post) {
        InstagramMediaDetailDialogFragment mediaDialog = InstagramMediaDetailDialogFragment.newInstance(post, false, null);
        mediaDialog.show(getChildFragmentManager(), TOP_POST_DETAIL_TAG);
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    /**
     * Tab clicks drive loading. Reselecting the loaded tab does nothing, and that early return
     * also keeps `selectLastTab` from reloading. A tab the plan does not allow shows the upgrade
     * dialog. The date tab opens the picker and loads only once a range is chosen; other tabs load
     * at once.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ViewUtils.boldTab(tabLayout, tab);
            int tabIndex = tab.getPosition();
            if (tabIndex == lastSelectedTab) return;

            if (!validatePlan(tabIndex)) {
                showUpgradeDialog();
                return;
            }

            if (tabIndex == TAB_DATE) showDatePicker();
            else doSearch(tabIndex);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            ViewUtils.unboldTab(tabLayout, tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the date tab reopens the picker, which is the only way to change an
            // already loaded custom range.
            if (tab.getPosition() == TAB_DATE) {
                showDatePicker();
            }
        }
    };

    @Override
    public boolean usingAgnostic() {
        return false;
    }
}
