/*
 * Callbacks notified as an invocation starts, succeeds or fails with a throwable.
 */
package com.talsalio.android.domain.extensions

interface InvokeStatusWatcher {
    fun onStarted()
    fun onSuccess()
    fun onError(throwable: Throwable)
}
