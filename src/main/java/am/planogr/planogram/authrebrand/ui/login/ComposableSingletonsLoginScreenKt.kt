package am.planogr.planogram.authrebrand.ui.login

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import am.planogr.planogram.authrebrand.repository.AuthRepositoryImpl
import am.planogr.planogram.authrebrand.ui.LoginViewModel

object ComposableSingletonsLoginScreenKt {
  /**
   * Builds its own LoginViewModel with a fresh SavedStateHandle and no-op callbacks, so nothing
   * here navigates.
   */
  internal val lambda_1: @Composable () -> Unit = {
    LoginScreen(LoginViewModel(AuthRepositoryImpl(), SavedStateHandle()), {  }, {  })
  }

  internal val lambda_2: @Composable () -> Unit = {
  }
}
