/*
 * Link sign-in request; empty params by default, leaving hasExtras false.
 */
package am.planogr.planogram.activityresult.auth.instagram

data class Link(
    override val params: Map<String, String> = emptyMap()
) : SignInRequest(params)
