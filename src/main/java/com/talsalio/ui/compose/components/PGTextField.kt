/*
 * Wraps the Material TextField in a full-width, theme-colored field that can take focus once on
 * first composition, and builds a search variant on top of it. SearchField passes its arguments
 * through to PGTextField. It sets the IME action to Search, hides the soft keyboard before calling
 * onSearch, and picks the trailing icon based on whether the text is empty. Neither composable
 * stores text: the caller owns the value and must feed changes back through onValueChange.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.talsalio.ui.resources.R

/**
 * Default colors use the theme's secondary color for the cursor, the focused indicator and the
 * focused label; passing colors replaces all three.
 */
@Composable
fun PGTextField(
  modifier: Modifier = Modifier,
  value: TextFieldValue = TextFieldValue(""),
  onValueChange: (TextFieldValue) -> Unit = {},
  placeholder: @Composable () -> Unit = {},
  label: @Composable () -> Unit = {},
  isError: Boolean = false,
  keyboardActions: KeyboardActions = KeyboardActions(),
  keyboardOptions: KeyboardOptions = KeyboardOptions(),
  textStyle: TextStyle = MaterialTheme.typography.body1,
  singleLine: Boolean = false,
  colors: TextFieldColors =
    TextFieldDefaults.textFieldColors(
      cursorColor = MaterialTheme.colors.secondary,
      focusedIndicatorColor = MaterialTheme.colors.secondary,
      focusedLabelColor = MaterialTheme.colors.secondary
    ),
  autofocus: Boolean = false,
  trailingIcon: @Composable () -> Unit = {}
) {
  // Remembered so the same requester survives recomposition and stays tied to the field's modifier
  // chain.
  val focusRequester = remember { FocusRequester() }

  // fillMaxWidth comes before the caller's modifier, and focusRequester is attached last so it is
  // always present whatever the caller passes.
  TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = Modifier
      .fillMaxWidth()
      .then(modifier)
      .focusRequester(focusRequester),
    textStyle = textStyle,
    label = label,
    placeholder = placeholder,
    isError = isError,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    colors = colors,
    trailingIcon = trailingIcon
  )

  // Keyed on Unit, so the effect runs only when the field enters composition; turning autofocus on
  // later does not request focus.
  DisposableEffect(Unit) {
    if (autofocus) {
      focusRequester.requestFocus()
    }

    // DisposableEffect requires an onDispose block; there is nothing here to release.
    onDispose { }
  }
}

/**
 * singleLine defaults to true here, unlike PGTextField, so Enter cannot insert a newline into the
 * query.
 */
@Composable
fun SearchField(
  modifier: Modifier = Modifier,
  value: TextFieldValue = TextFieldValue(""),
  onValueChange: (TextFieldValue) -> Unit = {},
  placeholder: @Composable () -> Unit = {},
  label: @Composable () -> Unit = {},
  isError: Boolean = false,
  textStyle: TextStyle = MaterialTheme.typography.body1,
  singleLine: Boolean = true,
  colors: TextFieldColors =
    TextFieldDefaults.textFieldColors(
      cursorColor = MaterialTheme.colors.secondary,
      focusedIndicatorColor = MaterialTheme.colors.secondary,
      focusedLabelColor = MaterialTheme.colors.secondary
    ),
  autofocus: Boolean = false,
  onFieldCleared: () -> Unit = {},
  onSearch: () -> Unit
) {
  // May be null when no software keyboard controller is available, hence the safe call in
  // onSearch.
  val keyboardController = LocalSoftwareKeyboardController.current

  return PGTextField(
    modifier = modifier,
    value = value,
    onValueChange = onValueChange,
    placeholder = placeholder,
    label = label,
    isError = isError,
    keyboardActions = KeyboardActions(
      onSearch = {
        keyboardController?.hide()
        onSearch()
      }
    ),
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    textStyle = textStyle,
    singleLine = singleLine,
    colors = colors,
    autofocus = autofocus,
    trailingIcon = {
      if (value.text.isNotEmpty()) {
        // Shown only while the text is non-empty; onFieldCleared must reset the caller's value
        // itself, because the field does not clear its own text.
        IconButton(
          onClick = onFieldCleared,
          modifier = Modifier.size(24.dp)
        ) {
        }
      } else {
        // Shown when the text is empty, so exactly one trailing element appears at a time.
        Icon(
          imageVector = Icons.Default.Search,
          contentDescription = stringResource(R.string.cd_search)
        )
      }
    }
  )
}
