/*
 * Defines an analytics destination that receives track, identify and screen view calls. track and
 * screenView default to logging their arguments, and the log helpers print to standard output
 * under logTag.
 */
package com.talsalio.stats.destinations

interface Destination {

    var enabled: Boolean
    val logTag: String
        get() = "destination"

    val initialized: Boolean
    val key: String
    val description: String

    fun onAdd()
    fun initialPrep()

    fun track(key: String, properties: Map<String, Any>) {
        logInfo(message = "track -- event=${key}, properties=${properties}")
    }

    fun identify(id: String, attributes: Map<String, Any>)

    fun screenView(screenName: String, properties: Map<String, Any>) {
        logInfo(message = "screen -- name=${screenName}, properties=${properties}")
    }

    fun cleanup()

    fun logInfo(tag: String = logTag, message: String) {
        println("INFO:: ${tag}, ${message}")
    }

    fun logDebug(tag: String = logTag, message: String) {
        println("DEBUG:: ${tag}, ${message}")
    }

    /**
     * printStackTrace writes to standard error and returns Unit, so the line shows kotlin.Unit, or
     * null without an exception.
     */
    fun logError(tag: String = logTag, message: String, exception: Exception? = null) {
        println("ERROR:: ${tag}, ${message}, ${exception?.printStackTrace()}")
    }

    fun isEnabled(): Boolean
}
