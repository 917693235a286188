/*
 * Builds one custom event per track call, copies each map entry onto it as a typed property, and
 * sends it; values of unsupported types are logged and left out.
 */
@file:JvmName("AirshipEvents")

package com.talsalio.android.airship

import android.util.Log
import com.urbanairship.analytics.CustomEvent
import java.util.Date

//todo: move this to library
fun track(name: String, properties: Map<String, Any?> = mapOf() ) {
    val builder = CustomEvent.newBuilder(name)
    properties.forEach {
        builder.addProperty(it.key, it.value)
    }
    builder.build().track()
}

private fun CustomEvent.Builder.addProperty(key: String, value: Any?) {
    // Float is widened to Double, while Boolean, null or other types only log, so mapOf("qty" to
    // 2, "gift" to true) sends qty alone.
    when (value) {
        is Float -> addProperty(key, value.toDouble())
        is Int -> addProperty(key, value)
        is Double -> addProperty(key, value)
        is Long -> addProperty(key, value)
        is Date -> addProperty(key, value)// convert to seconds?
        is String -> addProperty(key, value)
        else -> Log.d("airship-ktx", "value type not supported")
    }
}

fun track(name: String) {
    track(name, mapOf())
}
