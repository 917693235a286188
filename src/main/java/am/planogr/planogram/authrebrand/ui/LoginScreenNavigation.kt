/*
 * Names the three auth sub-screens as sealed objects, each holding a fixed route string.
 */
package am.planogr.planogram.authrebrand.ui

sealed class LoginScreenNavigation(val route: String) {
    object Login : LoginScreenNavigation("login")
    object ForgotPassword : LoginScreenNavigation("forgot_password")
    object SignUp : LoginScreenNavigation("sign_up")
}
