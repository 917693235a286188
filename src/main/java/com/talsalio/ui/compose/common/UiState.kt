package com.talsalio.ui.compose.common

/**
 * Wraps a Throwable as UiError, using its string form when message is null.
 */
fun UiError(t: Throwable) = UiError(t.message ?: "Error occurred: $t")
