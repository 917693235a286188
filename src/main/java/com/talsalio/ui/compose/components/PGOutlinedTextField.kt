/*
 * Two composable wrappers around Material's OutlinedTextField that give each field full width and,
 * by default, a focus label, border and cursor in the theme's secondary color. PGOutlinedTextField
 * passes its parameters straight to OutlinedTextField, and OutlinedSearchField builds on it with a
 * keyboard Search action. Both hold no state: the caller owns the TextFieldValue and must feed
 * each update from onValueChange back into value, or typed text never appears.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The default colors are read from MaterialTheme when the function runs, so they follow the theme
 * in scope. Passing colors replaces all three secondary-color overrides at once.
 */
@Composable
fun PGOutlinedTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue = TextFieldValue(""),
    onValueChange: (TextFieldValue) -> Unit = {},
    label: @Composable () -> Unit = {},
    isError: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    textStyle: TextStyle = MaterialTheme.typography.body1,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        focusedLabelColor = MaterialTheme.colors.secondary,
        focusedBorderColor = MaterialTheme.colors.secondary,
        cursorColor = MaterialTheme.colors.secondary
    ),
    trailingIcon: @Composable (() -> Unit) = {},
) {
    // fillMaxWidth is chained before the caller's modifier, so the caller's modifier can add to
    // the full-width layout but does not take its place.
    OutlinedTextField(
        modifier = Modifier.fillMaxWidth().then(modifier),
        value = value,
        onValueChange = onValueChange,
        label = label,
        colors = colors,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        trailingIcon = trailingIcon,
        isError = isError
    )
}

/**
 * singleLine defaults to true here, unlike the base field, and no trailing icon or keyboard
 * parameters are exposed.
 */
@Composable
fun OutlinedSearchField(
    modifier: Modifier = Modifier,
    value: TextFieldValue = TextFieldValue(""),
    onValueChange: (TextFieldValue) -> Unit = {},
    label: @Composable () -> Unit = {},
    isError: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    singleLine: Boolean = true,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        focusedLabelColor = MaterialTheme.colors.secondary,
        focusedBorderColor = MaterialTheme.colors.secondary,
        cursorColor = MaterialTheme.colors.secondary
    ),
    onSearch: () -> Unit,
) {
    // ImeAction.Search shows the Search key, and KeyboardActions runs onSearch when it is pressed.
    PGOutlinedTextField(
        modifier = modifier,
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        value = value,
        isError = isError,
        onValueChange = onValueChange,
        singleLine = singleLine,
        textStyle = textStyle,
        label = label,
        colors = colors,
        trailingIcon = {}
    )
}
