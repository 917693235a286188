/*
 * Wraps the draft-detail network and repository calls in RxJava observables for the presenter.
 * Each method builds its observable from ApiRouter, RestManager or DraftsRepository. Each one is
 * subscribed on the io scheduler and delivers results on the Android main thread, so callers can
 * touch views in their callbacks. The delete and publish calls turn each emitted response into
 * true, so callers only learn that the call succeeded.
 */
package am.planogr.planogram.drafts.detail.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Merge;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleSet;
import am.planogr.corelib.model.SortOrder;
import am.planogr.planogram.drafts.DraftsRepository;
import am.planogr.planogram.drafts.detail.DraftDetailMvp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DraftDetailInteractor implements DraftDetailMvp.Interactor {

    @Override
    public Observable<ScheduleSet> loadDraftItems(Draft draft, int currentPage) {
        return ApiRouter.getDraftItems(draft.getId(), currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteDraftItems(List<Schedule> schedules) {
        // Each emission from the delete call becomes true; an error still reaches the subscriber's
        // error callback unchanged.
        return ApiRouter.deleteDraftItems(schedules)
                .map(x -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> moveDraftItemsToGrid(Draft draft, List<Schedule> schedules) {
        // Moving items to the grid is done by publishing them under the draft's id, and the
        // response is likewise reduced to true.
        return ApiRouter.publishDraftItems(draft.getId(), schedules)
                .map(x -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Draft> updateDraftName(Draft draft, String newName) {
        return DraftsRepository.getInstance()
                .renameDraft(draft, newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ScheduleSet> swapDrafts(ArrayList<SortOrder> data) {
        // Sends the whole list of id and sort-order pairs in one batch request.
        return RestManager.api().batchUpdateSortOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> mergeDrafts(Merge merge) {
        return ApiRouter.mergeSchedules(merge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
