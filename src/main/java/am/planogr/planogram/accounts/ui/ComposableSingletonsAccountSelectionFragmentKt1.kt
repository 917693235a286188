package am.planogr.planogram.accounts.ui

import androidx.compose.runtime.Composable

// Empty composable content
internal val accountSelectionEmptyContent: @Composable () -> Unit = {}
