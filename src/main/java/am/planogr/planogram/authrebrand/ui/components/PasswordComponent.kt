/*
 * Draws a password input whose text lives in a caller-owned MutableState, so the caller reads the
 * entered value and controls keyboard behaviour through the options and actions it passes in. A
 * locally remembered flag decides whether the text is masked. The trailing eye icon flips that
 * flag, and both the icon choice and the visual transformation read it again on each
 * recomposition. The icon appears only while the field holds non-blank text.
 */
package am.planogr.planogram.authrebrand.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import am.planogr.planogram.R

@Composable
fun PasswordComponent(
    passwordState: MutableState<String>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // Starts false, so text is masked at first; remember keeps the flag across recompositions, but
    // it resets when the component leaves composition.
    val passwordVisibility = remember { mutableStateOf(false) }

    // The visible state shows the open-eye icon tinted gray_dark_white, and the hidden state shows
    // the crossed-out eye tinted colorBlackWhite.
    val trailingIconView: @Composable () -> Unit = {
        val (icon, iconColor) = if (passwordVisibility.value) {
            Pair(
                Icons.Filled.Visibility,
                colorResource(R.color.gray_dark_white)
            )
        } else {
            Pair(
                Icons.Filled.VisibilityOff,
                colorResource(R.color.colorBlackWhite)
            )
        }

        IconButton(
            onClick = { passwordVisibility.value = !passwordVisibility.value }
        ){
            Icon(imageVector = icon, contentDescription = "Visibility", tint = iconColor)
        }
    }

    // Every keystroke writes straight into passwordState, which recomposes this field. The
    // trailing icon is null for blank input, so three spaces give no icon, and masking switches
    // between PasswordVisualTransformation and none.
    TextField(
        value = passwordState.value,
        onValueChange = { passwordState.value = it },
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
        placeholder = {
            Text(text = "password")
        },
        trailingIcon = if (!passwordState.value.isBlank()) trailingIconView else null,
        isError = false,
        visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = 1,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = MaterialTheme.colors.secondary,
            focusedIndicatorColor = MaterialTheme.colors.secondary,
            unfocusedIndicatorColor = colorResource(R.color.colorBlackWhite),
            placeholderColor = Color.Gray
        )
    )
}
