/*
 * Wraps Material's Button so each call gets the app's themed enabled and disabled colors and a
 * fixed content padding of 16dp horizontally and 8dp vertically. Callers choose only the modifier,
 * click handler, enabled flag, interaction source and row content.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.button
import com.talsalio.ui.compose.disabledButtonBackground
import com.talsalio.ui.compose.disabledButtonContent
import com.talsalio.ui.compose.onButton

/**
 * When no interactionSource is passed, one is remembered for this call site, so its press and
 * focus state survive recomposition.
 */
@Composable
fun PGButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit
) {
    // Colors are read from MaterialTheme.colors through extension properties, so they follow
    // whichever theme is in scope.
    Button(
        onClick,
        modifier,
        enabled,
        interactionSource,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.button,
            contentColor = MaterialTheme.colors.onButton,
            disabledBackgroundColor = MaterialTheme.colors.disabledButtonBackground,
            disabledContentColor = MaterialTheme.colors.disabledButtonContent
        ),
        contentPadding = PaddingValues(16.dp, 8.dp),
        content = content
    )
}
