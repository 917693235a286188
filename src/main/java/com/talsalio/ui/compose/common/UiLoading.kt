package com.talsalio.ui.compose.common

/**
 * State for [UiStatus] indicating the data is in a loading state
 */
data class UiLoading(val fullRefresh: Boolean = true) : UiStatus()
