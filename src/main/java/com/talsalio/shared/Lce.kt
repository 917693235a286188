package com.talsalio.shared

/**
 * Loading, content or error: the steps of one load.
 */
sealed class Lce<out T> {
    object InProgress : Lce<Nothing>()
    data class Success<out T>(val data: T) : Lce<T>()
    data class Failure(val exception: Throwable) : Lce<Nothing>()
}
