/*
 * Draws a general text input bound to a caller-owned MutableState, styled like the password field:
 * centered text, transparent background, and a secondary-colored cursor and focused underline. The
 * placeholder comes from a string resource, and the caller supplies the keyboard options and
 * actions.
 */
package am.planogr.planogram.authrebrand.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import am.planogr.planogram.R

/**
 * The placeholder is lowercased after lookup, so a resource value of "Name" shows as "name", and
 * it is centered across the full width to line up with the centered input text.
 */
@Composable
fun TextFieldComponent(
    nameState: MutableState<String>,
    @StringRes placeholder: Int,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
) {
    // Each edit overwrites nameState.value, so the caller always sees the latest text and this
    // field recomposes from it; the component keeps no state of its own.
    TextField(
        value = nameState.value,
        onValueChange = { nameState.value = it },
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
        placeholder = {
            Text(
                text = stringResource(id = placeholder).lowercase(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        },
        isError = false,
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
