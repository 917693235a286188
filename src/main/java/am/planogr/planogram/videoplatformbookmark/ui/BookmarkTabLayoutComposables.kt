package am.planogr.planogram.videoplatformbookmark.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Emits no UI.
 */
val bookmarkTabLayoutLambda1: @Composable () -> Unit = {}
/**
 * Emits no UI inside the row.
 */
val bookmarkTabLayoutLambda2: @Composable RowScope.() -> Unit = {}
