/*
 * Helpers over slices: angle maps a fraction to degrees, for example 0.25 to 90, and lookups order
 * slices by descending percentage.
 */
@file:JvmName("SliceKt")

package am.planogr.planogram.view.charts

fun Slice.angle(): Float {
    return (360 * percentage).toFloat()
}

val List<Slice>.topValueSlice: Slice?
    get() = this.maxByOrNull { it.percentage }

fun List<Slice>.sortedByPercentage() = sortedByDescending { it.percentage }

fun List<Slice>.getValueBarAt(index: Int): Slice? {
    return if (this.isEmpty()) {
        null
    } else {
        this.sortedByPercentage()[index]
    }
}
