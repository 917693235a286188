/*
 * Wraps the Material RadioButton so every caller gets the theme's primary color when selected,
 * passing the selection, click handler, modifier, enabled flag and interaction source through
 * unchanged.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun PGRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Only the selected color is overridden; the unselected and disabled colors keep the
    // RadioButtonDefaults values.
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = RadioButtonDefaults.colors(
            selectedColor = MaterialTheme.colors.primary
        )
    )
}
