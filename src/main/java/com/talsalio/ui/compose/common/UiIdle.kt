package com.talsalio.ui.compose.common

/**
 * Idle state while not loading
 */
object UiIdle : UiStatus()
