/*
 * Callback contract with two no-argument hooks, onIdentify and onEvent.
 */
package com.talsalio.stats.event

interface StatEventListener {
    fun onIdentify()
    fun onEvent()
}
