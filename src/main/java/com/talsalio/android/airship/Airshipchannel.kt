/*
 * Extension functions that write attributes and tag groups on an Airship channel, each applying
 * one edit inside ifEnabled so nothing is written unless Airship is flying and collecting data.
 * The public attribute(Any?) sorts values by runtime type into private typed overloads, and the
 * map form repeats that for each entry.
 */
package com.talsalio.android.airship

import android.util.Log
import com.urbanairship.channel.AirshipChannel
import java.util.Date

private fun AirshipChannel.attribute(key: String, value: Date)
{
    ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}

private fun AirshipChannel.attribute(key: String, value: Float)
{
    ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}

private fun AirshipChannel.attribute(key: String, value: Int)
{
    ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}

private fun AirshipChannel.attribute(key: String, value: Double)
{
    ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}

private fun AirshipChannel.attribute(key: String, value: Long)
{
    ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}

private fun AirshipChannel.attribute(key: String, value: String)
{
   ifEnabled { it.editAttributes().setAttribute(key,value).apply() }
}


/**
 * Each branch's smart cast selects the typed private overload rather than this one; null and
 * unsupported types, such as Boolean, are only logged.
 */
fun AirshipChannel.attribute(key: String, value: Any?) {
    when (value) {
        is Float -> this.attribute(key, value)
        is Int -> this.attribute(key, value)
        is Double -> this.attribute(key, value)
        is Long -> this.attribute(key, value)
        is Date -> this.attribute(key, value)
        is String -> this.attribute(key, value)
        else -> Log.d("airship-ktx", "value type not supported")
    }

}

fun AirshipChannel.attribute(data: Map<String, Any?>) {
    data.forEach{ this.attribute( it.key, it.value)}
}

fun AirshipChannel.removeTag(key: String, value: String)
{
    ifEnabled { it.editTagGroups().removeTag(key,value).apply() }
}

fun AirshipChannel.removeTags(key: String, vararg value: String)
{
    // The vararg is turned into a set, so repeated names collapse into one removal.
    ifEnabled { it.editTagGroups().removeTags(key,value.toSet()).apply() }
}

fun AirshipChannel.removeTags(key: String, value: Set<String>)
{
    ifEnabled { it.editTagGroups().removeTags(key,value).apply() }
}

fun AirshipChannel.tag(key: String, value: String)
{
    ifEnabled { it.editTagGroups().addTag(key,value).apply() }
}

fun AirshipChannel.tags(key: String, vararg value: String)
{
    // Unlike tag(), setTags replaces the group's current tags, so tags("g", "a") leaves g holding
    // only a.
    ifEnabled { it.editTagGroups().setTags(key,value.toSet()).apply() }
}

fun AirshipChannel.tags(key: String, value: Set<String>)
{
    ifEnabled { it.editTagGroups().setTags(key,value).apply() }
}


private fun AirshipChannel.ifEnabled(block: (AirshipChannel) -> Unit) {
    if (isFlying() && isCollectingData()) {
        block(this)
    }
}
