/*
 * Bar holds one chart bar's value, label, scale and spacing. The chart overwrites barRectF while
 * drawing, and paintSelection picks a color id for this bar from the whole list.
 */
package am.planogr.planogram.view.charts

import android.graphics.RectF

data class Bar(
        val scaleFactor: Double = 1.0,
        val value: Double = 0.0,
        val formattedValue: String = value.toString(),
        val barRectF: RectF = RectF(),
        val axisLabel: String = "bar",
        val spacing: Float = 0.0F,
        val paintSelection: (bar: Bar, bars: List<Bar>) -> Int
)
