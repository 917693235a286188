/*
 * Reads Android strings, text and raw resources through a Context, printing any exception's stack
 * trace and returning a fallback. Lookups by name drop the extension, then try a raw resource,
 * then a string resource, then the interface's empty-string default.
 */
package com.talsalio.android.ui.resources

import android.content.Context

class AndroidResourceHelper(
        private val context: Context
) : ResourceHelper {

    override fun getString(resourceId: Int, default: String): String = try {
        context.getString(resourceId)
    } catch (e: Exception) {
        e.printStackTrace()
        default
    }

    override fun getString(resourceId: Int, formatArgs: Array<Any>, default: String): String = try {
        context.getString(resourceId, *formatArgs)
    } catch (e: Exception) {
        e.printStackTrace()
        default
    }

    override fun getText(resourceId: Int, default: CharSequence): CharSequence = try {
        context.getText(resourceId)
    } catch (e: Exception) {
        e.printStackTrace()
        default
    }

    override fun getRawResource(resourceId: Int): String = try {
        context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    override fun getResource(name: String): String {
        // E.g. "intro.json" becomes "intro", "a.b.c" becomes "a", and a name without a dot stays
        // as it is.
        val resourceName = name.removeSuffix(".${name.substringAfter(".")}")
        return try {
            context.resources.openRawResource(getRawResourceIdByName(resourceName)).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // getString catches its own failures and returns its default "", so this catch
                // sees only errors from the identifier lookup.
                getString(getResourceIdByName(resourceName))
            } catch (e: Exception) {
                e.printStackTrace()
                super.getResource(name)
            }
        }
    }

    private fun getResourceIdByName(name: String): Int =
            context.resources.getIdentifier(name, "string", context.applicationInfo.packageName)

    /**
     * getIdentifier returns 0 when nothing matches, which makes openRawResource throw and start
     * the fallback.
     */
    private fun getRawResourceIdByName(name: String): Int =
            context.resources.getIdentifier(name, "raw", context.applicationInfo.packageName)
}
