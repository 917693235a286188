/*
 * Declares resource lookups whose default bodies return empty strings, so implementers override
 * only the lookups they need. The default arguments declared here also apply when the overrides
 * are called.
 */
package com.talsalio.base.resources

interface ResourceHelper {

    fun getString(resourceId: Int, default: String = ""): String { return ""}

    fun getString(resourceId: Int, formatArgs: Array<Any>, default: String = ""): String { return ""}

    fun getRawResource(resourceId: Int): String { return ""}

    fun getText(resourceId: Int, default: CharSequence = ""): CharSequence { return ""}

    fun getResource(name: String): String { return "" }

}
