/*
 * Presents a paged, selectable list of stories and turns list and toolbar events into view updates
 * and interactor calls. Loading starts at page 1 and each infinite-scroll event fetches the next
 * page until the server's page count is passed. Select mode switches the toolbar between close and
 * back, and taps in that mode enable delete, move, swap and merge from the current selection.
 * Delete and merge go through a confirmation message whose id is routed back into
 * onMessagePositiveSelected. Every request is added to one CompositeSubscription, which
 * onViewRemoved unsubscribes so no callback reaches a removed view.
 */
package am.planogr.planogram.stories.list.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.SortOrder;
import am.planogr.corelib.model.User;
import am.planogr.planogram.R;
import am.planogr.planogram.manager.EventManager;
import am.planogr.planogram.stories.list.StoriesListMvp;
import am.planogr.planogram.utils.ErrorHandler;
import am.planogr.planogram.utils.extensions.ScheduleOperations;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class StoriesListPresenter implements StoriesListMvp.Presenter {
    /**
     * Ids passed to showMessage/showError so the callbacks can tell which dialog was answered.
     */
    private static final int ID_DELETE_CONFIRMATION = 0;
    private static final int ID_ERROR_LOADING_STORIES = 1;
    private static final int ID_ERROR_DELETING_STORIES = 2;
    private static final int ID_MERGE_CONFIRMATION = 3;

    /**
     * Holds every load, delete, swap and merge request; unsubscribing it in onViewRemoved drops
     * all pending callbacks at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private StoriesListMvp.View view;
    private StoriesListMvp.Interactor interactor;

    /**
     * Local copy of every story loaded so far, in page order; removals and swaps are applied here
     * to mirror the view's list.
     */
    private List<Schedule> stories = new ArrayList<>();

    private int currentPage;
    private boolean isInSelectMode = false;
    /**
     * Starts at MAX_VALUE so the first load always passes the page check in loadNextSetOfStories,
     * before any server page count is known.
     */
    private int totalPages = Integer.MAX_VALUE;
    private boolean hasStoryBeenPosted = false;

    private User user;

    /**
     * Kept between onMoveToDraftClicked and onStoriesMoved so the moved stories can be removed
     * from the local list afterwards.
     */
    private ArrayList<Schedule> storiesToMove;

    public StoriesListPresenter(StoriesListMvp.View view, StoriesListMvp.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
        // The user is read once here; later permission changes are not seen by setButtonStates.
        this.user = AccountManager.getInstance().getPlanogramUser();
    }

    @Override
    public void onViewAdded(int storeId) {
        view.showCloseButton();
        currentPage = 1;
        loadNextSetOfStories(storeId);
    }

    @Override
    public void onViewAdded() {
        // Delegates with a fixed store id of 2.
        onViewAdded(2);
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onMenuReady() {
        setButtonStates();
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        // In select mode the left button acts as back and only leaves select mode; otherwise it
        // closes the screen.
        if (isInSelectMode){
            isInSelectMode = false;
            setButtonStates();
            view.showCloseButton();
        } else {
            view.close();
        }
    }

    @Override
    public void onSelectClicked() {
        isInSelectMode = true;
        setButtonStates();
        // All action buttons start disabled because entering select mode begins with nothing
        // counted as selected.
        view.setSwapButtonEnabled(false);
        view.setMergeButtonEnabled(false);
        view.setMoveButtonEnabled(false);
        view.setDeleteButtonEnabled(false);
        setInitialMergeHint();
        view.showBackButton();
    }

    private void setButtonStates() {
        view.toggleSelectState(isInSelectMode);
        // Edit controls appear only when the user may edit schedules, so a read-only user sees
        // neither the select/add buttons nor the action bar.
        view.showControlsLayout(isInSelectMode && user.canEditSchedule());
        view.showSelectButton(!isInSelectMode && user.canEditSchedule());
        view.showAddButton(!isInSelectMode && user.canEditSchedule());
    }

    @Override
    public void onMoveToDraftClicked() {
        // With nothing selected the button simply leaves select mode instead of opening the draft
        // selector.
        if (view.getSelectedStories().isEmpty()) {
            isInSelectMode = false;
            setButtonStates();
            view.showCloseButton();
            return;
        }

        storiesToMove = view.getSelectedStories();
        view.goToDraftSelector(storiesToMove);
    }

    @Override
    public void onDeleteClicked() {
        // Same empty-selection exit as move; otherwise deletion waits for the confirmation handled
        // in onMessagePositiveSelected.
        if (view.getSelectedStories().isEmpty()) {
            isInSelectMode = false;
            setButtonStates();
            view.showCloseButton();
            return;
        }

        view.showMessage(ID_DELETE_CONFIRMATION, R.string.stories_delete_message,
                R.string.delete, R.string.cancel);
    }

    @Override
    public void onAddClicked() {
        view.goToStoryUpload();
    }

    @Override
    public void onStoryTapped(Schedule story, boolean isInSelectMode) {
        if(isInSelectMode) {
            List<Schedule> selectedStories = view.getSelectedStories();
            //Move is enabled only if there is no scheduled stories selected
            boolean canMove = false;
            // Any scheduled story forces canMove to false and stops the loop; otherwise it ends
            // true once the loop runs on a non-empty selection, and stays false for an empty one.
            for (Schedule selectedStory : selectedStories) {
                if (selectedStory.isScheduled()){
                    canMove = false;
                    break;
                }
                if (selectedStories.size() > 0)
                    canMove = true;
            }

            view.setDeleteButtonEnabled(selectedStories.size() > 0);
            view.setMoveButtonEnabled(canMove);
            view.setSwapButtonEnabled(selectedStories.size() == 2);

            // Merge limits count assets across the selection, not stories: two drafts with 3 and 4
            // assets give 7, within 2..10, so merge is enabled when canMove also holds.
            int totalAssets = 0;
            for (Schedule selectedStory: selectedStories){
                totalAssets += selectedStory.getAssets().size();
            }

            view.setMergeButtonEnabled(selectedStories.size() >= 2 &&
                    totalAssets >= 2 &&
                    totalAssets <= 10 && canMove);

            // The single-selection hint is shown below two selections and the max hint above ten.
            if (selectedStories.size() < 2)
                setInitialMergeHint();
            else if (selectedStories.size() > 10)
                setMaxMergeHint();

            return;
        }
        view.goToStoryDetail(story);
    }

    private void setInitialMergeHint(){
        view.setMergeHintStringRes(R.string.merge_hint_single_selection);
    }

    private void setMaxMergeHint(){
        view.setMergeHintStringRes(R.string.merge_hint_max_selection);
    }

    @Override
    public void onStoryPosted(Schedule story) {
        EventManager.getInstance().trackEvent("af_post_story");
        // Flag is cleared again on the next onViewResumed.
        hasStoryBeenPosted = true;
    }

    @Override
    public void onStoriesMoved() {
        // Relies on storiesToMove set by onMoveToDraftClicked; it is nulled at the end so each
        // move result is applied once.
        stories.removeAll(storiesToMove);

        view.showEmptyState(stories.isEmpty());
        view.notifyStoryRemovalSuccessful();

        isInSelectMode = false;
        setButtonStates();
        view.showCloseButton();
        storiesToMove = null;
    }

    @Override
    public void onInfiniteScroll(int storeId) {
        // The page number advances even when loadNextSetOfStories then skips because it is past
        // totalPages.
        currentPage++;
        loadNextSetOfStories(storeId);
    }

    @Override
    public void onViewResumed(int storeId) {
        if (hasStoryBeenPosted) {
            hasStoryBeenPosted = false;
        }
    }

    @Override
    public void onViewRefresh(int storeId) {
        isInSelectMode = false;
        setButtonStates();
        // The view list, local list, page counter and page limit are all reset so the reload
        // starts again from page 1 without duplicates.
        view.resetStoriesList();
        stories.clear();
        currentPage = 1;
        totalPages = Integer.MAX_VALUE;
        loadNextSetOfStories(storeId);
    }

    private void loadNextSetOfStories(int storeId) {
        // Stops paging once the requested page is beyond the last page the server reported.
        if (currentPage > totalPages) return;

        view.showProgress(R.string.stories_loading_progress);

        compositeSubscription.add(interactor.loadStories(currentPage, String.valueOf(storeId))
                .subscribe(scheduleSet -> {
                    // The total page count is refreshed from every response, so the limit follows
                    // the server's latest value.
                    totalPages = scheduleSet.getPages();
                    view.hideProgress();
                    // A response with null items still hides progress but leaves the list and
                    // empty state unchanged.
                    if (scheduleSet.getItems() != null) {
                        stories.addAll(scheduleSet.getItems());
                        view.showEmptyState(stories.isEmpty());
                        view.appendStories(scheduleSet.getItems());
                    }
                }, throwable -> ErrorHandler.getInstance().handleError(throwable,
                        new ErrorHandler.ErrorHandlerListener() {
                    @Override
                    public void onDidNotHandle(Throwable throwable) {
                        view.hideProgress();
                        view.showError(ID_ERROR_LOADING_STORIES, R.string.stories_loading_error);
                    }

                    @Override
                    public void showIsDownMessage(String isDownMessageTitle,
                                                  String isDownMessageText) {
                        view.hideProgress();
                        view.showServerDownDialog(isDownMessageTitle, isDownMessageText);
                    }
                })));
    }

    private void deleteSelectedStories() {
        // The selection is captured before the request so the same list is removed locally when
        // the delete succeeds.
        List<Schedule> selectedStories = view.getSelectedStories();

        view.showProgress(R.string.stories_deleting_progress);

        compositeSubscription.add(interactor.deleteStories(selectedStories)
                .subscribe(response -> {
                    view.hideProgress();
                    stories.removeAll(selectedStories);
                    view.showEmptyState(stories.isEmpty());
                    view.notifyStoryRemovalSuccessful();
                    isInSelectMode = false;
                    setButtonStates();
                    view.showCloseButton();
                }, throwable -> {
                    view.hideProgress();
                    view.showError(ID_ERROR_DELETING_STORIES, R.string.stories_delete_error);
                }));
    }

    @Override
    public void onErrorOkSelected(int id) {
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        if (id == ID_DELETE_CONFIRMATION) {
            deleteSelectedStories();
        } else if (id == ID_MERGE_CONFIRMATION) {
            mergeSelectedDrafts();
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {
    }

    @Override
    public void onSwapClicked(ArrayList<Schedule> selectedStories) {
        // Selection and buttons are cleared right away; the swap itself happens only for exactly
        // two stories.
        view.clearSelectedSchedules();
        view.setSwapButtonEnabled(false);
        view.setMergeButtonEnabled(false);
        view.setMoveButtonEnabled(false);
        view.setDeleteButtonEnabled(false);
        setInitialMergeHint();

        if (selectedStories.size() != 2)
            return;

        final Schedule schedule1 = selectedStories.get(0);
        final Schedule schedule2 = selectedStories.get(1);

        // The Handler is bound to the calling thread's Looper and runs view.swap after a 500 ms
        // delay.
        Handler handler = new Handler();
        handler.postDelayed(() -> view.swap(schedule1, schedule2), 500);
    }

    @Override
    public void onMergeClicked(ArrayList<Schedule> selectedDrafts) {
        int assetCount = 0;
        for (Schedule schedule : selectedDrafts)
            assetCount += schedule.getAssets().size();

        // Repeats the 2..10 asset check from onStoryTapped before asking for confirmation.
        if (assetCount < 2 || assetCount > 10)
            return;

        view.showMessage(ID_MERGE_CONFIRMATION, R.string.stories_merge_message,
                R.string.merge, R.string.cancel);
    }

    void mergeSelectedDrafts() {
        view.showProgress(R.string.merge_loading_progress);

        // The merge data is built from the view's current selection at confirmation time, not from
        // the list given to onMergeClicked.
        compositeSubscription.add(interactor.mergeStories(ScheduleOperations.getMergeData(
                                view.getSelectedStories(), false, true))
                .subscribe(draft -> {
                    view.hideProgress();
                    view.reload();

                    isInSelectMode = false;
                    setButtonStates();
                    clearButtonSelection();
                }, throwable -> {
                    view.hideProgress();
                    clearButtonSelection();
                }));

    }

    private void clearButtonSelection(){
        view.clearSelectedSchedules();

        view.setSwapButtonEnabled(false);
        view.setMergeButtonEnabled(false);
        view.setMoveButtonEnabled(false);
        view.setDeleteButtonEnabled(false);

        setInitialMergeHint();
    }

    @Override
    public void onSwapSnackDismissed(List<Schedule> swappingSchedules) {
        // Runs once the swap snackbar is dismissed: the local sort orders are swapped, then only
        // the changed ids and orders are sent to the server.
        ArrayList<SortOrder> sortOrders = new ArrayList<>();

        final Schedule firstSwappingSchedule = swappingSchedules.get(0);
        final Schedule secondSwappingSchedule = swappingSchedules.get(1);

        List<Schedule>swappedSchedules = ScheduleOperations
                .swapSortOrderOf(stories, firstSwappingSchedule, secondSwappingSchedule);

        for (Schedule schedule: swappedSchedules ) {
            SortOrder sortOrder = new SortOrder();
            sortOrder.setId(schedule.getId());
            sortOrder.setSortOrder(schedule.getSortOrder());
            sortOrders.add(sortOrder);
        }

        compositeSubscription.add(interactor.swapStories(sortOrders)
                .subscribe(scheduleSet -> {
                }, throwable -> {
                    // On failure the same swap is applied again to restore the local order, and
                    // the view is asked to swap the two back in reverse order.
                    ScheduleOperations.swapSortOrderOf(stories, firstSwappingSchedule, secondSwappingSchedule);
                    view.onSwapError(secondSwappingSchedule, firstSwappingSchedule);
                }));
    }
}
