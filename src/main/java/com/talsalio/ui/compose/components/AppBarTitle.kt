package com.talsalio.ui.compose.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.talsalio.ui.compose.gothic

/**
 * A bar title on one line, cut with an ellipsis when too long.
 */
@Composable
fun AppBarTitle(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.h6.copy(fontFamily = gothic),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
