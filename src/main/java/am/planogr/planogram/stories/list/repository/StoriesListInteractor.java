/*
 * Wraps the story API calls used by the stories list presenter as RxJava Observables. Each call
 * runs its network work on the IO scheduler and delivers results on the Android main thread, so
 * presenter callbacks can update the view directly. Loading is paged with a fixed page size.
 */
package am.planogr.planogram.stories.list.repository;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Merge;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleSet;
import am.planogr.corelib.model.SortOrder;
import am.planogr.planogram.stories.list.StoriesListMvp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoriesListInteractor implements StoriesListMvp.Interactor {
    /**
     * Page size sent with every story load; the page number comes from the presenter.
     */
    private static final int LOAD_LIMIT = 50;

    @Override
    public Observable<ScheduleSet> loadStories(int page, String campaignId) {
        // The presenter passes its store id as a string into campaignId.
        return ApiRouter.getStories(page, LOAD_LIMIT, campaignId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> deleteStories(List<Schedule> stories) {
        // Whatever the delete call emits is mapped to true, so subscribers only learn success or
        // failure.
        return ApiRouter.deleteStories(stories).map(b -> true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ScheduleSet> swapStories(ArrayList<SortOrder> sortOrders) {
        // Sends the changed sort orders in one batch call through RestManager rather than
        // ApiRouter.
        return RestManager.api().batchUpdateSortOrder(sortOrders).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> mergeStories(Merge merge) {
        return ApiRouter.mergeSchedules(merge).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
