/*
 * Draws an icon over a translucent black copy of itself shifted two dp right and down, so the copy
 * reads as a drop shadow.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ShadowedIcon(
    icon: Painter,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // TopStart alignment gives both icons the same origin, so only the offset separates them;
    // offset does not change the measured size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Translucent copy drawn slightly offset to act as a shadow
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .offset(2.dp, 2.dp),
            tint = Color.Black.copy(alpha = 0.3f)
        )
        // Drawn second so it sits above the shadow, using Icon's default tint.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(size)
        )
    }
}
