/*
 * Answers device checks from Build: whether the SDK level is at least P, Q, R or Tiramisu, and
 * whether the device is Xiaomi.
 */
@file:JvmName("BuildExtensions")

package am.planogr.corelib.extensions

import android.os.Build

import java.util.Locale

fun isAtLeastAndroidP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

fun isAtLeastAndroid10() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isAtLeastAndroid11() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isAtLeastAndroidT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isXiaomiDevice(): Boolean {
    // Lowercasing with Locale.US keeps the match stable under locales such as Turkish.
    return Build.MANUFACTURER.lowercase(Locale.US).contains("xiaomi")
            || Build.MODEL.lowercase(Locale.US).contains("xiaomi")
}
