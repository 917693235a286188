/*
 * Turns ApiRouter's Rx calls into suspend functions: each request subscribes on the io scheduler,
 * delivers its callbacks on the Android main thread, and resumes the waiting coroutine with the
 * emitted value or the error. Login also reads the current device's guid and name from
 * DeviceManager, which may be null and are then passed as null. When the email carries a user id,
 * login chains a second request: it first refreshes RestManager with the login token, then asks
 * the server to impersonate that user.
 */
package am.planogr.planogram.authrebrand.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.model.AuthResponse
import am.planogr.planogram.manager.DeviceManager
import am.planogr.corelib.manager.RestManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AuthRepositoryImpl @Inject constructor() : AuthRepository {

    override suspend fun login(email: String, password: String): AuthResponse = suspendCancellableCoroutine { cont ->
        val device = DeviceManager.getInstance().device
        // "email:userId" logs in with the email and then impersonates the given user
        val emailImpersonateUserId = email.split(":")

        ApiRouter.login(
            emailImpersonateUserId[0],
            password,
            device?.guid,
            device?.deviceName
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ authResult ->
                if (emailImpersonateUserId.size == 2) {
                    // Runs before impersonateUser so that request is made after the API is
                    // refreshed with the new login token.
                    RestManager.getInstance().refreshApi(authResult.token)
                    ApiRouter.impersonateUser(emailImpersonateUserId[1])
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ impersonateResult ->
                            cont.resume(impersonateResult)
                        }, { cont.resumeWithException(it) })
                } else {
                    cont.resume(authResult)
                }
            }, { cont.resumeWithException(it) })
    }

    override suspend fun register(email: String, password: String, firstName: String, lastName: String): AuthResponse = suspendCancellableCoroutine { cont ->
        ApiRouter.registerAccount(
            email,
            password,
            firstName,
            lastName
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ registerResult ->
                cont.resume(registerResult)
            }, { cont.resumeWithException(it) })
    }

    /**
     * The explicit Unit type is needed because nothing in the lambda fixes the coroutine's result
     * type.
     */
    override suspend fun sendResetPasswordEmail(email: String) = suspendCancellableCoroutine<Unit> { cont ->
        ApiRouter.sendResetPasswordEmail(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cont.resume(Unit)
            }, { cont.resumeWithException(it) })
    }

}
