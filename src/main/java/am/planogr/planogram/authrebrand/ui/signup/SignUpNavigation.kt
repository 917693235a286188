/*
 * Registers the sign-up destination and gives NavController a helper to open it. The screen enters
 * by sliding in from the right while fading in. On pop it slides out to the right while fading
 * out. Each motion lasts 300 ms, with linear easing on the slide, mirroring the login screen's
 * exit and pop-enter.
 */
package am.planogr.planogram.authrebrand.ui.signup

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.google.accompanist.navigation.animation.composable
import am.planogr.planogram.authrebrand.ui.LoginScreenNavigation
import am.planogr.planogram.authrebrand.ui.LoginViewModel

fun NavController.navigateToSignUp(navOptions: NavOptions? = null) { this.navigate(route = LoginScreenNavigation.SignUp.route, navOptions = navOptions) }

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.signUpScreen(viewModel: LoginViewModel, onNavigateBack: () -> Unit) {
  composable(route = LoginScreenNavigation.SignUp.route, enterTransition = {
    slideInHorizontally(animationSpec = tween(durationMillis = 300, easing = LinearEasing), initialOffsetX = { it }) +
      fadeIn(animationSpec = tween(durationMillis = 300))
  }, popExitTransition = {
    slideOutHorizontally(animationSpec = tween(durationMillis = 300, easing = LinearEasing), targetOffsetX = { it }) +
      fadeOut(animationSpec = tween(durationMillis = 300))
  }) {
    // The shared view model is passed straight through to SignUpScreen.
    SignUpScreen(viewModel, onNavigateBack)
  }
}
