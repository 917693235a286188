/*
 * Wraps draft operations as Observables that do their work on the io scheduler and deliver results
 * on the Android main thread, so callers can touch views directly from their onNext and onError
 * handlers. Fetching, creating, deleting and publishing go through the shared DraftsRepository
 * instance, while moving schedules into a draft calls ApiRouter directly.
 */
package am.planogr.planogram.drafts.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.drafts.DraftsMvp;
import am.planogr.planogram.drafts.DraftsRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DraftsInteractor implements DraftsMvp.Interactor {
    @Override
    public Observable<List<Draft>> getDrafts(final int type, final boolean refresh) {
        return DraftsRepository.getInstance()
                .getDrafts(type, refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Draft> createDraft(final int type, final String name, final List<Schedule> schedules) {
        return DraftsRepository.getInstance()
                .createDraft(type, name, schedules)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteDrafts(final List<Draft> drafts) {
        return DraftsRepository.getInstance()
                .deleteDrafts(drafts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The name says grid, but any draft is handed to the repository's publishDraft; the presenter
     * calls this for story drafts too.
     */
    @Override
    public Observable<Boolean> moveDraftToGrid(final Draft draft) {
        return DraftsRepository.getInstance()
                .publishDraft(draft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> moveSchedulesToDraft(final String draftId, final List<Schedule> schedules) {
        // Only the schedule ids are sent, so every element of schedules must be non-null; an empty
        // list still reaches ApiRouter with an empty id list.
        final List<String> scheduleIds = new ArrayList<>();
        for (Schedule schedule : schedules) {
            scheduleIds.add(schedule.getId());
        }

        // The response body is discarded, so any emitted item becomes true and failures arrive
        // only through onError.
        return ApiRouter.moveSchedulesToDraft(draftId, scheduleIds)
                .map(response -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
