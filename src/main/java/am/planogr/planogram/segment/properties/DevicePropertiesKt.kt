@file:JvmName("DevicePropertiesKt")

package am.planogr.planogram.segment.properties

import android.os.Build

private const val unknownVersion = "UNKNOWN"
private val fields = Build.VERSION_CODES::class.java.fields

/**
 * Name of the version code constant matching the running SDK level.
 */
@SuppressWarnings("NestedBlockDepth")
internal fun getOSName(): String {
    // The first VERSION_CODES field equal to SDK_INT names the release; if none matches, the
    // result is UNKNOWN.
    return fields
        .find { it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }?.name ?: unknownVersion
}
