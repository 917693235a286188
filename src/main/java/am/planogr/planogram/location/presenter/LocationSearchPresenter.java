/*
 * Drives the location search screen between its view and interactor. On start it loads history
 * entries and converts them to LocationResult for display; a submitted query runs a search, and a
 * failed search leads to a Facebook token check. Picking a result first records it in history,
 * then replaces the schedule's location tag and returns the schedule to the view. All requests
 * share one CompositeSubscription that onViewRemoved cancels and discards, so no other method may
 * be called afterwards.
 */
package am.planogr.planogram.location.presenter;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.LocationResult;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.planogram.R;
import am.planogr.planogram.location.LocationSearchMvp;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationSearchPresenter implements LocationSearchMvp.Presenter {
    /**
     * Message id compared in both dialog callbacks; other ids are ignored.
     */
    private final static int ID_FB_TOKEN_INVALID = 33;
    private LocationSearchMvp.View view;
    private LocationSearchMvp.Interactor interactor;

    /**
     * Holds every request so they can all be cancelled together when the view goes away.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public LocationSearchPresenter(LocationSearchMvp.View view, LocationSearchMvp.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewAdded() {
        view.setTitle("Locations");
        // toList gathers the converted history entries into one list, so the view gets a single
        // update; an empty history still yields an empty list. On error only the progress is
        // hidden and the list is left as it was.
        compositeSubscription.add(interactor.getLocationSearchHistory()
                .doOnSubscribe(() -> view.showProgress(R.string.loading))
                .doOnCompleted(() -> view.hideProgress())
                .flatMapIterable(locations -> locations)
                .map(search -> {
                    // Only id, label and address are carried over from a history entry.
                    LocationResult result = new LocationResult();
                    result.setId(search.getLocationId());
                    result.setLabel(search.getLabel());
                    result.setAddress(search.getAddress());
                    return result;
                })
                .toList()
                .subscribe(locations -> view.onResultsUpdated(locations),
                        throwable -> view.hideProgress()));
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        if (id == ID_FB_TOKEN_INVALID) {
            view.goToAuthenticateActivity();
        }
    }

    @Override
    public void onMessageNegativeSelected(int id) {
        if (id == ID_FB_TOKEN_INVALID) {
            // Blackout ends 24 * 1000 * 3600 = 86,400,000 ms, that is 24 hours, from now.
            SharedPreferencesManager.getInstance().setFacebookReauthBlackoutTimer(System.currentTimeMillis() + (24 * 1000 * 3600));
        }
    }

    @Override
    public void onViewRemoved() {
        // view, interactor and the composite are null from here on, so any later call would fail
        // on them.
        view = null;
        interactor = null;
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = null;
    }

    @Override
    public void onQueryTextChanged(String query) {
        // Each search adds a new subscription; hideKeyboard and the progress dialog run as it is
        // subscribed.
        compositeSubscription.add(interactor.searchLocations(query)
                .doOnSubscribe(() -> {
                    view.hideKeyboard();
                    view.showProgress(R.string.loading);
                })
                .doOnCompleted(() -> view.hideProgress())
                .subscribe(locationResultResponse -> view.onResultsUpdated(locationResultResponse.getItems()),
                        throwable -> {
                            view.hideProgress();
                            validateFacebookToken();
                        }));
    }

    @Override
    public void onLocationSelected(LocationResult result) {
        HistorySearchResult searchResult = new HistorySearchResult();
        searchResult.setType("location");
        // The keyword saved is the query as it reads now in the search field.
        searchResult.setKeyword(view.getUserQuery());
        searchResult.setLocationId(result.getId());
        searchResult.setLabel(result.getLabel());
        searchResult.setAddress(result.getAddress());
        compositeSubscription.add(interactor.addLocationToHistory(searchResult)
                .doOnSubscribe(() -> {
                    view.hideKeyboard();
                    view.showProgress(R.string.loading);
                })
                .doOnCompleted(() -> view.hideProgress())
                .subscribe(historySearchResult -> {
                    // Schedule is null when the screen was opened without one; it is then passed
                    // on as null.
                    Schedule schedule = view.getSchedule();
                    if (schedule != null) {
                        ScheduleTag tag = ScheduleTag.fromLocation(result);
                        // Removing the old location tag first means a selection replaces it
                        // instead of adding a second one.
                        if (schedule.hasLocationTag()) {
                            ScheduleTag oldLocation = schedule.getLocationTag();
                            schedule.getScheduleTags().remove(oldLocation);
                        }
                        schedule.getScheduleTags().add(tag);
                    }

                    // Result is set before close so the caller receives it when the activity
                    // finishes.
                    view.setResult(schedule);
                    view.close();
                }, throwable -> view.hideProgress()));
    }

    private void validateFacebookToken() {
        InstagramUser instagramUser = AccountManager.getInstance().getInstagramUser();
        // Only business accounts get the token check.
        if (!instagramUser.isBusiness()) {
            return;
        }
        compositeSubscription.add(ApiRouter.getFacebookTokenStatus(instagramUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(facebookTokenStatus -> {
                    // A valid token and any error are both ignored; only an invalid token opens
                    // the dialog.
                    if (!facebookTokenStatus.isValid()) {
                        view.showFacebookReAuthDialog(instagramUser);
                    }
                }, throwable -> {
                }));
    }

    /**
     * No action is taken when an error dialog is confirmed.
     */
    @Override
    public void onErrorOkSelected(int id) {
    }
}
