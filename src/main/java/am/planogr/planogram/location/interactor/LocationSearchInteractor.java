/*
 * Wraps each remote or router call in an rx Observable that runs its work on the io scheduler and
 * delivers results on the Android main thread. Callers can therefore update views directly inside
 * subscribe.
 */
package am.planogr.planogram.location.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.FacebookTokenStatus;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.LocationResultResponse;
import am.planogr.planogram.location.LocationSearchMvp;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationSearchInteractor implements LocationSearchMvp.Interactor {
    @Override
    public Observable<LocationResultResponse> searchLocations(String query) {
        // The query is sent with the fixed numeric arguments 30 and 1, so changing them changes
        // every location search request.
        return RestManager.api().searchLocations(query, 30, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FacebookTokenStatus> validateFacebookToken(InstagramUser instagramUser) {
        // Token check goes through ApiRouter rather than the REST api, with the same thread setup.
        return ApiRouter.getFacebookTokenStatus(instagramUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<HistorySearchResult>> getLocationSearchHistory() {
        // History is asked for with type "location", the same type the presenter stores on entries
        // it adds, and a fixed 50.
        return RestManager.api().getSearchHistory("location", 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HistorySearchResult> addLocationToHistory(HistorySearchResult result) {
        return RestManager.api().addSearchToHistory(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
