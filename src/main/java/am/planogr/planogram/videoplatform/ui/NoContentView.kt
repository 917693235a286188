/*
 * Fills the available space and centres a message, with any extra content stacked under it.
 */
package am.planogr.planogram.videoplatform.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Centred message for an empty list, with optional content (such as a button) below it.
 */
@Composable
fun NoContentView(text: String, content: @Composable () -> Unit = {}) {
    // The outer box takes all the space so that the column can sit in its middle, while the column
    // itself only wraps its content.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.wrapContentSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Long messages wrap and stay centred line by line, and content follows directly below
            // with no spacing of its own.
            Text(text = text, fontSize = 19.sp, textAlign = TextAlign.Center)
            content()
        }
    }
}
