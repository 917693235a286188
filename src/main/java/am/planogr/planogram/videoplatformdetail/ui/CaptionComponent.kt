/*
 * Shows a tappable caption preview that falls back to a dimmed placeholder when the caption is
 * empty.
 */
package am.planogr.planogram.videoplatformdetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Read-only caption preview; a tap opens the full-screen editor through onClick. An empty caption
 * shows the placeholder, dimmed.
 */
@Composable
fun CaptionComponent(
    text: String,
    placeholder: String,
    onClick: () -> Unit,
) {
    // Only the exactly empty string counts as empty; a caption of spaces is shown as it is, in
    // full colour.
    val empty = text.isEmpty()
    // At most four lines are shown and the rest is ellipsized; because padding comes after
    // clickable, the padding is part of the tap target.
    Text(
        text = if (empty) placeholder else text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        color = if (empty) LocalContentColor.current.copy(alpha = ContentAlpha.medium) else LocalContentColor.current,
        maxLines = 4,
        overflow = TextOverflow.Ellipsis,
    )
}
