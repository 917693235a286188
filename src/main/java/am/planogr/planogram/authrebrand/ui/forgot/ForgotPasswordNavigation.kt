/*
 * Registers the forgot-password destination in a navigation graph and supplies the call that opens
 * it. Both use LoginScreenNavigation.ForgotPassword.route, so forgotPasswordScreen must add the
 * destination to the graph before navigateToForgot can find it. On entry the screen slides in from
 * the right while fading in, and it reverses that motion when popped.
 */
package am.planogr.planogram.authrebrand.ui.forgot

import am.planogr.planogram.authrebrand.ui.LoginScreenNavigation
import am.planogr.planogram.authrebrand.ui.LoginViewModel
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.google.accompanist.navigation.animation.composable

/**
 * Passing null navOptions navigates with the controller's default options.
 */
fun NavController.navigateToForgot(navOptions: NavOptions? = null) {
    navigate(LoginScreenNavigation.ForgotPassword.route, navOptions)
}

fun NavGraphBuilder.forgotPasswordScreen(
    viewModel: LoginViewModel,
    onNavigateBack: () -> Unit,
) {
    // Enter and pop-exit each combine a linear 300 ms horizontal slide with a 300 ms fade; the {
    // it } offset is the full width, so the screen starts and ends one screen-width to the right.
    // Exit and pop-enter transitions are left unset here.
    composable(
        route = LoginScreenNavigation.ForgotPassword.route,
        enterTransition = {
            slideInHorizontally(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                )
            ) { it } +
            fadeIn(tween(300))
        },
        popExitTransition = {
            slideOutHorizontally(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearEasing
                )
            ) { it } +
            fadeOut(tween(300))
        }
    ) {
        // The screen receives the same view model that was passed in, so it works on that view
        // model's state.
        ForgotPassword(viewModel, onNavigateBack)
    }
}
