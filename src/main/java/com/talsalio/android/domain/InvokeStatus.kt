package com.talsalio.android.domain

/**
 * The steps of one run of an [Interactor].
 */
sealed class InvokeStatus {
    object InvokeStarted : InvokeStatus()
    object InvokeSuccess : InvokeStatus()
    data class InvokeError(val throwable: Throwable) : InvokeStatus()
}
