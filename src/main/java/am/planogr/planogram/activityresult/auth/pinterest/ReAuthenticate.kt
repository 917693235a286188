/*
 * A Pinterest request that chooses the re-auth URL, with optional extra params.
 */
package am.planogr.planogram.activityresult.auth.pinterest

data class ReAuthenticate(override val params: Map<String, String> = emptyMap()) :
    SignInRequest(params)
