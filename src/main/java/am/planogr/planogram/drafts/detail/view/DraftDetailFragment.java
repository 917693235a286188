/*
 * Shows one draft's schedule items in a three-column grid and passes user actions to a
 * DraftDetailPresenter, which calls back through the DraftDetailMvp.View methods to update the
 * list, toolbar, buttons and dialogs. onCreate builds the presenter and registers two app-local
 * broadcast receivers for deleted and moved schedules. onCreateView wires the views, drag-and-drop
 * and click handlers, so the view methods rely on it having run. Changes to the draft's item count
 * build up in countDelta from broadcasts and activity results, and onDestroy writes that delta,
 * with the first item, to DraftsRepository. Swaps appear at once and reach the presenter only when
 * their undo snackbar closes without Undo.
 */
package am.planogr.planogram.drafts.detail.view;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.Constants;
import am.planogr.planogram.TalsalioApplication;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentDraftDetailBinding;
import am.planogr.planogram.dialog.TextInputDialog;
import am.planogr.planogram.drafts.DraftsActivity;
import am.planogr.planogram.drafts.DraftsRepository;
import am.planogr.planogram.drafts.DraftsStrings;
import am.planogr.planogram.drafts.detail.DraftDetailMvp;
import am.planogr.planogram.drafts.detail.adapter.DraftItemsRecyclerAdapter;
import am.planogr.planogram.drafts.detail.interactor.DraftDetailInteractor;
import am.planogr.planogram.drafts.detail.presenter.DraftDetailPresenter;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;
import am.planogr.planogram.listener.OnBackPressedListener;
import am.planogr.planogram.manager.UploadManager;
import am.planogr.planogram.schedule.clean.view.details.AgnosticScheduleDetailActivity;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.Analytics;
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.talsalio.flags.Flags;
import com.talsalio.shared.data.AccountType;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

@AndroidEntryPoint(BaseFragment.class)
public class DraftDetailFragment extends Hilt_DraftDetailFragment<FragmentDraftDetailBinding> implements DraftDetailMvp.View, OnBackPressedListener {

    /**
     * Public key shared by the sender in notifyDeleteSuccessful and the deletion receiver, which
     * subtracts its value from countDelta.
     */
    public static final String EXTRA_DELETED_SCHEDULE_COUNT = "deleted_schedule_count";
    private static final String TAG = "DraftDetailFragment";
    private static final String ARG_DRAFT = "draft";

    /**
     * Request codes are told apart in onActivityResult; REQUEST_DRAFT_ITEM_UPLOAD is used both for
     * item detail and for the editor, so both results are handled the same way.
     */
    private static final int REQUEST_DRAFT_ITEM_UPLOAD = 321;
    private static final int REQUEST_MOVE_TO_DRAFT = 431;
    private static final int REQUEST_PREVIEW = 163;

    private RecyclerView.LayoutManager layoutManager;
    private DraftItemsRecyclerAdapter recyclerAdapter;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewDragDropManager recyclerViewDragDropManager;

    public DraftDetailMvp.Presenter presenter;

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they live for
     * the whole fragment and not just its view.
     */
    private BroadcastReceiver deletionBroadcastReceiver;
    private BroadcastReceiver moveBroadcastReceiver;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView draftItemsRecycler;
    GridButtonBar controlsLayout;
    FloatingActionButton addButton;
    View emptyStateLayout;
    /**
     * Assigned only when the options menu is inflated, so showSelectButton needs
     * onCreateOptionsMenu to have run first.
     */
    private MenuItem selectButton;

    /**
     * Read from the arguments in onCreate; its isGridDraft flag picks the empty-state text, the
     * adapter mode and the 1 or 0 first argument passed to DraftsRepository and DraftsActivity.
     */
    private Draft draft;
    private boolean shouldLoadMore = true;
    /**
     * Used with showAddButton: the runnable shows the button after a delay, and a hide can cancel
     * it before it runs.
     */
    private Handler addButtonShowHandler = new Handler();
    private Runnable addButtonShowRunnable = () -> addButton.show();
    /**
     * Net change in this draft's item count since creation. Deletion and move broadcasts lower it,
     * and the count extra of a successful item result raises it. It is written once in onDestroy.
     * Example: a deletion broadcast with count 2 and then a move of 3 items leaves -5.
     */
    private int countDelta = 0;

    @Inject
    Flags flags;
    @Inject
    DraftsStrings draftsStrings;

    /**
     * The draft travels as a parcelable argument, so a recreated fragment gets it back in
     * onCreate.
     */
    public static DraftDetailFragment newInstance(Draft draft) {
        DraftDetailFragment fragment = new DraftDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DRAFT, draft);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentDraftDetailBinding> getBindingInflater() {
        return FragmentDraftDetailBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        draft = getArguments().getParcelable(ARG_DRAFT);
        // A new presenter is built on every onCreate, including after recreation.
        presenter = new DraftDetailPresenter(draft, this, new DraftDetailInteractor(), draftsStrings, flags);
        setHasOptionsMenu(true);
        showUpArrow();
        // onViewAdded runs only on first creation. After a configuration change or a restore it is
        // skipped.
        if (savedInstanceState == null) {
            presenter.onViewAdded();
        }
        deletionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast may carry a count extra, a deleted_schedule extra, or both, and
                // each one lowers countDelta. For example, count 3 plus deleted_schedule gives -4.
                // The list is reloaded even when neither extra is present.
                if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("schedule_deleted")) {
                    if (intent.hasExtra(EXTRA_DELETED_SCHEDULE_COUNT)) {
                        countDelta -= intent.getIntExtra(EXTRA_DELETED_SCHEDULE_COUNT, 0);
                    }
                    if (intent.hasExtra("deleted_schedule")) {
                        countDelta--;
                    }
                    presenter.onViewRefresh();
                }
            }
        };
        IntentFilter deletedFilter = new IntentFilter("schedule_deleted");
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app; this fragment's own
        // notifyDeleteSuccessful also lands here.
        getActivity().registerReceiver(deletionBroadcastReceiver, deletedFilter, Context.RECEIVER_NOT_EXPORTED);

        moveBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // One receiver serves both move actions, and the action only picks the message
                // text. The intent must carry a non-empty schedules list and the target draft.
                boolean createDraft = intent.getAction().equalsIgnoreCase("moved_schedules_to_create_draft");
                ArrayList<Schedule> changedSchedules = intent.getParcelableArrayListExtra("schedules");
                Draft updatedDraft = intent.getParcelableExtra("draft");
                int draftCount = changedSchedules.size();
                countDelta -= changedSchedules.size();
                // The target draft gains the moved count and gets the first moved schedule, while
                // this draft's loss stays in countDelta until onDestroy. Example: moving 2 items
                // adds 2 to the target and subtracts 2 here.
                DraftsRepository.getInstance().updateDraft(!draft.isGridDraft() ? 1 : 0, updatedDraft.getId(), changedSchedules.get(0), draftCount);
                presenter.onDraftItemMoveSuccessful();
                final String message;
                if(createDraft) {
                    message = draftsStrings.getMovedSchedulesToCreateDraft(getResources(), changedSchedules.size(), updatedDraft.getName(), changedSchedules.size());
                } else {
                    message = draftsStrings.getMovedSchedulesToDraft(getResources(), changedSchedules.size(), changedSchedules.size(), updatedDraft.getName());
                }
                // The snackbar is posted 500 ms after the presenter has been told about the move.
                new Handler().postDelayed(() -> {
                    showSnackbar(message, Snackbar.LENGTH_SHORT);
                }, 500);
            }
        };
        IntentFilter movedToDraftFilter = new IntentFilter("moved_schedules_to_draft");
        IntentFilter movedToCreateDraftFilter = new IntentFilter("moved_schedules_to_create_draft");
        getActivity().registerReceiver(moveBroadcastReceiver, movedToDraftFilter, Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(moveBroadcastReceiver, movedToCreateDraftFilter, Context.RECEIVER_NOT_EXPORTED);
        GoogleAnalyticsManager.sendScreenName("Drafts:Grid");
    }

    private void initViews(View root) {
        swipeRefreshLayout = root.findViewById(R.id.layout_swipe_refresh);
        draftItemsRecycler = root.findViewById(R.id.draft_item_recycler);
        controlsLayout = root.findViewById(R.id.layout_controls);
        addButton = root.findViewById(R.id.fab);
        emptyStateLayout = root.findViewById(R.id.layout_empty_state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the binding, and root is used only after this call.
        super.onCreateView(inflater, container, savedInstanceState);

        initViews(root);
        setToolbarElevation(Constants.ELEVATION_UP);

        TextView emptyStateTitle = root.findViewById(R.id.text_no_content_title);
        emptyStateTitle.setText(draftsStrings.getDraftDetailEmptyMessageTitle());

        TextView emptyStateDescription = root.findViewById(R.id.text_no_content_description);
        emptyStateDescription.setText(draft.isGridDraft() ? draftsStrings.getDraftDetailEmptyMessage() : draftsStrings.getDraftDetailStoryEmptyMessage());

        addButton.setOnClickListener(view -> {
            presenter.onAddClicked();
            GoogleAnalyticsManager.sendButtonClick("Drafts:AddDraftItems");
        });

        controlsLayout.setOnSwapClicked(() -> {
            // Swap gets a copy of the selection as an ArrayList, while merge gets the adapter's
            // list as returned.
            ArrayList<Schedule> selectedItems = new ArrayList<>(getSelectedDraftItems());
            presenter.onSwapClicked(selectedItems);
        });

        controlsLayout.setOnMergeClicked(() -> {
            List<Schedule> selectedItems = getSelectedDraftItems();
            presenter.onMergeClicked(selectedItems);
        });

        controlsLayout.setOnMoveClicked(() -> {
            presenter.onMoveClicked();
        });

        controlsLayout.setOnDeleteClicked(() -> {
            presenter.onDeleteClicked();
            GoogleAnalyticsManager.sendButtonClick("Drafts:DeleteDraftItems");
        });

        // Dragging starts only on a 250 ms long press, not on plain movement, and the dragged item
        // is drawn at 90% size.
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setLongPressTimeout(250);
        recyclerViewDragDropManager.setDraggingItemScale(0.9F);

        // The adapter starts empty and receives its items later through setDraftItems. Taps go to
        // the presenter together with this fragment's draft.
        recyclerAdapter = new DraftItemsRecyclerAdapter(getActivity(), draft.isGridDraft(), new ArrayList<>(), schedule ->
                presenter.onDraftItemClicked(schedule, draft));

        // The RecyclerView gets the wrapped adapter rather than recyclerAdapter, so the drag
        // manager can handle item movement.
        wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(recyclerAdapter);

        RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();

        layoutManager = new GridLayoutManager(getActivity(), 3);

        draftItemsRecycler.setLayoutManager(layoutManager);
        draftItemsRecycler.setAdapter(wrappedAdapter);
        draftItemsRecycler.setItemAnimator(animator);
        // Without edit rights the drag manager is never attached, so long-press reordering is off
        // while taps still work.
        if (AccountManager.getInstance().getPlanogramUser().canEditSchedule()) {
            recyclerViewDragDropManager.attachRecyclerView(draftItemsRecycler);
        }

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is cleared at once, and the reload is left to the presenter.
            swipeRefreshLayout.setRefreshing(false);
            presenter.onViewRefresh();
        });

        // Tapping the toolbar title starts a rename. onDestroy clears this listener, so the
        // activity stops calling into this presenter.
        if(getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).setToolbarTitleClickListener(view -> {
                presenter.onToolbarTitleClicked();
                GoogleAnalyticsManager.sendButtonClick("Drafts:RenameDraft");
            });
        }
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu only once per menu. A rebuilt menu arrives cleared, so it is inflated
        // again and selectButton then refers to its new item.
        if(menu.findItem(R.id.item_select) != null) {
            return;
        }
        inflater.inflate(R.menu.menu_draft_detail, menu);
        selectButton = menu.findItem(R.id.item_select);
        presenter.onMenuReady();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow and the back key (see onBackPressed) both go to
        // onLeftToolbarButtonClicked, so the presenter alone decides what leaving means.
        if(item.getItemId() == R.id.item_select) {
            presenter.onSelectClicked();
            return true;
        } else if(item.getItemId() == android.R.id.home) {
            presenter.onLeftToolbarButtonClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Ends any drag in progress before the fragment leaves the foreground.
        recyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The manager is released and cleared so it is not used after destruction.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }
        presenter.onViewRemoved();
        // Receivers are removed before countDelta is read, so no broadcast can change it after the
        // repository update.
        getActivity().unregisterReceiver(deletionBroadcastReceiver);
        getActivity().unregisterReceiver(moveBroadcastReceiver);
        // Persists the accumulated count change and the current first item in one call. A fragment
        // that saw no changes still writes 0.
        DraftsRepository.getInstance().updateDraft(!draft.isGridDraft() ? 1 : 0, draft.getId(), recyclerAdapter.getFirstItem(), countDelta);
        if(getActivity() instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) getActivity()).setToolbarTitleClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void close() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void goToGrid() {
        getActivity().finish();
    }

    @Override
    public void goToStories() {
        startActivity(StoriesActivity.newIntent(getActivity(), 0));
        getActivity().finish();
    }

    /**
     * Item detail opens for a result, so a successful close can report a count change through
     * onActivityResult.
     */
    @Override
    public void goToDraftItemDetail(Schedule schedule, Draft draft) {
        if (schedule.isMulti()) {
            startActivityForResult(AgnosticScheduleDetailActivity.newIntent(getActivity(), schedule, false, draft), REQUEST_DRAFT_ITEM_UPLOAD);
        } else {
            startActivityForResult(AgnosticScheduleDetailActivity.newIntent(getActivity(), schedule, false, draft), REQUEST_DRAFT_ITEM_UPLOAD);
        }
    }

    @Override
    public void goToDraftItemUpload() {
        // Opens the editor with this draft. Its result is handled like item detail's, under
        // REQUEST_DRAFT_ITEM_UPLOAD.
        startActivityForResult(AgnosticEditorActivity.newIntent(AccountType.instagram, getActivity(), draft), REQUEST_DRAFT_ITEM_UPLOAD);
    }

    @Override
    public void goToDraftSelector(Draft draft, ArrayList<Schedule> scheduleItems) {
        // The 1 or 0 flag comes from the draft parameter, while this.draft, the fragment's own
        // draft, is passed as the last argument.
        startActivityForResult(DraftsActivity.newIntent(getActivity(),
                !draft.isGridDraft() ? 1 : 0, scheduleItems, false, this.draft), REQUEST_MOVE_TO_DRAFT);
    }

    @Override
    public void toggleSelectState(boolean isInSelectMode) {
        recyclerAdapter.setIsInSelectMode(isInSelectMode);
    }

    @Override
    public void showControlLayout(boolean show) {
        controlsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectButton(boolean show) {
        selectButton.setVisible(show);
    }

    @Override
    public void showAddButton(boolean show) {
        // Showing waits 300 ms. Hiding first cancels a pending show, so a show quickly followed by
        // a hide leaves the button hidden.
        if (show) {
            addButtonShowHandler.postDelayed(addButtonShowRunnable, 300);
        } else {
            addButtonShowHandler.removeCallbacks(addButtonShowRunnable);
            addButton.hide();
        }
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        ViewUtils.setVisible(isEmpty, emptyStateLayout);
    }

    @Override
    public void setSwapEnabled(boolean enabled) {
        controlsLayout.setSwapEnabled(enabled);
    }

    @Override
    public void setMergeEnabled(boolean enabled) {
        controlsLayout.setMergeEnabled(enabled);
    }

    @Override
    public void setMoveEnabled(boolean enabled) {
        controlsLayout.setMoveEnabled(enabled);
    }

    @Override
    public void setDeleteEnabled(boolean enabled) {
        controlsLayout.setDeleteEnabled(enabled);
    }

    @Override
    public void setMergeHintStringRes(int resId) {
        controlsLayout.setMergeDisabledMessage(resId);
    }

    @Override
    public void reload() {
        presenter.onViewRefresh();
    }

    @Override
    public void setDraftTitle(String name) {
        setToolbarTitle(name);
    }

    @Override
    public void setDraftItems(List<Schedule> draftItems) {
        recyclerAdapter.updateDraftItems(draftItems);
    }

    @Override
    public List<Schedule> getSelectedDraftItems() {
        return recyclerAdapter.getSelectedDraftItems();
    }

    @Override
    public void clearSelectedItems() {
        recyclerAdapter.clearSelections();
    }

    @Override
    public void notifyMove() {
        recyclerAdapter.notifyDraftItemRemovalSuccessful();
    }

    @Override
    public void notifyDeleteSuccessful(int deletedScheduleCount) {
        // The broadcast stays inside this app. This fragment's own deletion receiver also picks it
        // up, lowers countDelta and reloads.
        Intent intent = new Intent("schedule_deleted");
        intent.putExtra(EXTRA_DELETED_SCHEDULE_COUNT, deletedScheduleCount);
        intent.setPackage(getContext().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void notifyItemsMoved() {
        // Analytics is sent only when items are selected; the draft_item_moved broadcast goes out
        // in every case.
        if (!recyclerAdapter.getSelectedDraftItems().isEmpty()) {
            Analytics.trackScheduleMove(draft, recyclerAdapter.getSelectedDraftItems());
        }
        Intent intent = new Intent("draft_item_moved");
        intent.setPackage(getContext().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void notifyItemsChanged() {
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDraftRenameDialog(String defaultText, int maxLength, boolean allowEmpty) {
        // The submitted name goes to the presenter, and the caller sets the length limit and
        // whether an empty name is accepted.
        new TextInputDialog.Builder(getActivity())
                .titleText(draftsStrings.getDraftsEditTitle())
                .descriptionText(draftsStrings.getDraftsNewDescription())
                .maxLength(maxLength)
                .allowEmpty(allowEmpty)
                .positiveText(R.string.rename)
                .negativeText(R.string.cancel)
                .hint(draftsStrings.getDraftsInputHint())
                .defaultText(defaultText)
                .onTextSubmitted(draftName -> presenter.onDraftRenameSubmitted(draftName))
                .create()
                .show();
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void swap(Schedule one, Schedule two) {
        // The adapter swaps at once. The presenter hears about it only when the snackbar closes
        // for a reason other than its action, so Undo restores the order locally and nothing is
        // sent.
        recyclerAdapter.swap(one, two);
        Snackbar snackbar = Snackbar.make(root, R.string.swap_snack_message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.undo, view -> {
            recyclerAdapter.swap(two, one);
        });
        // Anchoring keeps the snackbar above the add button.
        snackbar.setAnchorView(addButton);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // DISMISS_EVENT_ACTION means Undo was pressed. A timeout, a swipe or replacement
                // by another snackbar all pass the pair to the presenter.
                if (event != DISMISS_EVENT_ACTION) {
                    ArrayList<Schedule> swapped = new ArrayList<>();
                    swapped.add(one);
                    swapped.add(two);
                    presenter.onSwapSnackDismissed(swapped);
                }
            }
        });
        snackbar.show();
    }

    @Override
    public void onSwapError(Schedule one, Schedule two) {
        recyclerAdapter.swap(one, two);
        Snackbar snackbar = Snackbar.make(root, R.string.failed_swap_snack_message, Snackbar.LENGTH_SHORT);
        // This action only swaps the pair again in the adapter and does not call the presenter.
        snackbar.setAction(R.string.retry, view -> {
            recyclerAdapter.swap(two, one);
        });
        snackbar.setAnchorView(addButton);
        snackbar.show();
    }

    @Override
    public void showMoveActionItems(Draft draft) {
        DraftDetailFragmentExtensions.showMoveTargets(this, draft, draftsStrings);
    }

    @Override
    public void showServerDownDialog(String title, String description) {
        super.showErrorDialog(title, description, null);
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        this.shouldLoadMore = loadMore;
    }

    @Override
    public void showProgress(int messageId) {
        super.showBlockingProgressDialog(messageId);
    }

    @Override
    public void showError(int id, int messageId) {
        // The id is passed back so the presenter can tell which error was acknowledged.
        super.showErrorDialog(messageId, (dialogInterface, which) ->
                presenter.onErrorOkSelected(id));
    }

    @Override
    public void showMessage(int id, int titleId, int messageId, int positiveTextId) {
        // Both buttons report the same id, so the presenter can match the answer to the dialog it
        // opened.
        super.showMessageDialog(titleId, messageId, (dialog, which) ->
                presenter.onMessagePositiveSelected(id), positiveTextId, (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessage(int id, int titleId, int messageId, int positiveTextId, int negativeTextId) {
        super.showMessageDialog(titleId, messageId, positiveTextId, (dialog, which) ->
                presenter.onMessagePositiveSelected(id), negativeTextId, (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public void showMessageCustom(int id, String titleText, String messageText, int positiveTextId, int negativeTextId) {
        super.showMessageDialog(titleText, messageText, positiveTextId, (dialog, which) ->
                presenter.onMessagePositiveSelected(id), negativeTextId, (dialog, which) -> presenter.onMessageNegativeSelected(id));
    }

    @Override
    public String getQuantityString(int id, int quantity) {
        // quantity is passed twice, once to choose the plural form and once as the format
        // argument. For example, 3 selects the plural form and fills in 3.
        return getResources().getQuantityString(id, quantity, quantity);
    }

    @Override
    public boolean onBackPressed() {
        presenter.onLeftToolbarButtonClicked();
        // Always consumes the back press, so the activity never pops or finishes on its own here.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful item detail or editor result adds its count extra (0 if missing) to
        // countDelta and reloads. Other result codes do nothing.
        if (requestCode == REQUEST_DRAFT_ITEM_UPLOAD) {
            if (resultCode == Activity.RESULT_OK) {
                int deletedSchedules = data.getIntExtra("count", 0);
                countDelta += deletedSchedules;
                presenter.onViewRefresh();
            }
        } else if(requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK) {
            Schedule processedItem = data.getParcelableExtra("result_from_preview");
            recyclerAdapter.updateDraftItem(processedItem);
            ArrayList<ScheduleAsset> upload = new ArrayList<>();
            for(ScheduleAsset asset : processedItem.getAssets()) {
                if (asset.needsUpload()) {
                    upload.add(asset);
                }
            }
            UploadManager.enqueueAssetUploads(TalsalioApplication.getAppContext(), upload);
        }
    }
}
