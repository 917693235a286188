@file:JvmName("BuildExtensions")

package am.planogr.corelib.extensions

import android.os.Build

import java.util.Locale

fun isAtLeastAndroidP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

/**
 * 29, 30 and 33 are the API levels of Android 10, 11 and 13.
 */
fun isAtLeastAndroid10() = Build.VERSION.SDK_INT >= 29

fun isAtLeastAndroid11() = Build.VERSION.SDK_INT >= 30

fun isAtLeastAndroidT() = Build.VERSION.SDK_INT >= 33

/**
 * Lowercasing with Locale.US keeps the match independent of the device language; a hit in either
 * manufacturer or model counts.
 */
fun isXiaomiDevice(): Boolean {
    return Build.MANUFACTURER.lowercase(Locale.US).contains("xiaomi")
            || Build.MODEL.lowercase(Locale.US).contains("xiaomi")
}
