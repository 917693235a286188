/*
 * Base type for Pinterest requests; `hasExtras` is fixed at construction from whether params is
 * non-empty.
 */
package am.planogr.planogram.activityresult.auth.pinterest

sealed class SignInRequest(
    open val params: Map<String, String> = emptyMap(),
    val hasExtras: Boolean = params.isNotEmpty()
)
