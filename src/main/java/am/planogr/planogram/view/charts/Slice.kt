/*
 * Pie slice holding a fraction and a color-picking callback.
 */
package am.planogr.planogram.view.charts

data class Slice(
    val percentage: Double = 1.0,
    val paintSelection: (Slice, MutableList<Slice>) -> Int
)
