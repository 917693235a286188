/*
 * Start and stop hooks must be implemented; resume defaults to doing nothing.
 */
package com.talsalio.android.arch.lifecycleaware

interface StartStopHandler{
    fun start()
    fun stop()
    fun resume(){}
}
