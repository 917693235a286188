/*
 * Sealed base for Twitter requests; hasExtras reports whether params is non-empty.
 */
package am.planogr.planogram.activityresult.auth.twitter

sealed class SignInRequest(open val params: Map<String, String> = emptyMap()) {

  val hasExtras get() = params.isNotEmpty()
}
