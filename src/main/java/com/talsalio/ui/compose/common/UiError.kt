/*
 * The failure case of UiStatus, carrying only a message string.
 */
package com.talsalio.ui.compose.common

data class UiError(
    val message: String
) : UiStatus()
