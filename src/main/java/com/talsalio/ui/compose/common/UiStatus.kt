package com.talsalio.ui.compose.common

/**
 * Sealed State for Content Status
 */
sealed class UiStatus
