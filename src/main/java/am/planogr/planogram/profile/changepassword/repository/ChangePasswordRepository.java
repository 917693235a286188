/*
 * Adapts the account and REST layers to the change-password contract: it reads the signed-in user,
 * posts password changes and requests reset emails. Each network Observable is subscribed on the
 * IO scheduler and observed on the Android main thread, so presenter callbacks can update views
 * directly.
 */
package am.planogr.planogram.profile.changepassword.repository;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.User;
import am.planogr.planogram.profile.changepassword.ChangePasswordMvp;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordRepository implements ChangePasswordMvp.Repository {
    @Override
    public User getUser() {
        return AccountManager.getInstance().getPlanogramUser();
    }

    @Override
    public Observable<Boolean> changePassword(String currentPassword, String newPassword) {
        HashMap<String, Object> requestObj = new HashMap<>();
        requestObj.put("currentPassword", currentPassword);
        // The new password is sent as both the first and second entries because the presenter has
        // already checked that the confirmation matches.
        HashMap<String, String> passwordObj = new HashMap<>();
        passwordObj.put("first", newPassword);
        passwordObj.put("second", newPassword);
        requestObj.put("plainPassword", passwordObj);
        return RestManager.api()
                .changePassword(requestObj)
                .map(userUpdateResponse -> {
                    // The local account is refreshed from the server's response before true is
                    // emitted, so later getUser calls see the updated data.
                    AccountManager.getInstance().refreshFromUserUpdate(userUpdateResponse);
                    return true;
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
