/*
 * Maps an Android NotificationManager importance level to a lowercase label, and reports any value
 * outside the six listed constants as unspecified.
 */
@file:JvmName("AppPropertiesKt")

package am.planogr.planogram.stats.properties

import android.app.NotificationManager

private fun Int.toImportance(): String {
    return when (this) {
        NotificationManager.IMPORTANCE_NONE -> "none"
        NotificationManager.IMPORTANCE_MIN -> "min"
        NotificationManager.IMPORTANCE_LOW -> "low"
        NotificationManager.IMPORTANCE_DEFAULT -> "default"
        NotificationManager.IMPORTANCE_HIGH -> "high"
        NotificationManager.IMPORTANCE_MAX -> "max"
        else -> "unspecified"
    }
}
