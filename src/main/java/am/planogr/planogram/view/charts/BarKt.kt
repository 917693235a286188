/*
 * These helpers rank bars by value, largest first. getValueBarAt indexes into that descending
 * order.
 */
@file:JvmName("BarKt")

package am.planogr.planogram.view.charts

val List<Bar>.topValueBar: Bar? get() = maxByOrNull { it.value }

fun List<Bar>.sortedByValue(): List<Bar> = sortedByDescending { it.value }

fun List<Bar>.getValueBarAt(index: Int): Bar? {
    return if (isEmpty()) null else sortedByValue()[index]
}
