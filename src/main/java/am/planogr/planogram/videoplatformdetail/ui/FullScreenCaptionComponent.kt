/*
 * Provides a borderless, full-size caption text field that enforces a character limit.
 */
package am.planogr.planogram.videoplatformdetail.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Full-screen caption editor. Input past captionMaxCharCount is cut at the limit; every accepted
 * edit is reported through onValueChange.
 */
@Composable
fun FullScreenCaptionComponent(
    modifier: Modifier = Modifier,
    captionMaxCharCount: Int,
    caption: String,
    hint: String,
    onValueChange: (String) -> Unit,
) {
    // The field keeps its own copy of the text, seeded once from caption, so later changes to
    // caption from the caller are ignored while this stays composed.
    val text = remember { mutableStateOf(caption) }
    // The limit also cuts pasted text, e.g. a limit of 5 turns "hello world" into "hello"; a
    // negative limit makes take throw.
    TextField(
        value = text.value,
        onValueChange = { edited ->
            val accepted = edited.take(captionMaxCharCount)
            text.value = accepted
            onValueChange(accepted)
        },
        modifier = modifier.fillMaxSize(),
        placeholder = { Text(hint) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
