/*
 * Extension functions on Intent check whether any activity resolves it and read typed extras. A
 * fallback is returned when the intent or its extras bundle is null.
 */
package am.planogr.planogram.utils.extensions

import android.content.Context
import android.content.Intent

fun Intent.canBeHandled(context: Context): Boolean {
    return resolveActivity(context.packageManager) != null
}

/**
 * Bundle's primitive getters return a default such as false or 0 for an absent key, so that
 * default is returned and the fallback is skipped. getString returns null for an absent key, so
 * only String uses the fallback then.
 */
fun Intent?.retrieveExtra(key: String, fallback: Boolean?): Boolean? =
    this?.extras?.getBoolean(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: Byte?): Byte? =
    this?.extras?.getByte(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: Char?): Char? =
    this?.extras?.getChar(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: Int?): Int? =
    this?.extras?.getInt(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: Short?): Short? =
    this?.extras?.getShort(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: Float?): Float? =
    this?.extras?.getFloat(key) ?: fallback

fun Intent?.retrieveExtra(key: String, fallback: String?): String? =
    this?.extras?.getString(key) ?: fallback
