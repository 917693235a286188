/*
 * Request variant for linking a TikTok account, with optional query parameters.
 */
package am.planogr.planogram.activityresult.auth.tiktok

data class Link(override val params: Map<String, String> = emptyMap()) :
    SignInRequest(params)
