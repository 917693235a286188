// Stand-in for the Airship SDK (com.urbanairship, not served): a custom analytics event; tracking writes it to the log.
package com.urbanairship.analytics

import android.util.Log
import java.util.Date

class CustomEvent private constructor(val eventName: String, val properties: Map<String, Any>) {
    /**
     * Tracking only writes the event to the debug log; the Airship SDK records it for upload to
     * Airship analytics.
     */
    fun track() {
        Log.d("Airship", "event $eventName $properties")
    }

    class Builder internal constructor(private val eventName: String) {
        private val properties = LinkedHashMap<String, Any>()

        fun addProperty(name: String, value: String) = apply { properties[name] = value }
        fun addProperty(name: String, value: Int) = apply { properties[name] = value }
        fun addProperty(name: String, value: Long) = apply { properties[name] = value }
        fun addProperty(name: String, value: Double) = apply { properties[name] = value }
        fun addProperty(name: String, value: Boolean) = apply { properties[name] = value }
        fun addProperty(name: String, value: Date) = apply { properties[name] = value.time }
        fun build() = CustomEvent(eventName, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String) = Builder(eventName)
    }
}
