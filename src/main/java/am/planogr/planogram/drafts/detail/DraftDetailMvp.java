/*
 * Declares the contract for a draft detail screen split into three roles. Presenter receives user
 * and lifecycle events, such as toolbar clicks, refresh, reaching the end of the list, selection,
 * swap, merge, move, delete and rename. View exposes what can be shown or navigated to. Interactor
 * returns rx Observables for loading a page of draft items as a ScheduleSet, reordering, renaming,
 * merging, deleting and moving items to the grid. How the roles are wired together is left to the
 * implementations.
 */
package am.planogr.planogram.drafts.detail;

import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Merge;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleSet;
import am.planogr.corelib.model.SortOrder;
import am.planogr.planogram.BaseMvp;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface DraftDetailMvp {
    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onViewRefresh();

        void onLeftToolbarButtonClicked();

        void onToolbarTitleClicked();

        void onAddClicked();

        void onMoveToGridClicked();

        void onSelectClicked();

        void onMenuReady();

        void onEndOfListReached();

        void onDraftItemClicked(Schedule item, Draft draft);

        /**
         * Receives the items involved in a swap once its snackbar is dismissed.
         */
        void onSwapSnackDismissed(List<Schedule> items);

        void onMoveClicked();

        void onMoveToDraftClicked();

        void onSwapClicked(ArrayList<Schedule> drafts);

        void onMergeClicked(List<Schedule> drafts);

        void onDeleteClicked();

        void onDraftItemMoveSuccessful();

        void onDraftItemUploadSuccessful(List<Schedule> updatedDrafts);

        void onDraftRenameSubmitted(String updatedDraftTitle);

        boolean isNewMobileDraftsEnabled();
    }

    interface View extends BaseMvp.BaseView {

        Resources getResources();

        void setDraftTitle(String title);

        void setDraftItems(List<Schedule> drafts);

        void notifyItemsChanged();

        void showEmptyState(boolean show);

        void goToGrid();

        void goToStories();

        void close();

        void showControlLayout(boolean shouldShow);

        void clearSelectedItems();

        void setLoadMore(boolean isLoadMore);

        void goToDraftItemDetail(Schedule item, Draft draft);

        void notifyMove();

        void notifyDeleteSuccessful(int itemsDeleted);

        void toggleSelectState(boolean isInSelectMode);

        List<Schedule> getSelectedDraftItems();

        void setSwapEnabled(boolean enabled);

        void swap(Schedule draft, Schedule selectedDraft);

        /**
         * Receives both items of a swap that failed, so the view can act on the pair.
         */
        void onSwapError(Schedule swappedFrom, Schedule swappedTo);

        void reload();

        void showMoveActionItems(Draft draft);

        /**
         * The rename dialog gets the current title and a selection index, plus a flag telling
         * whether the rename belongs to a merge.
         */
        void showDraftRenameDialog(String title, int titleSelectionIndex, boolean updateWithMerge);

        void goToDraftSelector(Draft selectedDraft, ArrayList<Schedule> draftsSelected);

        void showAddButton(boolean show);

        void setDeleteEnabled(boolean enabled);

        void setMoveEnabled(boolean enabled);

        void setMergeEnabled(boolean enabled);

        void setMergeHintStringRes(int stringResId);

        void notifyItemsMoved();

        void showServerDownDialog(String title, String message);

        void showSelectButton(boolean show);

        void goToDraftItemUpload();

        /**
         * Takes a plural resource id and a count, so wording such as a deleted-items message can
         * follow the number.
         */
        String getQuantityString(int quantityStringId, int quantity);
    }

    interface Interactor {
        /**
         * nextPage selects which page of the draft's items to fetch; paging continues through
         * onEndOfListReached on the presenter.
         */
        Observable<ScheduleSet> loadDraftItems(Draft draft, int nextPage);

        /**
         * Each SortOrder pairs an item id with its new position, the same shape the adapter builds
         * when items are dragged.
         */
        Observable<ScheduleSet> swapDrafts(ArrayList<SortOrder> draftSortOrders);

        Observable<Draft> updateDraftName(Draft draftToUpdate, String updatedDraftTitle);

        Observable<Schedule> mergeDrafts(Merge merge);

        Observable<Boolean> deleteDraftItems(List<Schedule> selectedDraftItems);

        Observable<Boolean> moveDraftItemsToGrid(Draft draft, List<Schedule> selectedDraftItems);
    }
}
