/*
 * Registers the login destination in a navigation graph and gives NavController a helper to open
 * it. When another screen is pushed over it, login slides out to the left and fades. When that
 * screen is popped, login slides back in from the left and fades in. The view model and callbacks
 * given to loginScreen reach LoginScreen unchanged.
 */
package am.planogr.planogram.authrebrand.ui.login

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

/**
 * Length in milliseconds for both the slide and the fade of each login transition.
 */
const val durationMillis: Int = 300

fun NavController.navigateToLogin(navOptions: NavOptions? = null) { this.navigate(route = LoginScreenNavigation.Login.route, navOptions = navOptions) }

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.loginScreen(viewModel: LoginViewModel, onGoForgot: () -> Unit, onGoSignUp: () -> Unit) {
  composable(route = LoginScreenNavigation.Login.route, exitTransition = {
    slideOutHorizontally(animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing), targetOffsetX = { -it }) +
      fadeOut(animationSpec = tween(durationMillis = durationMillis))
  }, popEnterTransition = {
    slideInHorizontally(animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing), initialOffsetX = { -it }) +
      fadeIn(animationSpec = tween(durationMillis = durationMillis))
  }) {
    LoginScreen(viewModel, onGoForgot, onGoSignUp)
  }
}
