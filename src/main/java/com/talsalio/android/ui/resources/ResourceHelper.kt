/*
 * Declares resource lookups by id or name, each with a body returning an empty string, so
 * implementations override only what they support.
 */
package com.talsalio.android.ui.resources

interface ResourceHelper {

    fun getString(resourceId: Int, default: String = ""): String = ""

    fun getString(resourceId: Int, formatArgs: Array<Any>, default: String = ""): String = ""

    fun getText(resourceId: Int, default: CharSequence = ""): CharSequence = ""

    fun getRawResource(resourceId: Int): String = ""

    fun getResource(name: String): String = ""
}
