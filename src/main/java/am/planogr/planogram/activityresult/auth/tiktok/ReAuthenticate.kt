/*
 * Request variant for re-authenticating with TikTok, with optional query parameters.
 */
package am.planogr.planogram.activityresult.auth.tiktok

data class ReAuthenticate(override val params: Map<String, String> = emptyMap()) :
    SignInRequest(params)
