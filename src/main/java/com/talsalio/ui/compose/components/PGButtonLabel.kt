/*
 * Draws a button label in one of a fixed set of styles, each of which holds a ready text style.
 */
package com.talsalio.ui.compose.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.talsalio.ui.compose.gothic

/**
 * The text styles of button labels.
 */
sealed class PGButtonLabelStyle(val textStyle: TextStyle) {
    /**
     * Medium weight at 14 sp in the gothic font family.
     */
    object Default14 : PGButtonLabelStyle(TextStyle(fontFamily = gothic, fontWeight = FontWeight.Medium, fontSize = 14.sp))
}

@Composable
fun PGButtonLabel(style: PGButtonLabelStyle, text: String) {
    Text(text = text, style = style.textStyle)
}
