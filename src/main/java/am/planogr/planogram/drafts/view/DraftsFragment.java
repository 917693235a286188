/*
 * Shows drafts in a two-column grid and passes user actions (tab change, add, select, move,
 * delete, refresh, back) to a presenter, which calls back through the view methods to update the
 * list, toggle controls, open dialogs and report moves. onCreate reads the mode, the selected
 * schedules and the draft to exclude from the arguments Bundle and builds the presenter, so
 * instances must come from newInstance. Views are looked up in onCreateView and wired in
 * onViewCreated before presenter.onViewAdded runs. The fragment and the adapter share one drafts
 * list. Completed moves leave the screen as broadcasts limited to this app's package.
 */
package am.planogr.planogram.drafts.view;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentDraftsBinding;
import am.planogr.planogram.dialog.TextInputDialog;
import am.planogr.planogram.drafts.DraftsMvp;
import am.planogr.planogram.drafts.DraftsStrings;
import am.planogr.planogram.drafts.adapter.DraftsRecyclerAdapter;
import am.planogr.planogram.drafts.detail.view.DraftDetailFragment;
import am.planogr.planogram.drafts.interactor.DraftsInteractor;
import am.planogr.planogram.drafts.presenter.DraftsPresenter;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.view.decorations.AlbumSpacingItemDecoration;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codertainment.materialintro.MaterialIntroConfiguration;
import com.codertainment.materialintro.shape.Focus;
import com.codertainment.materialintro.shape.ShapeType;
import com.codertainment.materialintro.utils.MaterialIntroExtensionHelpers;
import com.codertainment.materialintro.view.MaterialIntroView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

@AndroidEntryPoint(BaseFragment.class)
public class DraftsFragment extends Hilt_DraftsFragment<FragmentDraftsBinding> implements DraftsMvp.View,
        OnBackPressedListener {

    /**
     * Used by both the GridLayoutManager and the spacing decoration, so the gaps line up with the
     * grid columns.
     */
    private static final int DRAFT_COLUMN_COUNT = 2;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_DRAFTS_MODE = "drafts_mode";
    private static final String ARG_SELECTED_SCHEDULES = "selected_schedule_ids";
    private static final String ARG_DRAFT_TO_EXCLUDE = "draft_to_exclude";

    /**
     * Extra keys on the move broadcasts; receivers read the moved schedule list and the target
     * draft under these names.
     */
    public static final String EXTRA_SCHEDULES = "schedules";
    public static final String EXTRA_DRAFT = "draft";

    /**
     * Broadcast actions sent by notifySchedulesMovedToDraft and notifySchedulesMovedToCreateDraft;
     * the two actions let receivers tell a move into an existing draft from a move into a newly
     * created one.
     */
    public static final String ACTION_MOVED_SCHEDULES_TO_DRAFT = "moved_schedules_to_draft";
    public static final String ACTION_MOVED_SCHEDULES_TO_CREATE_DRAFT = "moved_schedules_to_create_draft";


    // View
    RecyclerView draftsRecycler;
    /**
     * View fields are null until initViews runs from onCreateView.
     */
    GridButtonBar controlsLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    FloatingActionButton addButton;

    View emptyStateLayout;

    TabLayout tabLayout;

    View tooltipTarget;

    /**
     * Source draft of a schedule move, when one was passed in; its name is also reported to
     * analytics in the move notifications.
     */
    private Draft draftToExclude = null;

    /**
     * Must be set before onCreate, which hands it to the presenter; it also supplies the
     * empty-state and dialog texts.
     */
    @Inject
    DraftsStrings draftsStrings;

    /**
     * Hands the base fragment the binding inflater it uses to build the root view that
     * onCreateView passes to initViews.
     */
    @Override
    public Function3<LayoutInflater, ViewGroup,
            Boolean, FragmentDraftsBinding> getBindingInflater() {
        return FragmentDraftsBinding::inflate;
    }

    /**
     * Holds the delayed FAB show so that showAddButton(false) can cancel a show that is still
     * pending.
     */
    private Handler addButtonShowHandler = new Handler();

    private Runnable addButtonShowRunnable = () -> {
        addButton.show();
    };

    private DraftsMvp.Interactor interactor;

    private DraftsMvp.Presenter presenter;

    private RecyclerView.LayoutManager layoutManager;

    private DraftsRecyclerAdapter recyclerAdapter;

    /**
     * Owned by the fragment and given to the adapter as the same list object, so it is only
     * changed in place and the adapter is then notified.
     */
    private List<Draft> drafts = new ArrayList<>();

    // Toolbar button
    private MenuItem selectButton;

    /**
     * Set only when a draft to exclude arrives in the arguments; forwarded to analytics as the
     * move-from-draft flag.
     */
    private boolean isMoveFromDraft = false;

    /**
     * Index of the current tab; onViewCreated reselects it, so a rebuilt view shows the same tab
     * while this fragment instance lives.
     */
    private int selectedTab = 0;

    /**
     * Packs the mode and the optional move data into arguments. An empty schedule list is not
     * stored, so onCreate falls back to a new empty list: passing an empty list gives the same
     * presenter input as passing null.
     */
    public static DraftsFragment newInstance(int draftMode,
                                             @Nullable ArrayList<Schedule> selectedScheduleIds,
                                             @Nullable Draft movingFromDraftId) {

        DraftsFragment fragment = new DraftsFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_DRAFTS_MODE, draftMode);

        if (selectedScheduleIds != null && !selectedScheduleIds.isEmpty()) {
            args.putParcelableArrayList(ARG_SELECTED_SCHEDULES, selectedScheduleIds);
        }

        if (movingFromDraftId != null) {
            args.putParcelable(ARG_DRAFT_TO_EXCLUDE, movingFromDraftId);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int mode;
        ArrayList<Schedule> selectedSchedules = new ArrayList<>();

        // Arguments exist only when the fragment was built through newInstance; getInt returns 0
        // if the mode key is missing.
        Bundle args = getArguments();
        mode = args.getInt(ARG_DRAFTS_MODE);

        if (args.containsKey(ARG_SELECTED_SCHEDULES)) {
            selectedSchedules = args.getParcelableArrayList(ARG_SELECTED_SCHEDULES);
        }

        // The else branch resets the exclusion, so isMoveFromDraft and draftToExclude are only set
        // together.
        if (args.containsKey(ARG_DRAFT_TO_EXCLUDE)) {
            draftToExclude = args.getParcelable(ARG_DRAFT_TO_EXCLUDE);
            isMoveFromDraft = true;
        } else {
            draftToExclude = null;
        }

        // The presenter must exist before onViewCreated, because every listener wired there calls
        // into it.
        interactor = new DraftsInteractor();
        presenter = new DraftsPresenter(this, interactor, mode, selectedSchedules,
                draftToExclude, draftsStrings);

        // Without this, onCreateOptionsMenu is never called and selectButton stays null.
        setHasOptionsMenu(true);

        GoogleAnalyticsManager.sendScreenName("Drafts");
    }


    /**
     * Fills the view fields from the inflated root; onViewCreated relies on all of them being
     * non-null.
     */
    private void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.layout_swipe_refresh);
        draftsRecycler = view.findViewById(R.id.drafts_recycler);
        controlsLayout = view.findViewById(R.id.layout_controls);
        addButton = view.findViewById(R.id.fab);

        emptyStateLayout = view.findViewById(R.id.layout_empty_state);

        tabLayout = view.findViewById(R.id.tab_layout);
        tooltipTarget = view.findViewById(R.id.tooltip_target);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call inflates the binding and sets root before the lookups below.
        super.onCreateView(inflater, container, savedInstanceState);
        initViews(root);

        return root;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.text_no_content_title))
                .setText(draftsStrings.getDraftsEmptyMessageTitle());
        ((TextView) view.findViewById(R.id.text_no_content_description))
                .setText(draftsStrings.getDraftsEmptyMessageDescription());

        // The presenter handles the click first, then the analytics event is sent.
        addButton.setOnClickListener(v -> {
            presenter.onAddClicked();
            GoogleAnalyticsManager.sendButtonClick("Drafts:CreateDraft");
        });

        // Swap and merge are hidden on this screen; move and delete show these hint texts while
        // disabled.
        controlsLayout.setSwapVisible(false);
        controlsLayout.setMergeVisible(false);
        controlsLayout.setMoveDisabledMessage(draftsStrings.getDraftHintMove());
        controlsLayout.setDeleteDisabledMessage(draftsStrings.getDraftHintDelete());

        controlsLayout.setOnMoveClicked(() -> {

            // The analytics label depends on the first selected draft: a grid draft logs a grid
            // move, while any other draft, an empty selection or a null selection logs a stories
            // move.
            presenter.onMoveClicked();

            final List<Draft> selectedDrafts = recyclerAdapter.getSelectedDrafts();
            if (selectedDrafts != null && !selectedDrafts.isEmpty() && selectedDrafts.get(0).isGridDraft()) {
                GoogleAnalyticsManager.sendButtonClick("Drafts:MoveDraftToGrid");
            } else {
                GoogleAnalyticsManager.sendButtonClick("Drafts:MoveDraftToStories");
            }
        });
        controlsLayout.setOnDeleteClicked(() -> {

            presenter.onDeleteClicked();

            GoogleAnalyticsManager.sendButtonClick("Drafts:DeleteDrafts");
        });

        // Setup recycler view
        layoutManager = new GridLayoutManager(getActivity(), DRAFT_COLUMN_COUNT);
        // Each draft click goes straight to the presenter; the adapter reads from the shared
        // drafts list.
        recyclerAdapter = new DraftsRecyclerAdapter(getActivity(), drafts, draft -> {
            presenter.onDraftClicked(draft);
        });

        draftsRecycler.setLayoutManager(layoutManager);
        draftsRecycler.setAdapter(recyclerAdapter);

        // Spacing comes from a theme dimension and is split across DRAFT_COLUMN_COUNT columns by
        // the decoration.
        int spacing = getResources().getDimensionPixelSize(com.talsalio.android.theme.R.dimen.draft_album_padding);
        draftsRecycler.addItemDecoration(new AlbumSpacingItemDecoration(spacing, DRAFT_COLUMN_COUNT));

        // The spinner is cleared at once and the reload is left to the presenter, so no refresh
        // indicator stays visible during loading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            presenter.onViewRefresh();
        });

        // The stored tab is selected before the listener below is attached, so restoring it does
        // not call presenter.onTabSelected. getTabAt returns null for an index out of range.
        final TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        tab.select();
        ViewUtils.boldTab(tabLayout, tab);

        // Keeps the bold styling and selectedTab in step with the tab bar; reselecting the current
        // tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewUtils.boldTab(tabLayout, tab);
                selectedTab = tab.getPosition();
                presenter.onTabSelected(selectedTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewUtils.unboldTab(tabLayout, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Runs last so the presenter only drives views that are already fully wired.
        presenter.onViewAdded();


    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume, including a return from the draft detail screen.
        presenter.onViewResumed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This runs when the fragment itself is destroyed, not when only its view is torn down, as
        // happens while DraftDetailFragment replaces it on the back stack.
        presenter.onViewRemoved();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_drafts, menu);

        // Kept so showSelectButton can toggle it later.
        selectButton = menu.findItem(R.id.item_select);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home or up goes to the same presenter handler as the back key.
        if (item.getItemId() == android.R.id.home) {
            presenter.onLeftToolbarButtonClicked();
            return true;
        } else if (item.getItemId() == R.id.item_select) {
            presenter.onSelectClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showBackButton() {
        // Does nothing when the host is not a BaseToolbarActivity.
        if (getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).showUpArrow();
        }
    }

    @Override
    public void showCloseButton() {
        if (getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).showCloseButton();
        }
    }

    @Override
    public void showControlLayout(boolean show) {
        controlsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectButton(boolean show) {

        // Calls made before the menu exists are dropped.
        if (selectButton != null) {
            selectButton.setVisible(show);
        }

    }

    @Override
    public void showTabLayout(boolean show) {
        ViewUtils.setVisible(show, tabLayout);
    }

    @Override
    public void showAddButton(boolean show) {
        // A show waits 300 ms, and a hide cancels any pending show. Example: show(true) followed
        // by show(false) within 300 ms removes the runnable, so the button stays hidden.
        if (show) {
            addButtonShowHandler.postDelayed(addButtonShowRunnable, 300);
        } else {
            addButtonShowHandler.removeCallbacks(addButtonShowRunnable);
            addButton.hide();
        }
    }

    @Override
    public void setMoveButtonEnabled(boolean enabled) {
        controlsLayout.setMoveEnabled(enabled);
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        controlsLayout.setDeleteEnabled(enabled);
    }

    @Override
    public void showEmptyState(boolean show) {
        ViewUtils.setVisible(show, emptyStateLayout);
    }

    @Override
    public void showServerDownDialog(String title, String message) {
        showErrorDialog(title, message, null);
    }

    @Override
    public void showMoveToDraftSelectionConfirmation(int messageId, int count, String draftName) {
        // Both buttons send messageId back to the presenter so it knows which confirmation was
        // answered; messageId is not used in the text.
        showMessageDialog(
                draftsStrings.getDraftsMoveSchedulesConfirmation(getResources(), count, count, draftName),
                R.string.move,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId),
                R.string.cancel,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMovingSchedulesProgress(int count, String draftName) {
        // Blocking dialog whose text is built from the move count and the target draft name.
        showBlockingProgressDialog(draftsStrings.getDraftsMoveSchedulesProgress(getResources(), count, count, draftName));
    }

    @Override
    public void launchDraftCreator(@StringRes int messageId, int maxLength, boolean allowEmptyInput) {
        // Name entry for a new draft, limited to maxLength; the submitted text goes to
        // presenter.onDraftNameSubmitted.
        new TextInputDialog.Builder(getActivity())
                .titleText(draftsStrings.getDraftsNewTitle())
                .descriptionText(draftsStrings.getDraftsNewDescription())
                .maxLength(maxLength)
                .allowEmpty(allowEmptyInput)
                .positiveText(messageId)
                .negativeText(R.string.cancel)
                .hint(draftsStrings.getDraftsInputHint())
                .onTextSubmitted(name -> presenter.onDraftNameSubmitted(name))
                .create()
                .show();
    }


    @Override
    public void goToDraftDetail(Draft draft) {
        // Replaces the activity's container and adds the change to the back stack, so back returns
        // to this list.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, DraftDetailFragment.newInstance(draft))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void goToStories() {
        startActivity(StoriesActivity.newIntent(getActivity(), 0));
    }

    @Override
    public void setSelectMode(int mode) {
        // The adapter applies the select mode to its items.
        recyclerAdapter.setSelectMode(mode);
    }

    @Override
    public List<Draft> getSelectedDrafts() {
        return recyclerAdapter.getSelectedDrafts();
    }

    @Override
    public void setDrafts(List<Draft> draftList) {
        // Clear and addAll keep the list object the adapter holds; assigning a new list to the
        // field would leave the adapter showing the old one.
        drafts.clear();
        drafts.addAll(draftList);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getDraftSize() {
        return drafts.size();
    }

    @Override
    public void addDraft(Draft draft) {
        // New drafts go first and the grid scrolls to the top so the new item is visible.
        drafts.add(0, draft);
        recyclerAdapter.notifyDataSetChanged();
        draftsRecycler.scrollToPosition(0);
    }

    @Override
    public void notifyDraftDeletionSuccessful() {
        recyclerAdapter.notifyDraftDeletionSuccessful();
    }

    @Override
    public void notifyDraftsMoved() {

        // Needs a non-empty selection; only the first selected draft is tracked.
        final Draft draft = getSelectedDrafts().get(0);
        Analytics.trackScheduleMove(draft);

        // Restricting the intent to this package keeps the broadcast inside the app.
        Intent intent = new Intent("draft_item_moved");
        intent.setPackage(getContext().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void notifySchedulesMovedToDraft(ArrayList<Schedule> scheduleList, Draft draft) {

        // The source draft's name is reported only when moving from a draft, and null otherwise.
        Analytics.trackScheduleMove(draft, scheduleList, isMoveFromDraft,
                draftToExclude != null ? draftToExclude.getName() : null);

        Intent intent = new Intent(ACTION_MOVED_SCHEDULES_TO_DRAFT);
        intent.putParcelableArrayListExtra(EXTRA_SCHEDULES, scheduleList);
        intent.putExtra(EXTRA_DRAFT, draft);
        intent.setPackage(getContext().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void notifySchedulesMovedToCreateDraft(ArrayList<Schedule> scheduleList, Draft draft) {

        Analytics.trackScheduleMove(draft, scheduleList, isMoveFromDraft,
                draftToExclude != null ? draftToExclude.getName() : null);

        // Same payload as notifySchedulesMovedToDraft but with a separate action, so receivers can
        // treat a newly created draft differently.
        Intent intent = new Intent(ACTION_MOVED_SCHEDULES_TO_CREATE_DRAFT);
        intent.putParcelableArrayListExtra(EXTRA_SCHEDULES, scheduleList);
        intent.putExtra(EXTRA_DRAFT, draft);
        intent.setPackage(getContext().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void showTooltip(int message) {

        // Spotlights tooltipTarget with a circle and the given message; "drafts" is the intro's
        // view id.
        MaterialIntroConfiguration materialIntroConfig = new MaterialIntroConfiguration();
        materialIntroConfig.setInfoText(getString(message));
        materialIntroConfig.setViewId("drafts");
        materialIntroConfig.setInfoTextColor(ContextCompat.getColor(requireContext(),
                com.talsalio.android.theme.R.color.color_on_surface));
        materialIntroConfig.setShapeType(ShapeType.CIRCLE);
        materialIntroConfig.setTargetView(tooltipTarget);
        materialIntroConfig.setFocusType(Focus.MINIMUM);
        materialIntroConfig.setHelpIconEnabled(false);
        materialIntroConfig.setPerformClick(false);
        materialIntroConfig.setDotIconColor(ContextCompat.getColor(requireContext(),
                com.talsalio.android.theme.R.color.color_on_background));
        // Calls presenter.onAddClicked only when the listener's boolean argument is true.
        materialIntroConfig.setMaterialIntroListener((b, viewId) -> {
            if (b) {
                presenter.onAddClicked();
            }
            return;
        });

        // The trailing lambda returns null, so no extra setup is applied to the intro view.
        MaterialIntroView materialIntroView = MaterialIntroExtensionHelpers.materialIntro(getActivity(), false,
                materialIntroConfig, view -> null);
        materialIntroView.show(getActivity());
    }

    @Override
    public void showProgress(int messageId) {
        showBlockingProgressDialog(messageId);
    }

    @Override
    public void showError(int messageId, int errorMessageId) {
        // errorMessageId supplies the text; OK sends messageId back so the presenter knows which
        // error was closed.
        showErrorDialog(errorMessageId, (dialog, which) -> presenter.onErrorOkSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleId, int messageId2, int cancelId) {
        // Every showMessage overload reports the same messageId on both buttons so the presenter
        // can match the answer to the request.
        showMessageDialog(titleId, messageId2,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId), cancelId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleId, int messageId2, int okId, int cancelId) {
        showMessageDialog(titleId, messageId2, okId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId), cancelId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public AlertDialog showMessage(int messageId, String titleText, String message, int okId, int cancelId) {
        // Returns the dialog so the caller can keep a handle on it.
        return showMessageDialog(titleText, message, okId,
                (dialog, which) -> presenter.onMessagePositiveSelected(messageId), cancelId,
                (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public String getQuantityString(int messageId, int numOfItems) {
        // numOfItems both picks the plural form and fills the format argument; for example, 3
        // selects the "other" form and shows 3.
        return getResources().getQuantityString(messageId, numOfItems, numOfItems);
    }

    @Override
    public boolean onBackPressed() {
        // The back press is always consumed; the presenter decides whether to close or step back.
        presenter.onLeftToolbarButtonClicked();
        return true;
    }

    @Override
    public void hideKeyboard() {

    }
}
