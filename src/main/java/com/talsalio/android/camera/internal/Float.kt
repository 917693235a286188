/*
 * Rounds floats and maps values linearly to and from a 0–100 percentage of a range.
 */
package com.talsalio.android.camera.internal

internal fun Float.round(decimals: Int): Float {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return (kotlin.math.round(this * multiplier) / multiplier).toFloat()
}

/**
 * 5f.percentageOf(0f, 10f) gives 50; valueFromPercentage maps it back, and max == min divides by
 * zero.
 */
internal fun Float.percentageOf(min: Float, max: Float) = (this - min) * 100 / (max - min)

internal fun Float.valueFromPercentage(min: Float, max: Float) = (this * (max - min) / 100) + min
