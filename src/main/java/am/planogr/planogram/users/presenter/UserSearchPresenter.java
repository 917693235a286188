/*
 * Loads the history when the view attaches, validates a typed username, and saves a valid or
 * tapped entry to history before handing the keyword back to the view. Every request goes into one
 * CompositeSubscription, so onViewRemoved cancels all in-flight calls together. Each chain shows a
 * progress dialog on subscribe and hides it on completion. Error handlers hide it themselves
 * because doOnCompleted does not run on error.
 */
package am.planogr.planogram.users.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.planogram.R;
import am.planogr.planogram.users.UserSearchMvp;

import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

public class UserSearchPresenter implements UserSearchMvp.Presenter {
    private UserSearchMvp.View          view;
    private UserSearchMvp.Interactor    interactor;
    /**
     * In RxJava 1, once this is unsubscribed any subscription added later is unsubscribed at once,
     * so no further requests run after onViewRemoved.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public UserSearchPresenter(UserSearchMvp.View view, UserSearchMvp.Interactor interactor) {
        super();
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewAdded() {
        compositeSubscription.add(
                interactor.getUserSearchHistory()
                        .doOnSubscribe(() -> view.showProgress(R.string.loading))
                        .doOnCompleted(() -> view.hideProgress())
                        .subscribe(historySearchResults -> {
                            view.showUserSearchHistory(historySearchResults);
                        }, throwable -> {
                            view.hideProgress();
                            view.showError(1, R.string.error_fetching_data);
                        }));
    }

    @Override
    public void onViewRemoved() {
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onSearchEntered(String searchKeyword) {
        // Empty or null input is ignored without touching the view.
        if (TextUtils.isEmpty(searchKeyword)) return;
        compositeSubscription.add(
                interactor.validateUserName(searchKeyword)
                        .doOnSubscribe(() -> view.showProgress(R.string.validating_username))
                        .doOnCompleted(() -> view.hideProgress())
                        .doOnError(throwable -> {
                            view.hideProgress();
                            view.validateFacebookToken(AccountManager.getInstance().getInstagramUser());
                        })
                        .subscribe(userSearchResult -> {
                            // The flags are nullable Booleans, so null counts as false. Success is
                            // checked before privacy, so a result with both set is treated as
                            // found.
                            if (userSearchResult.getSuccess() != null && userSearchResult.getSuccess()) {
                                InstagramUser user            = AccountManager.getInstance().getInstagramUser();
                                HistorySearchResult historySearchResult = new HistorySearchResult();
                                historySearchResult.setType("user-tag");
                                historySearchResult.setKeyword(searchKeyword);
                                historySearchResult.setIgUserId(user.getInstagramId());
                                onUserNameFound(historySearchResult);
                            } else if (userSearchResult.getPrivate() != null && userSearchResult.getPrivate()) {
                                view.showProfilePrivate();
                            } else {
                                view.showUserNotFound();
                            }
                        }, throwable -> {
                            view.showError(1, R.string.error_fetching_data);
                        }));
    }

    @Override
    public void onUserNameFound(HistorySearchResult result) {
        compositeSubscription.add(
                interactor.addKeywordToHistory(result)
                        .doOnSubscribe(() -> view.showProgress(R.string.validating_username))
                        .doOnCompleted(() -> view.hideProgress())
                        .subscribe(searchResult -> {
                            // The keyword comes from the entry the server returns, not from the
                            // typed text.
                            view.onUserNameValidated(searchResult.getKeyword());
                        }, throwable -> {
                            view.hideProgress();
                            view.showError(1, R.string.error_fetching_data);
                        }));
    }

    @Override
    public void onHistorySearchResultClicked(HistorySearchResult result) {
        // A tapped history entry is saved again and returned without revalidating the username.
        onUserNameFound(result);
    }

    @Override
    public void onErrorOkSelected(int requestCode) {

    }

    @Override
    public void onMessageNegativeSelected(int requestCode) {

    }

    @Override
    public void onMessagePositiveSelected(int requestCode) {

    }
}
