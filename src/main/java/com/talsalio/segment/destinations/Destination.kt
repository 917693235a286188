/*
 * Contract for an analytics destination that receives track, identify and screen-view calls with
 * property maps. The logging hooks default to doing nothing, so implementers override only the
 * ones they need.
 */
package com.talsalio.segment.destinations

abstract interface Destination {
	val description: String
	val key: String
	var enabled: Boolean
	val initialized: Boolean

	val logTag: String
		get() = "destination"

	fun onAdd()

	fun initialPrep()

	fun track(key: String, properties: Map<String, Any>)

	fun identify(id: String, attributes: Map<String, Any>)

	fun screenView(screenName: String, properties: Map<String, Any>)

	fun isEnabled(): Boolean

	fun cleanup()

	fun logInfo(tag: String = logTag, message: String) {
		//Nothing to do here
	}

	fun logDebug(tag: String = logTag, message: String) {
		//Nothing to do here
	}

	fun logError(tag: String = logTag, message: String, exception: Exception? = null) {
		//Nothing to do here
	}
}
