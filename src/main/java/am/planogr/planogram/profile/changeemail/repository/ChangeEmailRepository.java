/*
 * Backs the change-email presenter with the app's shared account and REST singletons. changeEmail
 * sends the new email and current password as a map, refreshes the stored account from the
 * response, and emits the updated user. Both network calls subscribe on the IO scheduler and
 * deliver on the Android main thread, so presenter callbacks can update views directly.
 */
package am.planogr.planogram.profile.changeemail.repository;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.User;
import am.planogr.planogram.profile.changeemail.ChangeEmailMvp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeEmailRepository implements ChangeEmailMvp.Repository {
    private Context context;

    public ChangeEmailRepository(Context context) {
        this.context = context;
    }

    @Override
    public User getUser() {
        return AccountManager.getInstance().getPlanogramUser();
    }

    @Override
    public Observable<User> changeEmail(String email, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        // The server checks the email change against the current password sent under this key.
        map.put("currentPassword", password);

        return RestManager.api().updateUser(map)
                .map(userUpdateResponse -> {
                    // The stored account is refreshed before the user is emitted, so subscribers
                    // that read AccountManager afterwards already see the new email.
                    AccountManager.getInstance().refreshFromUserUpdate(userUpdateResponse);
                    return userUpdateResponse.getUser();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> sendResetEmail(String email) {
        return ApiRouter.sendResetPasswordEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
