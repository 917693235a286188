/*
 * Request variant that makes AuthenticateWithTwitter open the link URL.
 */
package am.planogr.planogram.activityresult.auth.twitter

data class Link(override val params: Map<String, String> = emptyMap()) :
  SignInRequest(params)
