/*
 * Drives the drafts screen: it sets the toolbar and tabs by mode, loads drafts of the current
 * type, and turns view events into create, delete, publish and move-schedules operations through
 * the interactor. Behavior splits on two flags: isSingleSelect, set when the screen opens with
 * schedules to file, makes a draft tap ask to move those schedules into it; otherwise
 * isMultiSelect switches between opening a draft and selecting drafts to delete or move.
 * Confirmations go out as view messages tagged with integer ids and come back through
 * onMessagePositiveSelected, which runs the matching private action. All subscriptions share one
 * CompositeSubscription that onViewRemoved clears.
 */
package am.planogr.planogram.drafts.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.Constants;
import am.planogr.planogram.R;
import am.planogr.planogram.drafts.DraftsActivity;
import am.planogr.planogram.drafts.DraftsMvp;
import am.planogr.planogram.drafts.DraftsRepository;
import am.planogr.planogram.drafts.DraftsStrings;
import am.planogr.planogram.drafts.adapter.DraftsRecyclerAdapter;
import am.planogr.planogram.utils.ErrorHandler;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class DraftsPresenter implements DraftsMvp.Presenter {
    public static final boolean ALLOW_EMPTY_DRAFT_NAME = false;
    public static final int MAX_DRAFT_NAME_LENGTH = 15;
    /**
     * These ids tag messages shown through the view so onMessagePositiveSelected can tell which
     * action was confirmed; the error ids only label errors, since onErrorOkSelected ignores them.
     */
    private static final int ID_DELETE_CONFIRMATION = 0;
    private static final int ID_ERROR_LOADING_DRAFTS = 1;
    private static final int ID_ERROR_DELETING_DRAFTS = 2;
    private static final int ID_ERROR_ADDING_DRAFT = 3;
    private static final int ID_MOVE_CONFIRMATION = 4;
    private static final int ID_ERROR_MOVE_SCHEDULE_TO_DRAFT = 5;
    private static final int ID_MOVE_TO_DRAFT_CONFIRMATION = 6;
    /**
     * Only onDeleteClicked assigns this; the move confirmations are not stored, so onViewResumed
     * dismisses only a delete confirmation.
     */
    AlertDialog deleteDialog = null;
    DraftsStrings draftsStrings;
    private DraftsMvp.View view;
    private DraftsMvp.Interactor interactor;
    private int mode;
    /**
     * Tab index used only in MODE_BOTH: 0 is grid and, for the draft type, any other index is
     * stories.
     */
    private int currentTab;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private boolean isMultiSelect = false;
    private boolean isSingleSelect; // used for single schedule move/creation of drafts
    private boolean canEdit;

    /**
     * May be null, which makes isSingleSelect false; createDraft still receives the value as it
     * is.
     */
    private ArrayList<Schedule> selectedSchedules = new ArrayList<>();
    /**
     * Draft tapped in single-select mode, kept until the move confirmation reaches
     * moveSchedulesToDraft.
     */
    private Draft selectedDraft;
    /**
     * Draft dropped from every loaded list by id match; null drops nothing.
     */
    private Draft draftToExclude;

    /**
     * Per-type flags so the empty-list tooltip is considered only on the first load of grid and of
     * stories.
     */
    private boolean firstLoadOfGridDone = false;
    private boolean firstLoadOfStoriesDone = false;

    public DraftsPresenter(DraftsMvp.View view,
                           DraftsMvp.Interactor interactor,
                           int mode,
                           ArrayList<Schedule> selectedSchedules,
                           Draft draftToExclude,
                           DraftsStrings draftsStrings) {
        this.draftsStrings = draftsStrings;
        this.view = view;
        this.interactor = interactor;
        this.mode = mode;
        this.selectedSchedules = selectedSchedules;
        this.draftToExclude = draftToExclude;
        // Both null and an empty list leave single-select off; opening with, say, two schedules
        // turns it on.
        this.isSingleSelect = selectedSchedules != null && !selectedSchedules.isEmpty();
        // Read once here, so buttons and tooltips use this permission for the presenter's whole
        // lifetime.
        this.canEdit = AccountManager.getInstance().getPlanogramUser().canEditSchedule();
    }

    @Override
    public void onViewAdded() {
        view.showCloseButton();

        // mode: 0 = grid, 1 = stories, 2 = both with tabs
        switch (mode) {
            // A mode matching no case leaves title, elevation and tabs as the view had them.
            case DraftsActivity.MODE_GRID:
                view.setToolbarTitle(draftsStrings.getDraftsTitleGrid());
                view.setToolbarElevation(Constants.ELEVATION_UP);
                view.showTabLayout(false);
                break;
            case DraftsActivity.MODE_STORIES:
                view.setToolbarTitle(draftsStrings.getDraftsTitleStories());
                view.setToolbarElevation(Constants.ELEVATION_UP);
                view.showTabLayout(false);
                break;
            case DraftsActivity.MODE_BOTH:
                view.setToolbarTitle(draftsStrings.getDraftTitle());
                view.setToolbarElevation(Constants.ELEVATION_DOWN);
                view.showTabLayout(true);
                break;
        }
    }

    @Override
    public void onViewRemoved() {
        // clear() unsubscribes everything but keeps the composite usable, so later loads can still
        // add subscriptions; unsubscribe() would make later additions unsubscribe at once.
        compositeSubscription.clear();
    }

    @Override
    public void onDraftNameSubmitted(final String draftName) {
        view.showProgress(draftsStrings.getDraftsAddingProgress());
        // The draft type comes from mode or tab; after creation the returned draft's type string
        // is set the same way, e.g. MODE_BOTH on tab 0 gives "grid" and any other tab "story".
        compositeSubscription.add(interactor.createDraft(getCurrentDraftType(), draftName, selectedSchedules)
                .subscribe(draft -> {
                    if (mode == DraftsActivity.MODE_STORIES) {
                        draft.setType("story");
                    } else if (mode == DraftsActivity.MODE_GRID) {
                        draft.setType("grid");
                    } else {
                        draft.setType(currentTab == 0 ? "grid" : "story");
                    }
                    view.hideProgress();
                    view.showEmptyState(false);
                    view.addDraft(draft);
                    // The selected schedules were passed to createDraft, so the view is told they
                    // went to the new draft and the screen closes; otherwise the screen stays
                    // open.
                    if (isSingleSelect) {
                        view.notifySchedulesMovedToCreateDraft(selectedSchedules, draft);
                        view.close();
                    }
                }, e -> {
                    view.hideProgress();
                    view.showError(ID_ERROR_ADDING_DRAFT, draftsStrings.getDraftsAddError());
                }));
    }

    @Override
    public void onDraftClicked(Draft clickedDraft) {
        // Single-select stores the tapped draft and asks to confirm the move; click mode opens the
        // detail; multi-select leaves selection to the view and only recomputes the buttons.
        if (isSingleSelect) {
            this.selectedDraft = clickedDraft;
            view.showMoveToDraftSelectionConfirmation(ID_MOVE_TO_DRAFT_CONFIRMATION, selectedSchedules.size(), clickedDraft.getName());
        } else if (!isMultiSelect) {
            view.goToDraftDetail(clickedDraft);
        } else {
            view.setDeleteEnabled(view.getSelectedDrafts().size() != 0);
            // Move needs exactly one selected draft with a positive count: one draft with count 3
            // enables it, while two drafts or one draft with count 0 disable it.
            view.setMoveButtonEnabled(view.getSelectedDrafts().size() == 1 && view.getSelectedDrafts().get(0).getCount() > 0);
        }
    }

    @Override
    public void onLeftToolbarButtonClicked() {
        // In multi-select this acts as Back and only leaves selection mode; otherwise it closes
        // the screen.
        if (isMultiSelect) {
            isMultiSelect = false;
            setButtonStates();
            view.showCloseButton();
        } else {
            view.close();
        }
    }

    @Override
    public void onTabSelected(int index) {
        currentTab = index;
        // Reloads without refresh, for the type of the newly selected tab.
        loadDrafts(false);
    }

    @Override
    public void onSelectClicked() {
        isMultiSelect = true;
        setButtonStates();
        view.showBackButton();
    }

    private void setButtonStates() {
        // In single-select the multi-select flag is ignored: taps stay in click mode, Select is
        // hidden, only Add depends on canEdit, and the control layout is left untouched.
        if (isSingleSelect) {
            view.setSelectMode(DraftsRecyclerAdapter.MODE_CLICK);
            view.showSelectButton(false);
            view.showAddButton(canEdit);
        } else {
            view.setSelectMode(isMultiSelect ? DraftsRecyclerAdapter.MODE_MULTI : DraftsRecyclerAdapter.MODE_CLICK);
            view.showControlLayout(isMultiSelect && canEdit);
            view.showSelectButton(!isMultiSelect && canEdit);
            view.showAddButton(!isMultiSelect && canEdit);
        }
    }

    @Override
    public void onAddClicked() {
        // The title shows whether submitting a name will also move the selected schedules.
        int title = isSingleSelect ? R.string.create_and_move : R.string.save;
        view.launchDraftCreator(title, MAX_DRAFT_NAME_LENGTH, ALLOW_EMPTY_DRAFT_NAME);
    }

    @Override
    public void onDeleteClicked() {
        // With nothing selected, Delete just leaves multi-select instead of asking for
        // confirmation.
        if (view.getSelectedDrafts().isEmpty()) {
            isMultiSelect = false;
            setButtonStates();
            view.showCloseButton();
        } else {
            // Both texts are built from the selection count, and the dialog is kept so
            // onViewResumed can dismiss it.
            deleteDialog = view.showMessage(ID_DELETE_CONFIRMATION,
                    draftsStrings.getDraftsDeleteConfirmationTitle(view.getResources(), view.getSelectedDrafts().size()),
                    draftsStrings.getDraftsDeleteMessageDescription(view.getResources(), view.getSelectedDrafts().size()),
                    R.string.delete,
                    R.string.cancel);
        }
    }

    @Override
    public void onMoveClicked() {
        // With nothing selected, or an empty first draft, Move also just leaves multi-select; only
        // the first selected draft is checked.
        if (view.getSelectedDrafts().isEmpty() || view.getSelectedDrafts().get(0).getCount() == 0) {
            isMultiSelect = false;
            setButtonStates();
            view.showCloseButton();
        } else {
            boolean isGridDraft = view.getSelectedDrafts().get(0).isGridDraft();
            // The wording depends on whether the draft is grid or story; both messages share one
            // id and lead to moveSelectedDraft.
            view.showMessage(ID_MOVE_CONFIRMATION, isGridDraft ? draftsStrings.getDraftsMoveGridConfirmationMessage() : draftsStrings.getDraftsMoveStoriesConfirmationMessage(), R.string.move, R.string.cancel);
        }
    }

    @Override
    public void onViewRefresh() {
        loadDrafts(true);
    }

    @Override
    public void onViewResumed() {
        // Resuming resets the screen to click mode without multi-select, so a leftover delete
        // confirmation is closed first.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        isMultiSelect = false;
        setButtonStates();
        view.showCloseButton();
        view.setSelectMode(DraftsRecyclerAdapter.MODE_CLICK);
        loadDrafts(false);
    }

    @Override
    public boolean isStoryMode() {
        return mode == DraftsActivity.MODE_STORIES;
    }

    @Override
    public boolean isNewMobileDraftsEnabled() {
        return draftsStrings.isCollectionsEnabled();
    }

    /**
     * Shows progress, fetches drafts of the current type, drops draftToExclude, hands the list to
     * the view, then updates the buttons and the first-load tooltip; errors go to ErrorHandler,
     * which either leaves them unhandled (generic error) or reports a server-down message.
     */
    private void loadDrafts(final boolean refresh) {
        view.showProgress(draftsStrings.getDraftsLoadingProgress());
        compositeSubscription.add(interactor.getDrafts(getCurrentDraftType(), refresh)
                .subscribe(drafts -> {
                    view.hideProgress();
                    // The empty state is judged on the unfiltered list, so a result holding only
                    // the excluded draft hides the empty state even though the view gets an empty
                    // list.
                    view.showEmptyState(drafts.isEmpty());
                    List<Draft> draftsAfterFiltering = new ArrayList<>(drafts);
                    if (draftToExclude != null) {
                        // Only the first draft with the excluded id is removed, then the loop
                        // stops.
                        for (int i = 0; i < draftsAfterFiltering.size(); i++) {
                            if (draftsAfterFiltering.get(i).getId().equals(draftToExclude.getId())) {
                                draftsAfterFiltering.remove(i);
                                break;
                            }
                        }
                    }
                    view.setDrafts(draftsAfterFiltering);
                    // An empty result from a non-refresh load starts one forced refresh; that call
                    // passes true, so it cannot trigger another. Both callbacks run, so the view
                    // gets setDrafts twice.
                    if (!refresh && draftsAfterFiltering.size() == 0) {
                        loadDrafts(true);
                    }

                    setButtonStates();

                    // Stories means MODE_STORIES, or MODE_BOTH on tab 1; any other case counts as
                    // grid here.
                    boolean isInStoriesTab = mode == DraftsActivity.MODE_STORIES ||
                                            (mode == DraftsActivity.MODE_BOTH && currentTab == 1);

                    // The tooltip needs a first load of this type, an editor, tooltips enabled in
                    // preferences and an empty filtered list.
                    if ((isInStoriesTab && !firstLoadOfStoriesDone) || (!isInStoriesTab && !firstLoadOfGridDone)) {
                        if (canEdit && SharedPreferencesManager.getInstance().shouldShowTooltips()
                                && draftsAfterFiltering.isEmpty()) {
                            view.showTooltip(isInStoriesTab ? draftsStrings.getTooltipDraftsStories() : draftsStrings.getTooltipDrafts());
                        }
                    }

                    // Set after every successful load, empty or not, so later loads and refreshes
                    // of this type never show the tooltip.
                    if(isInStoriesTab) {
                        firstLoadOfStoriesDone = true;
                    } else {
                        firstLoadOfGridDone = true;
                    }
                }, e -> ErrorHandler.getInstance().handleError(e, new ErrorHandler.ErrorHandlerListener() {
                    @Override
                    public void onDidNotHandle(Throwable e) {
                        view.hideProgress();
                        view.showError(ID_ERROR_LOADING_DRAFTS, draftsStrings.getDraftsLoadingError());
                    }

                    @Override
                    public void showIsDownMessage(String title, String message) {
                        view.hideProgress();
                        view.showServerDownDialog(title, message);
                    }
                })));
    }

    private void deleteSelectedDrafts() {
        final List<Draft> drafts = view.getSelectedDrafts();
        // An empty selection sends no request and shows no progress.
        if (drafts.size() == 0) {
            return;
        }

        view.showProgress(draftsStrings.getDraftsDeletingProgress());
        // After deletion, drafts of the current type are fetched again only to decide the empty
        // state; that list is not passed to setDrafts. If either step fails, the same delete error
        // is shown.
        compositeSubscription.add(
                interactor.deleteDrafts(drafts)
                        .flatMap(deleted ->
                                interactor.getDrafts(getCurrentDraftType(), false)
                        )
                        .subscribe(drafties -> {
                            view.hideProgress();
                            view.showEmptyState(drafties.isEmpty());
                            view.notifyDraftDeletionSuccessful();
                            isMultiSelect = false;
                            setButtonStates();
                            view.showCloseButton();
                        }, e -> {
                            view.hideProgress();
                            view.showError(ID_ERROR_DELETING_DRAFTS, draftsStrings.getDraftsDeleteError());
                        })
        );
    }

    private void moveSelectedDraft() {
        // Needs a non-empty selection, which onMoveClicked checks before showing the confirmation;
        // only the first selected draft is published.
        final Draft draft = view.getSelectedDrafts().get(0);

        view.showProgress(draftsStrings.getDraftsMoveProgress());
        compositeSubscription.add(
                interactor.moveDraftToGrid(draft)
                        .subscribe(moved -> {
                            view.hideProgress();
                            view.notifyDraftsMoved();
                            // A story draft also sends the user to stories before the screen
                            // closes; a grid draft just closes it.
                            if (!draft.isGridDraft()) {
                                view.goToStories();
                            }
                            view.close();
                        }, e -> {
                            view.hideProgress();
                            // Since onErrorOkSelected ignores ids, only this text tells the move
                            // error apart from a delete error.
                            view.showError(ID_ERROR_DELETING_DRAFTS, draftsStrings.getDraftsMoveSchedulesError());
                        })
        );
    }

    private void moveSchedulesToDraft() {
        // Relies on selectedDraft having been set by onDraftClicked before the confirmation was
        // shown.
        view.showMovingSchedulesProgress(selectedSchedules.size(), selectedDraft.getName());
        compositeSubscription.add(interactor.moveSchedulesToDraft(selectedDraft.getId(), selectedSchedules)
                .subscribe(moved -> {
                    // The view hears about the move before the progress hides and the screen
                    // closes.
                    view.notifySchedulesMovedToDraft(selectedSchedules, selectedDraft);
                    view.hideProgress();
                    view.close();
                }, e -> {
                    view.hideProgress();
                    view.showError(ID_ERROR_MOVE_SCHEDULE_TO_DRAFT, draftsStrings.getDraftsMoveError());
                }));
    }

    // draft type: 0 = grid, 1 = story
    private int getCurrentDraftType() {
        // The single-type modes ignore currentTab; in MODE_BOTH tab 0 gives TYPE_GRID and any
        // other index, e.g. 1, gives TYPE_STORIES.
        if (mode == DraftsActivity.MODE_GRID) return DraftsRepository.TYPE_GRID;
        if (mode == DraftsActivity.MODE_STORIES) return DraftsRepository.TYPE_STORIES;
        return currentTab == 0 ? DraftsRepository.TYPE_GRID : DraftsRepository.TYPE_STORIES;
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        // Error ids and unknown ids fall through and do nothing.
        if (id == ID_DELETE_CONFIRMATION) {
            deleteSelectedDrafts();
        } else if (id == ID_MOVE_CONFIRMATION) {
            moveSelectedDraft();
        } else if (id == ID_MOVE_TO_DRAFT_CONFIRMATION) {
            moveSchedulesToDraft();
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {
        // do nothing
    }

    @Override
    public void onErrorOkSelected(int id) {
        // do nothing
    }
}
