/*
 * Sign-in dispatcher ignoring all outcomes; subclasses override only the callbacks they need.
 */
package am.planogr.planogram.activityresult.auth

open class NoOpSignInWithSocialAccountDispatcher : SignInWithSocialAccountDispatcher {
    override fun onSuccess(result: String?) {
    }

    override fun onCancel() {
    }

    override fun onFailure(error: Throwable) {
    }
}
