/*
 * Reports a social account sign-in outcome: a Throwable on failure, a string on success.
 */
package am.planogr.planogram.login

interface SocialAccountAuthenticationCallback {
    fun onError(error: Throwable)

    fun onSuccess(result: String)
}
