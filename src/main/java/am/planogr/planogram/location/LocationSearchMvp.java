/*
 * Contracts for the location search screen: the View shows results, progress and dialogs and hands
 * back the typed query and the schedule being edited; the Presenter receives lifecycle and user
 * events; the Interactor supplies each remote operation as an rx Observable.
 */
package am.planogr.planogram.location;

import am.planogr.corelib.model.FacebookTokenStatus;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.LocationResult;
import am.planogr.corelib.model.LocationResultResponse;
import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface LocationSearchMvp {
    interface View extends BaseMvp.BaseView {
        void close();

        void setResult(Schedule schedule);

        void setTitle(String title);

        String getUserQuery();

        void onResultsUpdated(List<LocationResult> results);

        Schedule getSchedule();

        void goToAuthenticateActivity();

        void showFacebookReAuthDialog(InstagramUser instagramUser);
    }

    interface Presenter extends BaseMvp.BasePresenter {
        void onLocationSelected(LocationResult result);

        void onQueryTextChanged(String query);

        /**
         * Called once the view exists, to load search history; onViewRemoved ends all pending
         * work.
         */
        void onViewAdded();

        void onViewRemoved();
    }

    /**
     * Every call returns an Observable, so nothing is sent until it is subscribed.
     */
    interface Interactor {
        Observable<LocationResultResponse> searchLocations(String query);

        Observable<FacebookTokenStatus> validateFacebookToken(InstagramUser instagramUser);

        Observable<List<HistorySearchResult>> getLocationSearchHistory();

        Observable<HistorySearchResult> addLocationToHistory(HistorySearchResult result);
    }
}
