/*
 * Request variant that makes AuthenticateWithTwitter open the reauth URL.
 */
package am.planogr.planogram.activityresult.auth.twitter

data class ReAuthenticate(override val params: Map<String, String> = emptyMap()) :
  SignInRequest(params)
