/*
 * Shows the user's stories (Schedule objects) in a three-column grid with tabs, pull-to-refresh,
 * endless scrolling, long-press drag-and-drop and a multi-select control bar. The fragment is the
 * View half of an MVP pair: it creates the presenter in onCreate, forwards every click, tab
 * change, refresh and scroll to it, and the presenter calls back through the StoriesListMvp.View
 * methods to fill the adapter, show dialogs and toggle controls. The current tab index in
 * selectedTab is the shared state passed into each load, reload and resume call. A broadcast
 * receiver registered in onCreate and removed in onDestroy reports schedules moved into drafts by
 * another screen.
 */
package am.planogr.planogram.stories.list.view;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentStoriesGridBinding;
import am.planogr.planogram.drafts.DraftsActivity;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;
import am.planogr.planogram.listener.EndlessRecyclerViewScrollListener;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity;
import am.planogr.planogram.stats.properties.ViewStory;
import am.planogr.planogram.stats.properties.ViewStoryProperties;
import am.planogr.planogram.stories.list.StoriesListMvp;
import am.planogr.planogram.stories.list.adapter.StoriesListRecyclerAdapter;
import am.planogr.planogram.stories.list.presenter.StoriesListPresenter;
import am.planogr.planogram.stories.list.repository.StoriesListInteractor;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.talsalio.shared.data.AccountType;
import com.talsalio.stats.StatTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function3;

public class StoriesGridFragment extends BaseFragment<FragmentStoriesGridBinding> implements StoriesListMvp.View, OnBackPressedListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PREFERRED_TAB = "arg_preferred_tab";
    private static final String ARG_FROM_ADD_BUBBLE = "arg_from_add_bubble";
    /**
     * Distinct request codes let onActivityResult tell a detail-screen result from an
     * editor-upload result.
     */
    private static final int REQUEST_DETAIL = 234;
    private static final int REQUEST_UPLOAD = 432;

    SwipeRefreshLayout swipeRefreshLayout;
    GridButtonBar controlsLayout;
    TabLayout tabLayout;
    private StoriesListRecyclerAdapter recyclerAdapter;
    private GridLayoutManager mLayoutManager;
    RecyclerView storiesRecyclerView;
    FloatingActionButton addButton;
    View emptyStateLayout;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    private MenuItem selectButton;
    /**
     * Tab index passed to the presenter; it must stay 0 to 2, because getTabNameNonVisible indexes
     * a three-element array with it.
     */
    private int selectedTab;
    private boolean fromAddBubble;
    /**
     * The runnable is kept in a field so showAddButton(false) can cancel a show that was posted
     * but has not run yet.
     */
    private Handler addButtonShowHandler = new Handler();
    private Runnable addButtonShowRunnable = () -> addButton.show();

    private StoriesListMvp.Presenter presenter;
    /**
     * Boxed so that null can mean "no tab argument given"; setupActions then falls back to tab 2.
     */
    private Integer mPreferredTab;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, so the equalsIgnoreCase calls below never run
            // on null.
            if (intent.getAction() == null) {
                return;
            }
            // Post-schedule broadcasts are received but deliberately produce no snackbar or
            // refresh here.
            if (intent.getAction().equalsIgnoreCase("action_post_schedule")) {
                return;
            }

            // Only the two "moved" actions reach this point; the flag picks which plural message
            // to build.
            boolean isDraftCreated = intent.getAction().equalsIgnoreCase("moved_schedules_to_create_draft");
            ArrayList<Schedule> movedSchedules = intent.getParcelableArrayListExtra("schedules");
            Draft draft = intent.getParcelableExtra("draft");
            // The count selects the plural form and is also a format argument, e.g. 3 moved
            // schedules picks the "other" quantity and prints 3.
            int selectedCount = movedSchedules.size();

            // The presenter is told first so the grid reloads without the moved stories before the
            // message appears.
            presenter.onStoriesMoved();

            // Format arguments are in a different order for each resource: the draft name comes
            // first for a newly created draft and the count comes first for an existing draft.
            String text = isDraftCreated ? getResources().getQuantityString(R.plurals.moved_schedules_to_create_draft, selectedCount, draft.getName(), selectedCount) :
                    getResources().getQuantityString(R.plurals.moved_schedules_to_draft, selectedCount, selectedCount, draft.getName());

            // The snackbar is posted 500 ms later rather than shown immediately.
            new Handler().postDelayed(() -> {
                showSnackbar(text, Snackbar.LENGTH_SHORT);
            }, 500);
        }
    };

    /**
     * Values go into the arguments bundle so they survive the fragment being recreated by the
     * system.
     */
    public static StoriesGridFragment newInstance(int preferredTab, boolean fromAddBubble) {
        StoriesGridFragment fragment = new StoriesGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PREFERRED_TAB, preferredTab);
        args.putBoolean(ARG_FROM_ADD_BUBBLE, fromAddBubble);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStoriesGridBinding> getBindingInflater() {
        // BaseFragment uses this inflater to create the binding whose root view onCreateView hands
        // to initViews.
        return FragmentStoriesGridBinding::inflate;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before any view exists; every later callback and listener assumes
        // it is non-null.
        StoriesListInteractor storiesListModel = new StoriesListInteractor();
        presenter = new StoriesListPresenter(this, storiesListModel);
        // Without this call onCreateOptionsMenu would not run, and selectButton would stay null.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // The containsKey check keeps mPreferredTab null when the key is absent, since getInt
            // would otherwise return 0 and open the first tab.
            if (getArguments().containsKey(ARG_PREFERRED_TAB)) {
                mPreferredTab = getArguments().getInt(ARG_PREFERRED_TAB);
            }
            fromAddBubble = getArguments().getBoolean(ARG_FROM_ADD_BUBBLE, false);
        }

        IntentFilter movedSchedulesToDraftFilter = new IntentFilter("moved_schedules_to_draft");
        IntentFilter movedScheduleToCreateDraftFilter = new IntentFilter("moved_schedules_to_create_draft");
        IntentFilter postScheduleFilter = new IntentFilter("action_post_schedule");

        // One receiver is registered once per filter; the single unregisterReceiver call in
        // onDestroy removes it for all three actions.
        if (getActivity() != null) {
            getActivity().registerReceiver(broadcastReceiver, movedSchedulesToDraftFilter, Context.RECEIVER_NOT_EXPORTED);
            getActivity().registerReceiver(broadcastReceiver, movedScheduleToCreateDraftFilter, Context.RECEIVER_NOT_EXPORTED);
            getActivity().registerReceiver(broadcastReceiver, postScheduleFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Must run before onViewCreated, which dereferences each of these fields.
     */
    private void initViews(final View view) {
        swipeRefreshLayout = view.findViewById(R.id.layout_swipe_refresh);
        storiesRecyclerView = view.findViewById(R.id.stories_list_recycler);
        controlsLayout = view.findViewById(R.id.layout_controls);
        addButton = view.findViewById(R.id.fab);
        emptyStateLayout = view.findViewById(R.id.layout_empty_state);
        tabLayout = view.findViewById(R.id.tab_layout);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The super call inflates the binding and sets root, which initViews needs.
        super.onCreateView(inflater, container, savedInstanceState);
        initViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addButton.setOnClickListener(v -> {
            presenter.onAddClicked();
            GoogleAnalyticsManager.sendButtonClick("Stories:AddStories");
        });

        controlsLayout.setOnSwapClicked(() -> {
            // The selection is copied into a new list before it goes to the presenter, so the
            // presenter does not hold the adapter's own list.
            ArrayList<Schedule> tempArray = new ArrayList<>(getSelectedStories());
            presenter.onSwapClicked(tempArray);
        });
        controlsLayout.setOnMergeClicked(() -> {
            ArrayList<Schedule> tempArray = new ArrayList<>(getSelectedStories());
            presenter.onMergeClicked(tempArray);
        });
        controlsLayout.setOnMoveClicked(() -> {
            presenter.onMoveToDraftClicked();
            GoogleAnalyticsManager.sendButtonClick("Stories:MoveStoriesToDraft");
        });
        controlsLayout.setOnDeleteClicked(() -> {
            presenter.onDeleteClicked();
            GoogleAnalyticsManager.sendButtonClick("Stories:DeleteStories");
        });

        // Drags start only after a 250 ms long press, never from a plain move, and the dragged
        // card is drawn at 90% size.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setLongPressTimeout(250);
        recyclerViewDragDropManager.setDraggingItemScale(0.90f);
        ArrayList<Schedule> stories = new ArrayList<>();
        // The adapter starts empty and is filled later through appendStories; each tap is sent to
        // the presenter together with the item's new selection state.
        recyclerAdapter = new StoriesListRecyclerAdapter(getActivity(), stories, (story, isItemSelected) -> presenter.onStoryTapped(story, isItemSelected));
        // The drag manager needs its wrapped adapter installed on the RecyclerView; installing
        // recyclerAdapter directly would break dragging.
        RecyclerView.Adapter wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(recyclerAdapter);
        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
        mLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        storiesRecyclerView.setLayoutManager(mLayoutManager);
        storiesRecyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        storiesRecyclerView.setItemAnimator(animator);
        // Drag-and-drop is attached only for users allowed to edit schedules; otherwise the grid
        // cannot be reordered.
        if (AccountManager.getInstance().getPlanogramUser().canEditSchedule()) {
            recyclerViewDragDropManager.attachRecyclerView(storiesRecyclerView);
        }

        // setupActions must come first: it sets selectedTab from the preferred tab, and
        // setSelectedTab then sends the screen name and triggers the first load.
        setupActions(mPreferredTab);
        setSelectedTab(selectedTab);

        // The toolbar's left icon is the grid icon at startup; showBackButton can replace it with
        // an up arrow later.
        showCloseButton();
    }

    /**
     * Every tab switch stores the index, reports the screen name for that tab and asks the
     * presenter for that tab's stories.
     */
    private void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        GoogleAnalyticsManager.sendScreenName("PlanoGrid:" + getTabNameNonVisible(selectedTab));
        presenter.onViewRefresh(this.selectedTab);
    }

    /**
     * The names are for analytics only, e.g. index 1 is reported as "PlanoGrid:Scheduled".
     */
    private String getTabNameNonVisible(int index) {
        String[] tabTitles = new String[]{"Unscheduled", "Scheduled", "All"};
        return tabTitles[index];
    }

    private void setupActions(Integer preferredTab) {
        // With no tab argument the third tab, index 2 ("All"), is shown.
        preferredTab = preferredTab == null ? 2 : preferredTab;
        TabLayout.Tab preferredTabView = tabLayout.getTabAt(preferredTab);
        // The tab is selected before the listener below is added, so this selection does not fire
        // onTabSelected and does not cause a second load.
        if (preferredTabView != null && !preferredTabView.isSelected()) {
            preferredTabView.select();
            ViewUtils.boldTab(tabLayout, preferredTabView);
        }
        selectedTab = preferredTab;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setSelectedTab(tab.getPosition());
                ViewUtils.boldTab(tabLayout, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewUtils.unboldTab(tabLayout, tab);
            }

            // Tapping the tab that is already selected does nothing; swipe-to-refresh is the way
            // to reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden straight away instead of staying up while the reload runs.
            swipeRefreshLayout.setRefreshing(false);
            presenter.onViewRefresh(selectedTab);
        });

        // The page and item counts given by the listener are ignored; the presenter is only told
        // which tab needs more items.
        storiesRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.onInfiniteScroll(selectedTab);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.stories_title);
        // The presenter is notified with the current tab each time the fragment comes back to the
        // foreground.
        presenter.onViewResumed(selectedTab);
    }

    @Override
    public void onPause() {
        // A drag still in progress is cancelled before the fragment pauses.
        recyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Errors from unregistering, e.g. if no activity was present in onCreate so nothing was
        // registered, are swallowed so destruction always reaches super.onDestroy.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex) {
            //ignore
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_stories_list, menu);
        // Stored for showSelectButton, which checks it for null because the presenter may call it
        // before the menu exists.
        selectButton = menu.findItem(R.id.item_select);
        presenter.onMenuReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's left button and the back key both call onLeftToolbarButtonClicked, so the
        // presenter decides whether it leaves select mode or closes the screen.
        if (item.getItemId() == android.R.id.home) {
            presenter.onLeftToolbarButtonClicked();
            return true;
        }
        if (item.getItemId() == R.id.item_select) {
            presenter.onSelectClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void appendStories(@NonNull List<Schedule> stories) {
        recyclerAdapter.appendStories(stories);
    }

    @Override
    public void notifyStoryRemovalSuccessful() {
        recyclerAdapter.notifyStoryDeletionSuccessful();
    }

    @Override
    public void notifySwapSuccessful() {
        //not used by list view
    }

    @Override
    public void onStoryUpdated(@NonNull Schedule schedule) {
        // The updated schedule itself is not used; the whole current tab is reloaded instead.
        presenter.onViewRefresh(selectedTab);
    }

    @Override
    public void onStoryDeleted(@NonNull Schedule schedule) {
        recyclerAdapter.onStoryDeleted(schedule);
    }

    @Override
    public void onStoryPosted(@NonNull Schedule schedule) {
        presenter.onStoryPosted(schedule);
    }

    @Override
    public void resetStoriesList() {
        recyclerAdapter.reset();
    }

    @Override
    public void goToStoryDetail(@NonNull Schedule story) {
        trackStoryView();
        // The final argument is passed as true; the result comes back under REQUEST_DETAIL.
        Intent intent = AgnosticScheduleDetailActivity.newIntent(getActivity(), story, true);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void goToStoryPost(@NonNull Schedule story) {
        //not used by list view
    }

    @Override
    public void goToStoryUpload() {
        //Select the unscheduled tab
        TabLayout.Tab unscheduledTab = tabLayout.getTabAt(0);
        if (unscheduledTab != null) {
            unscheduledTab.select();
            ViewUtils.boldTab(tabLayout, unscheduledTab);
        }
        selectedTab = 0;
        // The editor result is handled in onActivityResult under REQUEST_UPLOAD, which reloads the
        // current tab.
        startActivityForResult(AgnosticEditorActivity.newIntent(AccountType.instagram, getActivity(), 1), REQUEST_UPLOAD);
    }

    @Override
    public void goToDraftSelector(ArrayList<Schedule> schedules) {
        // Started without a result code; the outcome arrives as one of the "moved" broadcasts
        // caught by broadcastReceiver.
        startActivity(DraftsActivity.newIntent(getActivity(), 1, schedules, true));
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showServerDownDialog(String title, String message) {
        showErrorDialog(title, message, null);
    }

    @Override
    public void toggleSelectState(boolean isInSelectMode) {
        // The adapter is created in onViewCreated, so presenter calls made earlier are dropped.
        if (recyclerAdapter != null) {
            recyclerAdapter.setInSelectMode(isInSelectMode);
        }
    }

    @Override
    public void clearSelectedSchedules() {
        if (recyclerAdapter != null) {
            recyclerAdapter.clearSelectedSchedules();
        }
    }

    @Override
    public void showBackButton() {
        // instanceof is false for a null activity, so a detached fragment is handled too.
        if (getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).showUpArrow();
        }
    }

    @Override
    public void showCloseButton() {
        if (getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).setToolbarLeftIcon(R.drawable.ic_grid_selected_24dp);
        }
    }

    @Override
    public void showControlsLayout(boolean show) {
        ViewUtils.setVisible(show, controlsLayout);
    }

    @Override
    public void showSelectButton(boolean isVisible) {
        if (selectButton != null) {
            selectButton.setVisible(isVisible);
        }
    }

    @Override
    public void showAddButton(boolean isVisible) {
        if (isVisible) {
            // Showing is delayed by 300 ms; a hide before then cancels the pending show, so a
            // quick show-then-hide leaves the button hidden.
            addButtonShowHandler.postDelayed(addButtonShowRunnable, 300);
        } else {
            addButtonShowHandler.removeCallbacks(addButtonShowRunnable);
            addButton.hide();
        }
    }

    @Override
    public void hideKeyboard() {
        //not used by list view
    }

    @Override
    public void showEmptyState(boolean show) {
        ViewUtils.setVisible(show, emptyStateLayout);
    }

    @Override
    public void setSwapButtonEnabled(boolean isEnabled) {
        controlsLayout.setSwapEnabled(isEnabled);
    }

    @Override
    public void setMergeButtonEnabled(boolean isEnabled) {
        controlsLayout.setMergeEnabled(isEnabled);
    }

    @Override
    public void setMoveButtonEnabled(boolean isEnabled) {
        controlsLayout.setMoveEnabled(isEnabled);
    }

    @Override
    public void setDeleteButtonEnabled(boolean isEnabled) {
        controlsLayout.setDeleteEnabled(isEnabled);
    }

    @Override
    public void setMergeHintStringRes(@StringRes int res) {
        controlsLayout.setMergeDisabledMessage(res);
    }

    @Override
    public void reload() {
        presenter.onViewRefresh(selectedTab);
    }

    @Override
    public ArrayList<Schedule> getSelectedStories() {
        return recyclerAdapter.getSelectedStories();
    }

    @Override
    public void swap(final Schedule first, final Schedule second) {
        // The swap is applied to the grid at once; it is saved only when the snackbar is dismissed
        // without Undo.
        recyclerAdapter.swap(first, second);
        final Snackbar snackbar = Snackbar.make(root, R.string.swap_snack_message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.undo, v -> {
            // Undo swaps the pair back in the adapter; because the action was used, the dismissal
            // below does not save anything.
            recyclerAdapter.swap(second, first);
        });
        snackbar.setAnchorView(addButton);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Undo was not pressed, so persist the swap
                if (event != DISMISS_EVENT_ACTION) {
                    List<Schedule> swappedSchedules = new ArrayList<>();
                    swappedSchedules.add(first);
                    swappedSchedules.add(second);
                    presenter.onSwapSnackDismissed(swappedSchedules);
                }
            }
        });
        snackbar.show();
    }

    @Override
    public void onSwapError(@NonNull Schedule firstSchedule, @NonNull Schedule secondSchedule) {
        // Swapping the same pair again reverses the optimistic swap, because a swap is its own
        // inverse.
        recyclerAdapter.swap(firstSchedule, secondSchedule);
        final Snackbar snackbarError = Snackbar.make(root, R.string.failed_swap_snack_message, Snackbar.LENGTH_SHORT);
        snackbarError.setAction(R.string.retry, v -> {
            // Retry calls swap again, which re-applies the swap and shows a fresh Undo snackbar
            // before anything is saved.
            swap(firstSchedule, secondSchedule);
        });
        snackbarError.setAnchorView(addButton);
        snackbarError.show();
    }

    @Override
    public void showProgress(@StringRes int messageId) {
        showBlockingProgressDialog(messageId);
    }

    @Override
    public void showError(int errorType, @StringRes int errorMessage) {
        // The error type is returned with the OK click, so the presenter can tell which failure
        // was acknowledged.
        showErrorDialog(errorMessage, (dialog, which) -> presenter.onErrorOkSelected(errorType));
    }

    @Override
    public void showMessage(int messageType, @StringRes int title, @StringRes int message, @StringRes int negativeMessage) {
        // Both overloads send messageType back with the button that was clicked; this one passes
        // no explicit positive label.
        showMessageDialog(title, message, (dialog, which) -> presenter.onMessagePositiveSelected(messageType), negativeMessage, (dialog, which) -> presenter.onMessageNegativeSelected(messageType));
    }

    @Override
    public void showMessage(int messageType, @StringRes int title, @StringRes int message, @StringRes int positiveMessage, @StringRes int negativeMessage) {
        showMessageDialog(title, message, positiveMessage, (dialog, which) -> presenter.onMessagePositiveSelected(messageType), negativeMessage, (dialog, which) -> presenter.onMessageNegativeSelected(messageType));
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed here; whether the activity closes is decided by the presenter
        // through close().
        presenter.onLeftToolbarButtonClicked();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_UPLOAD) {
            presenter.onViewRefresh(selectedTab);
        } else if (requestCode == REQUEST_DETAIL) {
            // The returned schedule is passed on, but onStoryUpdated ignores it and reloads the
            // current tab.
            Schedule s = data.getParcelableExtra("schedule_state");
            onStoryUpdated(s);
        }
    }

    private void trackStoryView() {
        // The shared ViewStory instance is changed before every track call, so each event carries
        // these same properties.
        ViewStory viewStory = ViewStory.INSTANCE;
        viewStory.setProvided(true);
        viewStory.setProperties(new ViewStoryProperties(null, true));
        StatTracker.track("View | Story", Collections.singletonList(viewStory));
    }
}
