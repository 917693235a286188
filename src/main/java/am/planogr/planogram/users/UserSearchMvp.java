/*
 * Contract for the user search screen that groups the view callbacks, the presenter's input events
 * and the interactor's data calls. The interactor returns RxJava 1 Observables for username
 * validation, search history and saving a history entry.
 */
package am.planogr.planogram.users;

import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.UserSearchResult;
import am.planogr.planogram.BaseMvp;

import java.util.List;

import rx.Observable;

public interface UserSearchMvp {

    interface View extends BaseMvp.BaseView {

        void close();

        void setTitle(String title);

        void setResult(String result);

        void showUserSearchHistory(List<HistorySearchResult> searchResults);

        /**
         * Receives an InstagramUser and asks the view to validate a Facebook token for it.
         */
        void validateFacebookToken(InstagramUser instagramUser);

        void onUserNameValidated(String userName);

        void showUserNotFound();

        void showProfilePrivate();

    }

    interface Presenter extends BaseMvp.LifeCyclePresenter {

        void onSearchEntered(String text);

        void onUserNameFound(HistorySearchResult searchResult);

        void onHistorySearchResultClicked(HistorySearchResult searchResult);

        /**
         * The lifecycle hooks are redeclared from BaseMvp.LifeCyclePresenter so they appear in
         * this contract.
         */
        @Override
        void onViewAdded();

        @Override
        void onViewRemoved();

    }

    interface Interactor {

        Observable<UserSearchResult> validateUserName(String userName);

        Observable<List<HistorySearchResult>> getUserSearchHistory();

        /**
         * Emits the saved entry as a HistorySearchResult.
         */
        Observable<HistorySearchResult> addKeywordToHistory(HistorySearchResult historySearchResult);

    }

}
