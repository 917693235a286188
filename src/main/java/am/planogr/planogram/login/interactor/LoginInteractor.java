/*
 * Performs the login screen's network calls by delegating each one to ApiRouter and fixing its
 * threading. Work is subscribed on RxJava's IO scheduler and results are observed on the Android
 * main thread, so the presenter can touch views directly in its callbacks. The two sign-in methods
 * also attach the device guid and name from DeviceManager, while registration and password reset
 * do not. The class holds no state of its own.
 */
package am.planogr.planogram.login.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.model.AuthResponse;
import am.planogr.corelib.model.Device;
import am.planogr.planogram.login.LoginMvp;
import am.planogr.planogram.manager.DeviceManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginInteractor implements LoginMvp.Interactor {

    @Override
    public Observable<AuthResponse> register(String email, String password, String firstName, String lastName) {

        // Unlike the sign-in calls, registration sends no device fields.
        return ApiRouter.registerAccount(email, password, firstName, lastName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AuthResponse> registerWithInstagramToken(String token, String email, String password, String firstName, String lastName) {
        return ApiRouter.registerAccountWithInstagramToken(token, email, password, firstName, lastName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AuthResponse> login(String email, String password) {

        // With no device from DeviceManager, both guid and device name are sent as null, and the
        // sign-in request still goes out.
        Device d = DeviceManager.getInstance().getDevice();

        String guid = d != null ? d.getGuid() : null;
        String deviceName = d != null ? d.getDeviceName() : null;

        return ApiRouter.login(email, password, guid, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AuthResponse> loginWithInstagramToken(String token) {
        Device d = DeviceManager.getInstance().getDevice();

        String guid = d != null ? d.getGuid() : null;
        String deviceName = d != null ? d.getDeviceName() : null;

        return ApiRouter.loginWithInstagramToken(token, guid, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> sendResetPasswordEmail(String email) {
        // Emits Void, so the caller only acts on completion or error.
        return ApiRouter
                .sendResetPasswordEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
