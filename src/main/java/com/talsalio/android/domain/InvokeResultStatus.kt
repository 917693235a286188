package com.talsalio.android.domain

/**
 * The steps of one run of a [ResultStatusInteractor]; a success carries the [InvokeSuccess.result].
 */
sealed class InvokeResultStatus<out T> {
    object InvokeStarted : InvokeResultStatus<Nothing>()
    data class InvokeSuccess<T>(val result: T) : InvokeResultStatus<T>()
    data class InvokeError(val throwable: Throwable) : InvokeResultStatus<Nothing>()
}
