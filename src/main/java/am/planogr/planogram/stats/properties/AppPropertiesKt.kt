@file:JvmName("AppPropertiesKt")

package am.planogr.planogram.stats.properties

/**
 * Values outside 0..5, negatives included, map to "unspecified".
 */
private fun Int.toImportance(): String {
    return when (this) {
        0 -> "none"
        1 -> "min"
        2 -> "low"
        3 -> "default"
        4 -> "high"
        5 -> "max"
        else -> "unspecified"
    }
}
