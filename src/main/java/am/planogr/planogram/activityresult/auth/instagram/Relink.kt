/*
 * Relink sign-in request; params default to empty, giving hasExtras false.
 */
package am.planogr.planogram.activityresult.auth.instagram

data class Relink(
    override val params: Map<String, String> = emptyMap(),
) : SignInRequest(params)
