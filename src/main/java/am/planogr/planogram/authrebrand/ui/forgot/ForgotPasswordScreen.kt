/*
 * Draws the forgot-password form: a heading, an email field bound to state.forgotEmail, a reset
 * button and a button back to login. Both the keyboard's Done action and the reset button send
 * AuthEvent.OnResetPasswordClick to the view model, and the Done path hides the soft keyboard
 * first. Going back is not an event; it is handed to the caller's onNavigateBack.
 */
package am.planogr.planogram.authrebrand.ui.forgot

import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.ui.AuthEvent
import am.planogr.planogram.authrebrand.ui.LoginViewModel
import am.planogr.planogram.authrebrand.ui.components.EmailComponent
import am.planogr.planogram.authrebrand.ui.components.LoginTextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.ui.compose.gothic
import java.util.Locale

@Composable
fun ForgotPassword(viewModel: LoginViewModel, onNavigateBack: () -> Unit) {
    // While the view model's state is null the function returns with no content.
    val state = viewModel.state.value ?: return
    // The controller can be null, which is why it is only used with a safe call below.
    val keyboard = LocalSoftwareKeyboardController.current
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // The column takes 70% of the width and places 24 dp between its children.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Locale.ROOT makes the uppercasing independent of the device locale, so for example
            // an 'i' never becomes a dotted capital under a Turkish locale.
            Text(
                text = stringResource(R.string.login_forgot_password)
                    .uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(top = 48.dp),
                style = TextStyle(
                    color = colorResource(R.color.gray_dark_white),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothic
                )
            )
            // The Done IME action submits the reset request straight from the keyboard, the same
            // way the button below does.
            EmailComponent(
                state.forgotEmail,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboard?.hide()
                        viewModel.process(AuthEvent.OnResetPasswordClick)
                    }
                )
            )

            // Sends the same event as the keyboard's Done action, but leaves the keyboard as it
            // is.
            LoginTextButton(
                titleRes = R.string.login_forgot_password_button,
                onClick = {
                    viewModel.process(AuthEvent.OnResetPasswordClick)
                }
            )

            // Only calls onNavigateBack; nothing is sent to the view model.
            LoginTextButton(
                titleRes = R.string.login_switch_log_in_back,
                onClick = { onNavigateBack() }
            )
        }
    }
}
