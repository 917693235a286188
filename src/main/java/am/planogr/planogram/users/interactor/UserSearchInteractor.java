/*
 * Wraps the three network calls the user-search screen needs: checking a username, loading past
 * user searches and saving a new one. Each request runs on the RxJava io scheduler and delivers
 * its result on the Android main thread, so presenter callbacks can touch views directly.
 */
package am.planogr.planogram.users.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.HistorySearchResult;
import am.planogr.corelib.model.UserSearchResult;
import am.planogr.planogram.users.UserSearchMvp;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSearchInteractor implements UserSearchMvp.Interactor {
    @Override
    public Observable<UserSearchResult> validateUserName(String userName) {
        return ApiRouter.validateInstagramUsername(userName)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<HistorySearchResult>> getUserSearchHistory() {
        // "user-tag" is the same type the presenter stamps on new entries in onSearchEntered, so
        // saved user searches come back in this list.
        return RestManager.api().getSearchHistory("user-tag", 50)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HistorySearchResult> addKeywordToHistory(HistorySearchResult result) {
        return RestManager.api().addSearchToHistory(result)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }
}
