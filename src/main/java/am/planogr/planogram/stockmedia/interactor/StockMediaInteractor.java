/*
 * Fetches one page of stock media from ApiRouter, which takes the paging cursor before the search
 * term. The request runs on the RxJava io scheduler and results arrive on the Android main thread.
 */
package am.planogr.planogram.stockmedia.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.IgMediaList;
import am.planogr.planogram.stockmedia.StockMediaMvp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockMediaInteractor implements StockMediaMvp.Interactor {
    @Override
    public Observable<IgMediaList> searchMedia(String searchTerm, String maxId) {
        return ApiRouter.searchStockMedia(maxId, searchTerm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
