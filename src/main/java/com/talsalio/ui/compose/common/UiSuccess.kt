package com.talsalio.ui.compose.common

/**
 * Success state
 */
object UiSuccess : UiStatus()
