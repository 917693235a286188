/*
 * Holds reusable composable lambdas: a login screen wired to its own view model, and content that
 * draws nothing.
 */
package am.planogr.planogram.authrebrand.ui.login

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import am.planogr.planogram.authrebrand.repository.AuthRepositoryImpl
import am.planogr.planogram.authrebrand.ui.LoginViewModel

object ComposableSingletonsLoginScreenKt {
  /**
   * Builds a separate view model over a new repository and an empty saved-state handle; both
   * navigation callbacks do nothing.
   */
  internal val noOpLoginScreen: @Composable () -> Unit = {
    LoginScreen(LoginViewModel(AuthRepositoryImpl(), SavedStateHandle()), {  }, {  })
  }

  internal val emptyContent: @Composable () -> Unit = {
  }
}
