/*
 * Holds a composable that draws nothing, exposed as lambda1 for callers that need empty content.
 */
package am.planogr.planogram.accounts.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAccountSelectionFragmentKt {
    val lambda1: @Composable () -> Unit = accountSelectionEmptyContent
}

// Empty composable content
internal val accountSelectionEmptyContent: @Composable () -> Unit = {}
