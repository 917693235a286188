/*
 * Describes one action item: a name, an optional icon, a placement mode defaulting to IF_ROOM, and
 * a click handler.
 */
package com.talsalio.ui.compose.components

import androidx.compose.ui.graphics.painter.Painter

data class ActionItemSpec(
    val name: String,
    val icon: Painter? = null,
    val visibility: ActionItemMode = ActionItemMode.IF_ROOM,
    val onClick: () -> Unit
)
