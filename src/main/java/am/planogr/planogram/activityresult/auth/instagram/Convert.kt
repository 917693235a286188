/*
 * Convert sign-in request; hasExtras is true exactly when params is non-empty.
 */
package am.planogr.planogram.activityresult.auth.instagram

data class Convert(
    override val params: Map<String, String> = emptyMap(),
) : SignInRequest(params)
