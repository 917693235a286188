/*
 * Draws the sign-up form: a title, name, email and password fields, a submit button, a terms and
 * privacy notice with tappable spans, and a link back to login. Field state objects are read from
 * the view model's state and handed to the shared input components. Submitting sends
 * AuthEvent.OnSignUpClick, either from the button or from the password field's Done key. Taps on
 * the notice's annotated spans send the terms or privacy events, and going back is left to the
 * caller's callback.
 */
package am.planogr.planogram.authrebrand.ui.signup

import am.planogr.planogram.R
import am.planogr.planogram.authrebrand.ui.AuthEvent
import am.planogr.planogram.authrebrand.ui.LoginViewModel
import am.planogr.planogram.authrebrand.ui.components.EmailComponent
import am.planogr.planogram.authrebrand.ui.components.LoginButton
import am.planogr.planogram.authrebrand.ui.components.LoginTextButton
import am.planogr.planogram.authrebrand.ui.components.PasswordComponent
import am.planogr.planogram.authrebrand.ui.components.TextFieldComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talsalio.ui.compose.gothic

@Composable
fun SignUpScreen(viewModel: LoginViewModel, onNavigateBack: () -> Unit) {
    // While the state value is null the screen composes nothing at all, so every field below can
    // read the state without a null check.
    val state = viewModel.state.value ?: return

    // This can be null, which is why the Done action calls hide() with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Next actions move focus downward, so the field order in the column (name, then email,
    // then password) decides where focus lands.
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The Box centers this column horizontally at 70% of the width. Children are 24dp apart,
        // and the title adds its own 48dp of top padding.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        ) {
            // Sign Up title
            Text(
                text = stringResource(R.string.login_register_button).uppercase(),
                modifier = Modifier.padding(top = 48.dp),
                style = TextStyle(
                    color = colorResource(R.color.gray_dark_white),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = gothic,
                ),
            )

            // Names get word capitalization. Next moves focus down to the email field.
            TextFieldComponent(
                state.signUpName,
                R.string.name,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                ),
            )

            // Next moves focus down to the password field.
            EmailComponent(
                state.signUpEmail,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                ),
            )

            // Done hides the keyboard and then sends the same event as the button, so both submit
            // paths reach one handler in the view model.
            PasswordComponent(
                state.signUpPassword,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        viewModel.process(AuthEvent.OnSignUpClick)
                    },
                ),
            )

            // Unlike the Done action, this path does not hide the keyboard first.
            LoginButton(titleRes = R.string.login_register_button) {
                viewModel.process(AuthEvent.OnSignUpClick)
            }

            // Terms and Privacy disclaimer
            val disclosureText = buildAnnotatedString {
                // This outer span colors the whole notice. The bold and underline spans nested
                // inside add to that color rather than replacing it.
                withStyle(style = SpanStyle(color = colorResource(com.talsalio.android.theme.R.color.text_subtler))) {
                    append(stringResource(R.string.by_tapping))
                    append(" ")

                    // Only the create-account label is bold. The text around it keeps the plain
                    // subtle color.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.login_create_account))
                    }

                    // This is appended straight after the bold label with no space added, so any
                    // spacing must come from the string resources themselves.
                    append(stringResource(R.string.login_terms_conditions))

                    // The tag marks the clickable range for the terms text. The click handler
                    // matches only the tag; the "/terms" value is never read.
                    pushStringAnnotation(tag = "terms", annotation = "/terms")

                    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.login_terms_of_service))
                    }

                    // Closes the terms annotation so the " and " that follows is not clickable.
                    // The withStyle block has already popped its own style, so the annotation is
                    // on top.
                    pop()

                    // Spaces are added on both sides of the word here, unlike the earlier joins.
                    append(" " + stringResource(R.string.and) + " ")

                    // Opens the policy range the same way, with the tag that the click handler
                    // checks.
                    pushStringAnnotation(tag = "policy", annotation = "/policy")

                    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(stringResource(R.string.login_privacy_policy))
                    }

                    // Closes the policy annotation inside the colored span, so no annotation stays
                    // open when the builder finishes.
                    pop()
                }
            }

            // onClick gets the character offset of the tap, and a zero-width query at that offset
            // returns only the annotations that cover it. For example, a tap on a letter of the
            // terms text matches "terms", sends the terms event and matches no "policy" span. The
            // two ranges do not overlap, so a tap sends at most one event, and taps elsewhere send
            // none.
            ClickableText(
                text = disclosureText,
                style = TextStyle(textAlign = TextAlign.Center),
                onClick = { offset ->
                    disclosureText.getStringAnnotations(tag = "terms", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { viewModel.process(AuthEvent.OnTermsOfServiceClick) }
                    disclosureText.getStringAnnotations(tag = "policy", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { viewModel.process(AuthEvent.OnPrivacyPolicyClick) }
                },
            )

            // Switch to Login
            LoginTextButton(
                titleRes = R.string.login_switch_log_in,
                onClick = onNavigateBack,
            )
        }
    }
}
