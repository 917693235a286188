/*
 * Holds a file-level helper that turns Android notification importance levels into lowercase
 * labels.
 */
@file:JvmName("AppPropertiesKt")

package am.planogr.planogram.segment.properties

import android.app.NotificationManager

/**
 * Values outside the six listed constants, IMPORTANCE_UNSPECIFIED included, become unspecified.
 */
private fun Int.toImportance(): String = when (this) {
    NotificationManager.IMPORTANCE_NONE -> "none"
    NotificationManager.IMPORTANCE_MIN -> "min"
    NotificationManager.IMPORTANCE_LOW -> "low"
    NotificationManager.IMPORTANCE_DEFAULT -> "default"
    NotificationManager.IMPORTANCE_HIGH -> "high"
    NotificationManager.IMPORTANCE_MAX -> "max"
    else -> "unspecified"
}
