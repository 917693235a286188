/*
 * Maps ids to color hex strings in a single preference string set, and rebuilds that map on every
 * read. cacheColorFor and removeColorCacheFor each rewrite the whole set.
 */
package am.planogr.planogram.avatar

import android.content.Context

import com.talsalio.base.preferences.TalsalioPreferences

class PlaceholderColorCache(context: Context) : TalsalioPreferences(context) {

    companion object {
        private const val PREF_COLOR_CACHE = "pref_used_colors"
        private const val PREF_AVATAR_COLOR_VERSION = "pref_avatar_color_version"
        private const val AVATAR_COLOR_VERSION: Int = 1
    }

    /**
     * Each read first checks the stored version. A missing value (-1) or one below
     * AVATAR_COLOR_VERSION clears the set and saves the new version asynchronously, so an
     * old-format cache is discarded before parsing.
     */
    val colorMap: Map<String, String>
        get() = getInt(PREF_AVATAR_COLOR_VERSION, -1).run {
            if (this < AVATAR_COLOR_VERSION) {
                dropCache()
                updateCacheVersion()
            }
            getStringSet(PREF_COLOR_CACHE)?.let { cache ->
                mutableMapOf<String, String>().also { map ->
                    cache.forEach { str ->
                        listOf(str.substringBeforeLast("-"), str.substringAfterLast("-")).apply {
                            map[get(0)] = get(1)
                        }
                    }
                }
            } ?: mapOf()
        }

    // Entries are stored as "<id>-<color>" strings
    private fun persistColorMap(map: Map<String, String>) {
        val list = mutableListOf<String>()
        map.forEach { entry ->
            list.add(entry.key + "-" + entry.value)
        }
        setStringSet(PREF_COLOR_CACHE, list.toSet())
    }

    fun getCachedColorFor(accountId: String): String? {
        return colorMap[accountId]
    }

    fun cacheColorFor(accountId: String, colorHex: String) {
        // This is a read-modify-write of the full map, so an existing id's color is overwritten.
        val map = colorMap.toMutableMap()
        map[accountId] = colorHex
        persistColorMap(map)
    }

    fun removeColorCacheFor(accountId: String) {
        val map = colorMap.toMutableMap()
        map.remove(accountId)
        persistColorMap(map)
    }

    private fun dropCache() {
        deleteObject(PREF_COLOR_CACHE)
    }

    private fun updateCacheVersion() {
        saveIntAsync(PREF_AVATAR_COLOR_VERSION, AVATAR_COLOR_VERSION)
    }

}
