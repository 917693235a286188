/*
 * Formats numbers for display: milliseconds as seconds with an s suffix, and counts scaled to K, M
 * or B with optional rounding and a length cap.
 */
@file:JvmName("NumberExtensionsKt")

package am.planogr.corelib.extensions

import java.util.Locale
import kotlin.math.roundToInt

/**
 * Divides by 1000 before formatting, so 2500 with one decimal gives 2.5s. The decimal separator
 * follows the default locale.
 */
fun Number.formatTime(decimals: Int = 0) = String.format("%.${decimals}f", toDouble() / MILLISECOND).plus("s")

fun Number.formatted(decimals: Int = 0, lengthLimit: Int = -1, rounded: Boolean = false): String {
    fun massage(rounded: Boolean, format: String, lengthLimit: Int, number: Double, suffix: String = ""): String {
        // With rounded, a whole value drops its decimals: 2000 with two decimals gives 2K rather
        // than 2.00K.
        val base = if (rounded && number.isWhole()) {
            number.roundToInt().toString()
        } else {
            String.format(format, number)
        }
        // The cap keeps lengthLimit minus one characters of the number, then adds the suffix. For
        // example, 123.45 with K and a limit of 5 becomes 123., then 123K once the trailing dot is
        // trimmed.
        if (lengthLimit > 0 && (base + suffix).length >= lengthLimit) {
            return base.substring(0, lengthLimit - 1).trimEnd('.') + suffix
        }

        return base + suffix
    }

    val doubleValue: Double = this.toDouble()
    val format = "%.${decimals}f"
    // A value that rounds to 1000 of the unit below takes this unit: 999,999 with two decimals
    // gives 1.00M, not 1000.00K.
    fun reaches(unit: Double) = String.format(Locale.ROOT, format, doubleValue * THOUSAND / unit).toDouble() >= THOUSAND
    return when {
        reaches(BILLION) -> massage(rounded, format, lengthLimit, doubleValue / BILLION, "B")
        reaches(MILLION) -> massage(rounded, format, lengthLimit, doubleValue / MILLION, "M")
        reaches(THOUSAND) -> massage(rounded, format, lengthLimit, doubleValue / THOUSAND, "K")
        else -> massage(rounded, format, lengthLimit, doubleValue)
    }
}

fun Double.isWhole() = this % 1 == 0.0

// Util  constants
const val MILLISECOND = 1000
const val HUNDRED = 100.0
const val THOUSAND = 1_000.0
const val MILLION = THOUSAND * THOUSAND
const val BILLION = THOUSAND * MILLION
