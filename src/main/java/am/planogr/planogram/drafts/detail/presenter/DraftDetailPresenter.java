/*
 * Drives the draft detail screen by keeping a paged list of the draft's schedules, tracking select
 * mode and turning user actions into view updates and interactor calls. Delete, move and merge
 * first show a confirmation dialog. The dialog's id comes back through onMessagePositiveSelected,
 * which picks the matching private action. Button visibility comes from select mode and the user's
 * edit permission in setButtonStates. Every request subscription is collected so that
 * onViewRemoved can cancel pending work at once.
 */
package am.planogr.planogram.drafts.detail.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.SortOrder;
import am.planogr.planogram.R;
import am.planogr.planogram.drafts.DraftsStrings;
import am.planogr.planogram.drafts.detail.DraftDetailMvp;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ErrorHandler;
import am.planogr.planogram.utils.extensions.ScheduleOperations;

import android.os.Handler;

import com.talsalio.flags.Flags;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class DraftDetailPresenter implements DraftDetailMvp.Presenter {

    private static final boolean ALLOW_ITEM_DETAIL = true;
    /**
     * Dialog ids handed to the view and returned through the message callbacks; they must stay
     * distinct so each confirmation reaches the right action.
     */
    private static final int ID_DELETE_CONFIRMATION = 0;
    private static final int ID_MOVE_TO_GRID_CONFIRMATION = 1;
    private static final int ID_MOVE_TO_DRAFT_CONFIRMATION = 2;
    private static final int ID_ERROR_DELETING_ITEMS = 3;
    private static final int ID_ERROR_LOADING_ITEMS = 4;
    private static final int ID_ERROR_MOVING_ITEMS = 5;
    private static final int ID_ERROR_RENAME = 6;
    private static final int ID_MERGE_CONFIRMATION = 7;

    /**
     * Read once from the signed-in account in the constructor, so a later permission change is not
     * seen by this presenter.
     */
    private final boolean canEdit;
    private final DraftDetailMvp.View view;
    private final DraftDetailMvp.Interactor interactor;
    DraftsStrings draftsStrings;
    private Flags flags;

    /**
     * Select mode changes an item tap from opening its detail screen to recomputing the action
     * buttons.
     */
    private boolean isInSelectMode = false;
    /**
     * Holds every page loaded so far: loads append to it and refresh empties it.
     */
    private final List<Schedule> schedules = new ArrayList<>();
    /**
     * 1-based page to request next; advanced before loading more and stepped back if that load
     * fails.
     */
    private int loadedPage = 1;
    /**
     * Cleared once the server reports that the loaded page is the last one.
     */
    private boolean shouldLoadMore = true;
    private Draft draft;
    /**
     * Collects every in-flight request so onViewRemoved can cancel them together.
     */
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    public DraftDetailPresenter(final Draft draft,
                                final DraftDetailMvp.View view,
                                final DraftDetailMvp.Interactor interactor,
                                final DraftsStrings draftsStrings,
                                Flags flags) {
        this.draft = draft;
        this.view = view;
        this.interactor = interactor;
        this.draftsStrings = draftsStrings;
        this.flags = flags;
        this.canEdit = AccountManager.getInstance().getPlanogramUser().canEditSchedule();
    }

    @Override
    public void onDraftItemUploadSuccessful(List<Schedule> schedules) {
        // Any successful upload reloads the list from page one; the uploaded schedules passed in
        // are not used.
        onViewRefresh();
    }

    @Override
    public void onDraftItemClicked(Schedule schedule, Draft draft) {
        // In select mode a tap only re-reads the view's current selection and recomputes each
        // action button from it.
        if (isInSelectMode) {
            List<Schedule> selectedSchedules = view.getSelectedDraftItems();
            view.setDeleteEnabled(selectedSchedules.size() > 0);
            view.setMoveEnabled(selectedSchedules.size() > 0);
            // Swap needs exactly two selected items.
            view.setSwapEnabled(selectedSchedules.size() == 2);
            int selectedSchedulesAssetCount = 0;
            for (Schedule eachSchedule : selectedSchedules) {
                selectedSchedulesAssetCount += eachSchedule.getAssets().size();
            }

            // Merge needs at least two items whose assets total 2 to 10. For example, items with 4
            // and 7 assets total 11, so merge is disabled and the max hint is shown.
            if (selectedSchedules.size() < 2 ||
                    selectedSchedulesAssetCount < 2 ||
                    selectedSchedulesAssetCount > 10) {
                view.setMergeEnabled(false);
            } else {
                view.setMergeEnabled(true);
            }

            // With at least 2 selected items and at most 10 assets the current hint is left as it is.
            if (selectedSchedules.size() < 2) {
                setInitialMergeHint();
            } else if (selectedSchedulesAssetCount > 10) {
                setMaxMergeHint();
            }
        } else {
            // Marks the schedule as a draft before handing it to the detail screen.
            schedule.setIsDraft(true);
            view.goToDraftItemDetail(schedule, draft);
        }
    }

    @Override
    public void onDraftItemMoveSuccessful() {
        view.notifyMove();
        isInSelectMode = false;
        setButtonStates();
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        // The left toolbar button acts as cancel in select mode and as back otherwise.
        if (isInSelectMode) {
            isInSelectMode = false;
            setButtonStates();
        } else {
            view.close();
        }
    }

    @Override
    public void onSelectClicked() {
        isInSelectMode = true;
        setButtonStates();
        // Every action starts disabled because nothing is selected yet.
        view.setSwapEnabled(false);
        view.setMoveEnabled(false);
        view.setDeleteEnabled(false);
        view.setMergeEnabled(false);
        setInitialMergeHint();
    }

    private void setInitialMergeHint() {
        view.setMergeHintStringRes(R.string.merge_hint_single_selection);
    }

    private void setMaxMergeHint() {
        view.setMergeHintStringRes(R.string.merge_hint_max_selection);
    }

    @Override
    public void onAddClicked() {
        view.goToDraftItemUpload();
    }

    @Override
    public void onSwapClicked(ArrayList<Schedule> selectedDraftItems) {
        // Clears the selection and resets every button before swapping, so the controls match an
        // empty selection.
        view.clearSelectedItems();
        view.setSwapEnabled(false);
        view.setMoveEnabled(false);
        view.setDeleteEnabled(false);
        view.setMergeEnabled(false);
        setInitialMergeHint();

        // Anything other than exactly two items stops here, after the reset.
        if (selectedDraftItems.size() != 2) {
            return;
        }
        final Schedule firstItem = selectedDraftItems.get(0);
        final Schedule secondItem = selectedDraftItems.get(1);

        // Swap after a short delay, once the selection has been cleared.
        new Handler().postDelayed(() -> {
            view.swap(firstItem, secondItem);
        }, 500);
    }

    @Override
    public void onSwapSnackDismissed(List<Schedule> finalDraftItemSelection) {
        // Needs at least two items in the final selection, or get() throws. The new sort orders
        // are derived from the presenter's loaded list, not the view's.
        ArrayList<SortOrder> sortOrders = new ArrayList<>();
        final Schedule firstItem = finalDraftItemSelection.get(0);
        final Schedule secondItem = finalDraftItemSelection.get(1);
        List<Schedule> newSchedules = ScheduleOperations.swapSortOrderOf(schedules, firstItem, secondItem);

        for (Schedule eachItem : newSchedules) {
            SortOrder eachSortOrder = new SortOrder();
            eachSortOrder.setId(eachItem.getId());
            eachSortOrder.setSortOrder(eachItem.getSortOrder());
            sortOrders.add(eachSortOrder);
        }
        // Success needs no action. On failure the first two entries of newSchedules go to
        // onSwapError.
        compositeSubscription.add(
                interactor.swapDrafts(sortOrders)
                        .subscribe(scheduleSet -> {
                            // do nothing
                        }, e -> {
                            view.onSwapError(newSchedules.get(0), newSchedules.get(1));
                        })
        );
    }

    @Override
    public void onMergeClicked(List<Schedule> selectedItems) {
        // Checks the same 2 to 10 asset range as the button state, so a click outside it does
        // nothing.
        int selectedAssetCount = 0;
        for (Schedule schedule : selectedItems) {
            selectedAssetCount += schedule.getAssets().size();
        }
        if (selectedAssetCount >= 2 && selectedAssetCount <= 10) {
            // The merge runs only after the user confirms, when ID_MERGE_CONFIRMATION comes back.
            view.showMessage(ID_MERGE_CONFIRMATION, draftsStrings.getDraftDetailMergeMessage(), R.string.merge, R.string.cancel);
        }
    }

    /**
     * Reads the selection again at confirm time, so it merges whatever is selected when the dialog
     * is accepted.
     */
    void mergeSelectedDrafts() {
        view.showProgress(R.string.merge_loading_progress);
        compositeSubscription.add(interactor
                .mergeDrafts(ScheduleOperations.getMergeData(view.getSelectedDraftItems(), true, false))
                .subscribe(schedule -> {
                    view.hideProgress();
                    view.reload();
                    isInSelectMode = false;
                    setButtonStates();
                    clearButtonSelection();
                }, e -> {
                    view.hideProgress();
                    clearButtonSelection();
                })
        );
    }

    /**
     * Returns the selection and every action button to the state of an empty selection.
     */
    private void clearButtonSelection() {
        view.clearSelectedItems();
        view.setSwapEnabled(false);
        view.setMoveEnabled(false);
        view.setDeleteEnabled(false);
        view.setMergeEnabled(false);
        setInitialMergeHint();
    }

    @Override
    public void onDeleteClicked() {
        // With nothing selected, delete just leaves select mode instead of asking for
        // confirmation.
        if (view.getSelectedDraftItems().isEmpty()) {
            isInSelectMode = false;
            setButtonStates();
        } else {
            // Title and message are built from the view's resources and the number of selected
            // items.
            view.showMessageCustom(ID_DELETE_CONFIRMATION, draftsStrings.getDraftDetailDeleteMessageTitle(view.getResources(), view.getSelectedDraftItems().size()), draftsStrings.getDraftDetailDeleteMessage(view.getResources(), view.getSelectedDraftItems().size()), R.string.delete, R.string.cancel);
        }
    }

    @Override
    public void onMoveClicked() {
        view.showMoveActionItems(draft);
    }

    @Override
    public void onMoveToGridClicked() {
        if (view.getSelectedDraftItems().isEmpty()) {
            isInSelectMode = false;
            setButtonStates();
        } else {
            // Grid drafts confirm a move to the grid and other drafts a move to stories; the same
            // test later picks the destination and error text.
            view.showMessage(ID_MOVE_TO_GRID_CONFIRMATION, draft.isGridDraft() ? draftsStrings.getDraftDetailMoveToGridMessage() : draftsStrings.getDraftDetailMoveToStoriesMessage(), R.string.move, R.string.cancel);
        }
    }

    @Override
    public void onMoveToDraftClicked() {
        if (view.getSelectedDraftItems().isEmpty()) {
            isInSelectMode = false;
            setButtonStates();
        } else {
            view.showMessage(ID_MOVE_TO_DRAFT_CONFIRMATION, draftsStrings.getDraftDetailMoveToDraftMessage(), R.string.move, R.string.cancel);
        }
    }

    /**
     * The controls and the select and add buttons appear only for users who can edit. Select mode
     * shows the controls and hides select and add.
     */
    private void setButtonStates() {
        view.toggleSelectState(isInSelectMode);
        view.showControlLayout(isInSelectMode && canEdit);
        view.showSelectButton(!isInSelectMode && canEdit);
        view.showAddButton(!isInSelectMode && canEdit);
    }

    /**
     * Requests loadedPage and appends the result; onViewRefresh and onEndOfListReached set the
     * page first. Loading further pages passes false so no progress dialog appears.
     */
    private void loadDraftItems(boolean showLoading) {
        if (showLoading) {
            view.showProgress(R.string.loading);
        }
        compositeSubscription.add(
                interactor.loadDraftItems(draft, loadedPage)
                        .subscribe(scheduleSet -> {
                            schedules.addAll(scheduleSet.getItems());
                            // Paging stops when this page is the last; for example, getPages() of
                            // 3 with loadedPage 3 turns off load-more.
                            if (scheduleSet.getPages() == loadedPage) {
                                shouldLoadMore = false;
                                view.setLoadMore(false);
                            }
                            view.hideProgress();
                            view.showEmptyState(schedules.isEmpty());
                            // The whole accumulated list is passed each time, not only the new
                            // page.
                            view.setDraftItems(schedules);
                        }, throwable -> {
                            // Steps the page back so the next end-of-list event retries the same
                            // page; page 1 stays at 1.
                            if (loadedPage > 1) {
                                loadedPage--;
                            }
                            // ErrorHandler reports server-down cases through showIsDownMessage;
                            // any error it does not handle falls back to the generic loading
                            // error.
                            ErrorHandler.getInstance().handleError(throwable, new ErrorHandler.ErrorHandlerListener() {
                                @Override
                                public void showIsDownMessage(String title, String message) {
                                    view.hideProgress();
                                    view.showServerDownDialog(title, message);
                                }

                                @Override
                                public void onDidNotHandle(Throwable throwable) {
                                    view.hideProgress();
                                    view.showError(ID_ERROR_LOADING_ITEMS, draftsStrings.getDraftDetailLoadingError());
                                }
                            });
                        }));
    }

    private void deleteSelectedItems() {
        // Captures the selection before the request so the same items are removed locally on
        // success.
        final List<Schedule> toDelete = view.getSelectedDraftItems();
        view.showProgress(draftsStrings.getDraftDetailDeleteProgress());
        compositeSubscription.add(
                interactor.deleteDraftItems(toDelete)
                        .subscribe(aBoolean -> {
                            view.hideProgress();
                            // removeAll matches items by Schedule.equals.
                            schedules.removeAll(toDelete);
                            view.showEmptyState(schedules.isEmpty());
                            view.notifyDeleteSuccessful(toDelete.size());
                            isInSelectMode = false;
                            setButtonStates();
                        }, e -> {
                            // On failure select mode and the selection stay as they were.
                            view.hideProgress();
                            view.showError(ID_ERROR_DELETING_ITEMS, draftsStrings.getDraftDetailDeleteError());
                        }));
    }

    private void moveSelectedItemsToGrid() {
        // After a successful move the screen navigates by draft type without resetting select
        // mode.
        final List<Schedule> toMove = view.getSelectedDraftItems();
        view.showProgress(R.string.moving_selected_items);
        compositeSubscription.add(
                interactor.moveDraftItemsToGrid(draft, toMove)
                        .subscribe(aBoolean -> {
                            view.hideProgress();
                            view.notifyItemsMoved();
                            if (draft.isGridDraft()) {
                                view.goToGrid();
                            } else {
                                view.goToStories();
                            }
                        }, e -> {
                            view.hideProgress();
                            view.showError(ID_ERROR_MOVING_ITEMS, draft.isGridDraft() ? draftsStrings.getDraftDetailMoveErrorGrid() : draftsStrings.getDraftDetailMoveErrorStories());
                        }));
    }

    private void moveSelectedItemsToDraft() {
        // The cast requires the view to return an ArrayList; any other List type throws
        // ClassCastException.
        final ArrayList<Schedule> toMove = (ArrayList<Schedule>) view.getSelectedDraftItems();
        view.goToDraftSelector(draft, toMove);
    }

    @Override
    public void onViewRefresh() {
        // Resets paging to page 1, enables load-more and empties the list before reloading with a
        // progress indicator.
        loadedPage = 1;
        shouldLoadMore = true;
        view.setLoadMore(true);
        schedules.clear();
        view.notifyItemsChanged();
        loadDraftItems(true);
    }

    @Override
    public void onToolbarTitleClicked() {
        if (!canEdit) {
            return;
        }
        // Opens the rename dialog filled with the current name; the 15 and false are passed to the
        // view as they are.
        view.showDraftRenameDialog(draft.getName(), 15, false);
    }

    @Override
    public void onDraftRenameSubmitted(String newName) {
        // An unchanged name skips the request.
        if (newName.equals(draft.getName())) {
            return;
        }
        view.showProgress(draftsStrings.getDraftDetailRenameProgress());
        compositeSubscription.add(
                interactor.updateDraftName(draft, newName)
                        .subscribe(updatedDraft -> {
                            view.hideProgress();
                            // The returned draft replaces the local one, so later calls and the
                            // title use the updated draft.
                            draft = updatedDraft;
                            view.setDraftTitle(draft.getName().toUpperCase());
                        }, throwable -> {
                            view.hideProgress();
                            view.showError(ID_ERROR_RENAME, draftsStrings.getDraftDetailRenameError());
                        })
        );
    }

    @Override
    public void onMenuReady() {
        setButtonStates();
    }

    @Override
    public void onEndOfListReached() {
        // Does nothing once the last page has loaded; otherwise each call advances exactly one
        // page.
        if (shouldLoadMore) {
            loadedPage++;
            loadDraftItems(false);
        }
    }

    @Override
    public void onViewAdded() {
        // Titles are shown upper-cased, and an empty name gives an empty title.
        if (!AppUtils.isEmpty(draft.getName())) {
            view.setDraftTitle(draft.getName().toUpperCase());
        } else {
            view.setDraftTitle("");
        }
        loadDraftItems(true);
    }

    @Override
    public void onViewRemoved() {
        // clear() unsubscribes pending requests but leaves the composite usable, so requests added
        // later are still tracked.
        compositeSubscription.clear();
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        // Routes confirmed dialogs by id; any other id is ignored.
        if (id == ID_DELETE_CONFIRMATION) {
            deleteSelectedItems();
        } else if (id == ID_MOVE_TO_GRID_CONFIRMATION) {
            moveSelectedItemsToGrid();
        } else if (id == ID_MOVE_TO_DRAFT_CONFIRMATION) {
            moveSelectedItemsToDraft();
        } else if (id == ID_MERGE_CONFIRMATION) {
            mergeSelectedDrafts();
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {

    }

    @Override
    public void onErrorOkSelected(int id) {
    }

    @Override
    public boolean isNewMobileDraftsEnabled() {
        // Reports the collections setting that draftsStrings holds.
        return draftsStrings.isCollectionsEnabled();
    }
}
