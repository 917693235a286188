package com.talsalio.ui.compose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon of a bar's closing button: the up arrow by default, or a cross.
 */
sealed class CloseIcon(val vector: ImageVector) {
    object Back : CloseIcon(Icons.Default.ArrowBack)
    object Close : CloseIcon(Icons.Default.Close)
}

/**
 * The closing button of a bar: shown only when [show] is true, running [onClick] when pressed.
 */
data class Closer(
    val show: Boolean = false,
    val icon: CloseIcon = CloseIcon.Back,
    val onClick: () -> Unit = {}
)
