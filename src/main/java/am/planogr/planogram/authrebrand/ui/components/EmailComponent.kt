/*
 * Renders a single-line, centre-aligned email text field whose text lives in a state object the
 * caller owns. The field only reads and writes that state. The caller supplies the keyboard
 * options and actions, so it decides which IME action the keyboard shows and what happens when
 * that action fires.
 */
package am.planogr.planogram.authrebrand.ui.components

import am.planogr.planogram.R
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

@Composable
fun EmailComponent(
    emailState: MutableState<String>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    // Each edit writes straight into emailState, which recomposes this field and anything else
    // reading the same state. The placeholder is the localised email label in lowercase. The
    // transparent background leaves only the indicator line visible, drawn in the secondary colour
    // when focused.
    TextField(
        value = emailState.value,
        onValueChange = { emailState.value = it },
        modifier = Modifier,
        placeholder = {
            Text(
                text = stringResource(id = R.string.email).lowercase(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        },
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = MaterialTheme.colors.secondary,
            focusedIndicatorColor = MaterialTheme.colors.secondary,
            unfocusedIndicatorColor = colorResource(id = R.color.colorBlackWhite),
            placeholderColor = Color.Gray,
        ),
        singleLine = true,
        maxLines = 1,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
