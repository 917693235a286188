/*
 * Lists the auth screen's user actions as a sealed PGViewStateEvent hierarchy; most are plain
 * objects, while two data classes carry an error id or a route string.
 */
package am.planogr.planogram.authrebrand.ui

import com.talsalio.android.arch.PGViewStateEvent

sealed class AuthEvent : PGViewStateEvent() {
    object OnAuthClick : AuthEvent()
    object OnBackAuthClick : AuthEvent()
    object OnForgotPasswordClick : AuthEvent()
    object OnResetPasswordClick : AuthEvent()
    object OnSignUpClick : AuthEvent()
    object OnPrivacyPolicyClick : AuthEvent()
    object OnTermsOfServiceClick : AuthEvent()
    data class OnErrorOkSelected(val id: Int) : AuthEvent()
    data class NavigationRoute(val navigationRoute: String) : AuthEvent()
}
