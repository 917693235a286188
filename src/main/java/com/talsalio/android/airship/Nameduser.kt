/*
 * Extension functions on NamedUser that set attributes and edit tag groups, each change going
 * through ifEnabled so that it runs only when isFlying() and isCollectingData() both return true;
 * otherwise the call does nothing. The public attribute entry points check each value's runtime
 * type and pass it to a private typed overload. Each edit opens an editor, makes one change and
 * calls apply.
 */
package com.talsalio.android.airship

import android.util.Log
import com.urbanairship.channel.NamedUser
import java.util.Date

fun NamedUser.attribute(key: String, value: Any?) {
    // Smart casts make each branch call the matching private overload, not this function again: 3
    // goes to the Int version and 2.5f to the Float one. A Boolean or null falls through to else
    // and is only logged.
    when (value) {
        is Float -> attribute(key, value)
        is Int -> attribute(key, value)
        is Double -> attribute(key, value)
        is Long -> attribute(key, value)
        is Date -> attribute(key, value)
        is String -> attribute(key, value)
        else -> Log.d("airship-ktx", "value type not supported")
    }
}

fun NamedUser.attribute(data: Map<String, Any?>) {
    // Each entry is handled on its own, so unsupported values are skipped while the others are
    // still set; an empty map changes nothing.
    data.forEach { attribute(it.key, it.value) }
}

fun NamedUser.tag(key: String, value: String) {
    ifEnabled { editTagGroups().addTag(key, value).apply() }
}

fun NamedUser.removeTag(key: String, value: String) {
    ifEnabled { editTagGroups().removeTag(key, value).apply() }
}

fun NamedUser.tags(key: String, value: Set<String>) {
    ifEnabled { editTagGroups().setTags(key, value).apply() }
}

fun NamedUser.tags(key: String, vararg value: String) {
    // The vararg is turned into a set, so repeated values collapse into one tag.
    ifEnabled { editTagGroups().setTags(key, value.toSet()).apply() }
}

fun NamedUser.removeTags(key: String, vararg value: String) {
    ifEnabled { editTagGroups().removeTags(key, value.toSet()).apply() }
}

fun NamedUser.removeTags(key: String, value: Set<String>) {
    ifEnabled {
        editTagGroups().removeTags(key, value).apply()
    }
}

private fun NamedUser.attribute(key: String, value: Float) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

private fun NamedUser.attribute(key: String, value: Int) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

private fun NamedUser.attribute(key: String, value: Double) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

private fun NamedUser.attribute(key: String, value: Long) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

private fun NamedUser.attribute(key: String, value: Date) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

private fun NamedUser.attribute(key: String, value: String) {
    ifEnabled { editAttributes().setAttribute(key, value).apply() }
}

/**
 * The block runs with this NamedUser as its receiver; if either check is false, every edit is
 * dropped without any log message.
 */
private fun NamedUser.ifEnabled(completion: NamedUser.() -> Unit) {
    if (isFlying() && isCollectingData()) {
        completion()
    }
}
