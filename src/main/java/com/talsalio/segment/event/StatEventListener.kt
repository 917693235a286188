/*
 * Callback interface notified on identify calls and other events, with no arguments.
 */
package com.talsalio.segment.event

interface StatEventListener {
	fun onIdentify()
	fun onEvent()
}
