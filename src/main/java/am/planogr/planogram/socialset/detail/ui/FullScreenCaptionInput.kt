/*
 * Draws a full-screen caption editor: a top bar with an OK action, a hashtags button, and a text
 * field filling the remaining space. The field only shows field.value, so typed text appears once
 * the caller stores what onTextChanged hands it.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Full-screen editor of a caption field. Text past the field's maximum length is cut; the "OK"
 * button and back both leave through onBackPress.
 */
@Composable
fun FullScreenCaptionInput(
    field: TextField,
    onBackPress: () -> Unit,
    onHashtagClick: () -> Unit,
    onTextChanged: (String) -> Unit,
) {
    // Top bar and body use the same white_black color so the screen reads as one surface.
    Scaffold(
        topBar = {
            TopAppBar(
                title = captionInputEmptyTitle,
                actions = {
                    TextButton(onClick = onBackPress) { captionInputOkLabel() }
                },
                backgroundColor = colorResource(R.color.white_black)
            )
        },
        backgroundColor = colorResource(R.color.white_black),
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Only reports the click; what opens is up to the caller.
            TextButton(onClick = onHashtagClick) {
                Text(stringResource(R.string.hashtags))
            }
            // With a maximum of 5, typing "abcdef" sends "abcde". weight(1f) stretches the field
            // over the height below the button, and the transparent colors remove the default fill
            // and underline.
            androidx.compose.material.TextField(
                value = field.value.value,
                onValueChange = { onTextChanged(it.take(field.maxFieldLength())) },
                modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 8.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
            )
        }
    }
}
