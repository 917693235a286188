/*
 * ReAuthenticate sign-in request; being a data class, equality compares params.
 */
package am.planogr.planogram.activityresult.auth.instagram

data class ReAuthenticate(
    override val params: Map<String, String> = emptyMap(),
) : SignInRequest(params)
