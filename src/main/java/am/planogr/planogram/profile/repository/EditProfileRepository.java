/*
 * Supplies the edit-profile presenter with the signed-in user from AccountManager, a REST call
 * that updates first and last name, and a gateway call that deletes the account. Each request is
 * wrapped in an Rx type. The update runs on the io scheduler and delivers on the Android main
 * thread, so the presenter can update views directly in its callbacks.
 */
package am.planogr.planogram.profile.repository;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.DeleteUserInput;
import am.planogr.corelib.model.User;
import am.planogr.corelib.model.UserUpdateResponse;
import am.planogr.planogram.profile.EditProfileMvp;

import android.content.Context;
import android.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileRepository implements EditProfileMvp.Repository {

    private Context context;

    public EditProfileRepository(Context context) {
        this.context = context;
    }

    @Override
    public User getUser() {
        return AccountManager.getInstance().getPlanogramUser();
    }

    @Override
    public Observable<User> updateUser(Pair<String, String> name) {
        // The body holds exactly two keys, firstName and lastName, taken from the pair's first and
        // second values.
        HashMap<String, Object> body = new HashMap<>();
        body.put("firstName", name.first);
        body.put("lastName", name.second);
        // The response is unwrapped to its user, which the presenter then passes to stat tracking.
        return RestManager.api().updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UserUpdateResponse::getUser);
    }

    @Override
    public Single<Boolean> deleteUser() {
        // Adapts the callback-based gateway call to a Single. Success emits true and failure emits
        // false, so a failed deletion arrives as a value rather than as an error.
        return Single.create(emitter -> {
            GatewayManager.getInstance()
                    .deleteUser(new DeleteUserInput(Collections.singletonList("Deleted from Android")), new Response<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            // The gateway's own Boolean result is not consulted; reaching
                            // onSuccess alone yields true.
                            emitter.onSuccess(true);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            emitter.onSuccess(false);
                        }
                    });
        });
    }
}
