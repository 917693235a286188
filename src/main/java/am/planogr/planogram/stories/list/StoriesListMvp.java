package am.planogr.planogram.stories.list;

import am.planogr.corelib.model.Merge;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleSet;
import am.planogr.corelib.model.SortOrder;
import am.planogr.planogram.BaseMvp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Contract for the stories list screen. The View draws the list and navigates, the Presenter
 * receives user and lifecycle events, and the Interactor runs the data operations. Stories travel
 * between all three as Schedule instances.
 */
public interface StoriesListMvp {

    /**
     * Implemented by the screen that shows the stories. Methods taking a boolean both show and
     * hide, so passing false undoes an earlier true; showCloseButton and showBackButton take no
     * flag. The list content changes through appendStories, resetStoriesList, reload, swap and the
     * onStory callbacks. getSelectedStories returns an ArrayList, the same type that
     * goToDraftSelector, onMergeClicked and onSwapClicked take, so a selection can be handed on
     * without conversion.
     */
    interface View extends BaseMvp.BaseView {
        /**
         * Shows or hides {@link StoriesListActivity} add icon.
         *
         * @param show If true, the button will be shown, otherwise hidden.
         */
        void showAddButton(boolean show);

        /**
         * Toggles select mode on {@link StoriesListActivity}.
         *
         * @param selectModeEnabled If true, select mode will be switched on, otherwise off.
         */
        void toggleSelectState(boolean selectModeEnabled);

        /**
         * Shows select button on {@link StoriesListActivity}.
         *
         * @param show If true, select button will be shown, otherwise hidden.
         */
        void showSelectButton(boolean show);

        /**
         * Shows close button on {@link StoriesListActivity}.
         */
        void showCloseButton();

        /**
         * Shows back button on {@link StoriesListActivity}.
         */
        void showBackButton();

        /**
         * Shows an empty status icon for an empty {@link Schedule} list.
         *
         * @param show If true, the empty status icon will be shown, otherwise hidden.
         */
        void showEmptyState(boolean show);

        /**
         * Shows or hides {@link StoriesListActivity} controls layout.
         *
         * @param show If true, the layout will be shown, otherwise hidden.
         */
        void showControlsLayout(boolean show);

        /**
         * Shows a server down dialog.
         */
        void showServerDownDialog(String title, String msg);

        /**
         * Sets the text for merge hint in {@link StoriesListActivity}.
         *
         * @param messageResId a string res id to display
         */
        void setMergeHintStringRes(int messageResId);

        /**
         * Adds a list of {@link Schedule} to current list.
         *
         * @param newStories A new {@link Schedule} list.
         */
        void appendStories(List<Schedule> newStories);

        /**
         * Sets swap button in bottom sheet to enabled or disabled state
         *
         * @param isEnabled If true, swap button will be set to enabled state, otherwise disabled.
         */
        void setSwapButtonEnabled(boolean isEnabled);

        /**
         * Sets delete button in bottom sheet to enabled or disabled state
         *
         * @param isEnabled If true, delete button will be set to enabled state, otherwise disabled.
         */
        void setDeleteButtonEnabled(boolean isEnabled);

        /**
         * Sets merge button in bottom sheet to enabled or disabled state
         *
         * @param isEnabled If true, merge button will be set to enabled state, otherwise disabled.
         */
        void setMergeButtonEnabled(boolean isEnabled);

        /**
         * Sets move to draft button in bottom sheet to enabled or disabled state
         *
         * @param isEnabled If true, move button will be set to enabled state, otherwise disabled.
         */
        void setMoveButtonEnabled(boolean isEnabled);

        /**
         * Closes {@link StoriesListActivity}.
         */
        void close();

        /**
         * Reloads the stories list.
         */
        void reload();

        /**
         * Resets current {@link StoriesListFragment}.
         */
        void resetStoriesList();

        /**
         * Notifies that swap operation completed successfully.
         */
        void notifySwapSuccessful();

        /**
         * Notifies that swapping these two {@link Schedule} instances is not allowed.
         *
         * @param current A {@link Schedule} instance.
         * @param other   Another {@link Schedule} instance.
         */
        void onSwapError(Schedule current, Schedule other);

        /**
         * Notifies that removal operation completed successfully.
         */
        void notifyStoryRemovalSuccessful();

        /**
         * Notifies that a new {@link Schedule} was posted.
         *
         * @param story A new {@link Schedule} instance.
         */
        void onStoryPosted(Schedule story);

        /**
         * Notifies that a {@link Schedule} was updated.
         *
         * @param story A {@link Schedule} instance.
         */
        void onStoryUpdated(Schedule story);

        /**
         * Notifies that a {@link Schedule} was deleted.
         *
         * @param story A {@link Schedule} instance.
         */
        void onStoryDeleted(Schedule story);

        /**
         * Swaps two {@link Schedule} instances in {@link StoriesListRecyclerAdapter}.
         *
         * @param current A {@link Schedule} instance.
         * @param other   Another {@link Schedule} instance.
         */
        void swap(Schedule current, Schedule other);

        /**
         * @return the user selected stories
         */
        ArrayList<Schedule> getSelectedStories();

        /**
         * Clears the user selected stories
         */
        void clearSelectedSchedules();

        /**
         * Starts a {@link EditDetailActivity} with specified {@link Schedule}.
         *
         * @param story A {@link Schedule} instance.
         */
        void goToStoryDetail(Schedule story);

        /**
         * Starts a {@link DraftSelectorActivity} with specified {@link Schedule}s.
         *
         * @param stories A list of {@link Schedule} instances.
         */
        void goToDraftSelector(ArrayList<Schedule> stories);

        /**
         * Starts a {@link UploadActivity} to create a new {@link Schedule}.
         */
        void goToStoryUpload();

        /**
         * Starts a {@link UploadActivity} to post a new {@link Schedule}.
         *
         * @param story A {@link Schedule} instance.
         */
        void goToStoryPost(Schedule story);
    }

    /**
     * Receives events from the screen and its list fragments. The int passed to onViewAdded,
     * onViewRefresh, onViewResumed and onInfiniteScroll is the adapter position of the fragment
     * that raised the event, not the index of a story. onStoryTapped receives the select-mode flag
     * as it was at the moment of the tap, so one handler covers both opening a story and changing
     * the selection. onSwapClicked and onMergeClicked receive the selected stories as a parameter
     * instead of reading them from the View.
     */
    interface Presenter extends BaseMvp.LifeCyclePresenter {
        /**
         * Triggered when a new fragment is added.
         *
         * @param position Current loaded fragment adapter position.
         */
        void onViewAdded(int position);

        /**
         * Triggered when current loaded fragment instance is refreshed.
         *
         * @param position Current loaded fragment adapter position.
         */
        void onViewRefresh(int position);

        /**
         * Triggered when a {@link Schedule} was posted.
         *
         * @param story A {@link Schedule} instance.
         */
        void onStoryPosted(Schedule story);

        /**
         * Triggered when current loaded fragment instance resumes.
         *
         * @param position Current loaded fragment adapter position.
         */
        void onViewResumed(int position);

        /**
         * Triggered when {@link StoriesListActivity} action bar menu has finished setting up.
         */
        void onMenuReady();

        /**
         * Triggered when the return icon is clicked from {@link StoriesListActivity} action bar
         * menu.
         */
        void onLeftToolbarButtonClicked();

        /**
         * Triggered when the AddClicked button is clicked from {@link StoriesListActivity} action
         * bar menu.
         */
        void onAddClicked();

        /**
         * Triggered when the MoveToDraft button is clicked from {@link StoriesListActivity} action
         * bar menu.
         */
        void onMoveToDraftClicked();

        /**
         * Triggered when the delete button is clicked from {@link StoriesListActivity} action bar
         * menu.
         */
        void onDeleteClicked();

        /**
         * Triggered when the merge button is clicked from {@link StoriesListActivity} action bar
         * menu.
         *
         * @param selectedStories A list of {@link Schedule} instances to be merged.
         */
        void onMergeClicked(ArrayList<Schedule> selectedStories);

        /**
         * Triggered when the select button is clicked from {@link StoriesListActivity} action bar
         * menu.
         */
        void onSelectClicked();

        /**
         * Triggered when the swap button is clicked from {@link StoriesListActivity} action bar
         * menu.
         *
         * @param selectedStories A list of {@link Schedule} instances to be swapped.
         */
        void onSwapClicked(ArrayList<Schedule> selectedStories);

        /**
         * Triggered when the swap snackbar is dismissed.
         *
         * @param stories A list of {@link Schedule} instances that the user has selected.
         */
        void onSwapSnackDismissed(List<Schedule> stories);

        /**
         * Triggered when stories were moved.
         */
        void onStoriesMoved();

        /**
         * Triggered when a {@link Schedule} is clicked.
         *
         * @param schedule      A {@link Schedule} instance.
         * @param isInSelectMode Whether the list is in select mode or not.
         */
        void onStoryTapped(Schedule schedule, boolean isInSelectMode);

        /**
         * Triggered when the user has almost scrolled to the end of the page.
         *
         * @param index The current fragment index.
         */
        void onInfiniteScroll(int index);
    }

    /**
     * Data operations for the list. Each returns an RxJava 1 Observable, so the caller picks the
     * threads and handles errors in its subscriber. loadStories is paged by page number and passes
     * the feedback string through as given. mergeStories emits a Schedule, deleteStories reports
     * its outcome as a single Boolean, and swapStories sends a list of SortOrder entries and emits
     * a ScheduleSet.
     */
    interface Interactor {
        /**
         * Loads a page of {@link Schedule}s.
         *
         * @param page The page number.
         */
        Observable<ScheduleSet> loadStories(int page, String feedback);

        /**
         * Merges a list of {@link Schedule}s.
         *
         * @param mergeIn A container {@link Merge} class which contains the {@link Schedule} ids
         *                that need to be merged.
         */
        Observable<Schedule> mergeStories(Merge mergeIn);

        /**
         * Deletes a list of {@link Schedule}s.
         *
         * @param stories A list of {@link Schedule}s that need to be deleted.
         */
        Observable<Boolean> deleteStories(List<Schedule> stories);

        /**
         * Updates the sort order of swapped {@link Schedule}s.
         *
         * @param array A list of sort orders for {@link Schedule}s that need to be updated.
         */
        Observable<ScheduleSet> swapStories(ArrayList<SortOrder> array);
    }
}
