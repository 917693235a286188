package com.talsalio.ui.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.talsalio.android.view.tips.TipData

/**
 * Passes everything through to Tooltip with the shape fixed to the theme's small shape. Its arrow
 * shows only when visible is set, and the popup is focusable by default.
 */
@Composable
fun PGTooltip(
    alignment: Alignment = Alignment.TopStart,
    offset: IntOffset = IntOffset.Zero,
    values: PaddingValues = PaddingValues(0.dp),
    fraction: Float = 0.5f,
    onDismiss: () -> Unit = {},
    properties: PopupProperties = PopupProperties(focusable = true),
    tipData: TipData,
    visible: Boolean = false
) {
    Tooltip(
        alignment = alignment,
        offset = offset,
        values = values,
        shape = MaterialTheme.shapes.small,
        arrowOffset = fraction,
        onDismissRequest = onDismiss,
        properties = properties,
        tipData = tipData,
        withArrow = visible
    )
}
