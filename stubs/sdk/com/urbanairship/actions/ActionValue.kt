// Stand-in for the Airship SDK (com.urbanairship, not served): an action's value in a push payload.
package com.urbanairship.actions

class ActionValue(private val value: Any?) {
    val string: String? get() = value as? String
}
