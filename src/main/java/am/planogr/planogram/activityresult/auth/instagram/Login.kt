/*
 * Login sign-in request whose params map sets hasExtras when non-empty.
 */
package am.planogr.planogram.activityresult.auth.instagram

data class Login(
    override val params: Map<String, String> = emptyMap(),
) : SignInRequest(params)
