/*
 * Defines the three roles of the drafts screen and what each may ask of the others. The Interactor
 * does the data work and returns rx Observables; the Presenter takes lifecycle and UI events from
 * the View, calls the Interactor, and pushes results back through View methods. Draft and story
 * types are passed as ints, while the selection mode uses the recycler adapter's constants.
 */
package am.planogr.planogram.drafts;

import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseMvp;
import am.planogr.planogram.drafts.adapter.DraftsRecyclerAdapter;

import android.content.res.Resources;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface DraftsMvp {

    interface Interactor {
        /**
         * Setting forceRefresh asks for a reload instead of any cached list.
         */
        Observable<List<Draft>> getDrafts(@DraftsRepository.DraftType int type, boolean forceRefresh);

        /**
         * Emits a Boolean result for the whole batch, not one per draft.
         */
        Observable<Boolean> deleteDrafts(List<Draft> drafts);

        /**
         * The type is a plain int here, unlike getDrafts which marks it with the DraftType
         * constants.
         */
        Observable<Draft> createDraft(int type, String name, List<Schedule> schedules);

        Observable<Boolean> moveSchedulesToDraft(String draftId, List<Schedule> schedules);

        Observable<Boolean> moveDraftToGrid(Draft draft);
    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {
        /**
         * Tells the view whether the story drafts rather than the grid drafts are active.
         */
        boolean isStoryMode();

        // region UI Events

        void onLeftToolbarButtonClicked();

        void onDraftClicked(Draft draft);

        void onSelectClicked();

        void onMoveClicked();

        void onDeleteClicked();

        void onTabSelected(int index);

        void onAddClicked();

        /**
         * Receives the name typed into the draft-creation prompt.
         */
        void onDraftNameSubmitted(String name);

        void onViewRefresh();

        void onViewResumed();

        // endregion

        boolean isNewMobileDraftsEnabled();
    }

    interface View extends BaseMvp.BaseView {
        void setToolbarTitle(@StringRes int title);

        void setSelectMode(@DraftsRecyclerAdapter.SELECT_MODE int mode);

        void showBackButton();

        void showCloseButton();

        void close();

        void showSelectButton(boolean visible);

        void showAddButton(boolean visible);

        void setDrafts(List<Draft> drafts);

        void addDraft(Draft draft);

        void notifyDraftDeletionSuccessful();

        void notifySchedulesMovedToDraft(ArrayList<Schedule> selectedSchedules, Draft selectedDraft);

        /**
         * The schedule count and the flow flag are given so the creator can adapt its prompt to
         * the selection.
         */
        void launchDraftCreator(int draftType, int selectedSchedulesCount, boolean flowEnabled);

        void goToStories();

        void goToDraftDetail(Draft selectedDraft);

        /**
         * Lets the presenter build plural text through the view without holding a Context.
         */
        String getQuantityString(int value, int quantity);

        Resources getResources();

        void showControlLayout(boolean visible);

        /**
         * Returns the shown dialog so the caller can attach listeners or dismiss it later.
         */
        AlertDialog showMessage(@StringRes int titleResId, String title, String message,
                                @StringRes int okButtonTitle, @StringRes int cancelButtonTitle);

        void showTooltip(@StringRes int message);

        void showServerDownDialog(String title, String message);

        void showTabLayout(boolean enabled);
        /**
         * Reports how many drafts the view currently holds.
         */
        int getDraftSize();

        void showMoveToDraftSelectionConfirmation(int selectedSchedulesCount, int draftsCount, String draftType);

        void notifyDraftsMoved();

        void showMovingSchedulesProgress(int schedules, String draft);

        void setMoveButtonEnabled(boolean enabled);

        void setDeleteEnabled(boolean enabled);

        void notifySchedulesMovedToCreateDraft(ArrayList<Schedule> selectedSchedules, Draft selectedDraft);

        void showEmptyState(boolean visible);

        void setToolbarElevation(int dp);

        /**
         * Gives the presenter the drafts the user has picked in select mode.
         */
        List<Draft> getSelectedDrafts();
    }
}
