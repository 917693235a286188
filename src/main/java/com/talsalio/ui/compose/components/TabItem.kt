/*
 * Holds what a tab shows and its state, plus a payload of type T tied to that tab.
 */
package com.talsalio.ui.compose.components

import androidx.compose.ui.graphics.vector.ImageVector

data class TabItem<T>(
    val icon: ImageVector? = null,
    val label: String,
    val selected: Boolean = false,
    val isActive: Boolean = true,
    val inActiveTooltipMessage: String? = null,
    val data: T,
)
