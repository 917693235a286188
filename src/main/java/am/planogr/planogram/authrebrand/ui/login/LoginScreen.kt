/*
 * Renders the Compose login screen from the state held by a LoginViewModel. The email and password
 * fields show state.email and state.password, and both submit paths go to the same place. The Done
 * key on the password field and the log-in button each hide the soft keyboard and then send
 * AuthEvent.OnAuthClick to viewModel.process. The forgot-password and create-account buttons only
 * hide the keyboard and call the navigation lambdas the caller passes in, so moving between
 * screens is left to the caller.
 */
package am.planogr.planogram.authrebrand.ui.login

import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.ui.AuthEvent
import am.planogr.planogram.authrebrand.ui.LoginViewModel
import am.planogr.planogram.authrebrand.ui.components.AppIconComponent
import am.planogr.planogram.authrebrand.ui.components.EmailComponent
import am.planogr.planogram.authrebrand.ui.components.LoginButton
import am.planogr.planogram.authrebrand.ui.components.LoginTextButton
import am.planogr.planogram.authrebrand.ui.components.PasswordComponent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.material.composethemeadapter.MdcTheme

/**
 * Wraps the screen in MdcTheme so the preview picks up the Material theme, and gets a
 * LoginViewModel from viewModel() with no-op navigation callbacks.
 */
@Preview
@Composable
fun LoginScreenPreview() {
    MdcTheme {
        LoginScreen(
            viewModel(),
            onGoForgot = {},
            onGoSignUp = {},
        )
    }
}

@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onGoForgot: () -> Unit,
    onGoSignUp: () -> Unit,
) {
    // Renders nothing while the view model has no state value yet, so the fields below can read
    // state.email and state.password without null checks.
    val state = viewModel.state.value ?: return
    // This can be null when no software keyboard controller is available, which is why every
    // hide() call below uses ?.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The empty bottomBar reserves no space, and paddingValues is applied to the inner Column so
    // content still respects the Scaffold insets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {}
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The weights split the column height 1:2:1 between the icon, the form and the
                // bottom box; for an 800dp column that is 200dp, 400dp and 200dp.
                AppIconComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .fillMaxHeight()
                        .weight(1f)
                )
                // Holds the form at half the screen width, with 24dp gaps between children and the
                // whole group centred vertically in its weighted space.
                Column(
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxWidth(0.5f),
                    verticalArrangement = Arrangement.spacedBy(
                        24.dp,
                        alignment = Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The Next action moves focus down, from the email field to the password
                    // field.
                    EmailComponent(
                        emailState = state.email,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusManager.moveFocus(FocusDirection.Down)
                            }
                        ),
                    )
                    // Done submits directly, so pressing Done on the keyboard behaves the same as
                    // tapping the log-in button.
                    PasswordComponent(
                        passwordState = state.password,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                viewModel.process(AuthEvent.OnAuthClick)
                            }
                        ),
                    )
                    LoginButton(
                        modifier = Modifier.padding(top = 16.dp),
                        titleRes = R.string.log_in
                    ) {
                        // Hides the keyboard before submitting so it is not left covering whatever
                        // the result of the click shows.
                        keyboardController?.hide()
                        viewModel.process(AuthEvent.OnAuthClick)
                    }
                    // Navigation goes only through the caller's lambda; the view model is not told
                    // about it.
                    LoginTextButton(titleRes = R.string.login_forgot_password) {
                        keyboardController?.hide()
                        onGoForgot.invoke()
                    }
                }
                // Pins the create-account link to the centre of the bottom quarter, apart from the
                // form.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    LoginTextButton(titleRes = R.string.login_switch_create_account) {
                        keyboardController?.hide()
                        onGoSignUp.invoke()
                    }
                }
            }
        }
    }
}
