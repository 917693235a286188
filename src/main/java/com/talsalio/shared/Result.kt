package com.talsalio.shared

/**
 * The outcome of a request: [Success] with its data or [ErrorResult] with the cause.
 */
sealed class Result<out T>

/**
 * @param fromNetwork true when the data came from the server rather than a cache
 */
data class Success<out T>(val data: T, val fromNetwork: Boolean) : Result<T>()

data class ErrorResult(val throwable: Throwable) : Result<Nothing>()
