/*
 * Resolves strings, text and raw files from Android resources. Any lookup failure becomes a
 * printed stack trace and a fallback value rather than an exception. getResource links the
 * lookups: it maps a file-like name to a raw resource id, then falls back to a string resource,
 * then to the interface default.
 */
package com.talsalio.base.resources

import android.content.Context
import kotlin.text.Charsets

class AndroidResourceHelper(private val context: Context): ResourceHelper {

    override fun getString(resourceId: Int, default: String): String {
        return try {
            context.getString(resourceId)
        } catch (exception: Exception) {
            exception.printStackTrace()
            default
        }
    }

    override fun getString(resourceId: Int, formatArgs: Array<Any>, default: String): String {
        return try {
            context.getString(resourceId, *formatArgs)
        } catch (exception: Exception) {
            exception.printStackTrace()
            default
        }
    }

    override fun getText(resourceId: Int, default: CharSequence): CharSequence {
        return try {
            context.getText(resourceId)
        } catch (exception: Exception) {
            exception.printStackTrace()
            default
        }
    }

    /**
     * Reads the whole raw file as UTF-8; use closes the reader and the stream under it.
     */
    override fun getRawResource(resourceId: Int): String {
        return try {
            val inputStream = context.resources.openRawResource(resourceId)
            inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

    // The file extension is stripped so the name matches a resource entry; raw resources are tried first, then strings.
    override fun getResource(name: String): String {
        // Drops everything from the first dot onward. For example, "config.json" becomes "config"
        // and "a.b.c" becomes "a". A name with no dot stays unchanged.
        val normalizedName = name.removeSuffix(".${name.substringAfter(".")}")
        var response = ""
        try {
            // getIdentifier returns 0 for an unknown name, and require turns that into an
            // exception so the string lookup runs next.
            response = getRawResource(getRawResourceIdByName(normalizedName).also { require(it != 0) })
        } catch (exception: Exception) {
            exception.printStackTrace()
            try {
                // getString catches its own errors and returns an empty string when the id does
                // not resolve.
                response = getString(getResourceIdByName(normalizedName))
            } catch (exception: Exception) {
                exception.printStackTrace()
                // The interface default returns an empty string.
                response = super.getResource(name)
            }
        }
        return response
    }

    private fun getResourceIdByName(name: String): Int {
        return context.resources.getIdentifier(name, "string", context.applicationInfo.packageName)
    }

    private fun getRawResourceIdByName(name: String): Int {
        return context.resources.getIdentifier(name, "raw", context.applicationInfo.packageName)
    }

}
