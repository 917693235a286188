/*
 * Minimum width and height; Dp.Unspecified leaves that dimension without a minimum.
 */
package com.talsalio.ui.compose.utils

import androidx.compose.ui.unit.Dp

data class DefaultMinSizes(
    val width: Dp = Dp.Unspecified,
    val height: Dp = Dp.Unspecified,
)
