/*
 * A Pinterest request that chooses the link URL, with optional extra params.
 */
package am.planogr.planogram.activityresult.auth.pinterest

data class Link(override val params: Map<String, String> = emptyMap()) : SignInRequest(params)
