/*
 * Turns follower activity into chart bars. Hourly values are realigned by the time-zone offset,
 * grouped into eight three-hour bars and labelled in 12-hour form. Daily values become one bar
 * each. Each bar's scaleFactor is its value over the largest value, so the tallest bar gets 1.0,
 * and paintSelector picks its colour.
 */
@file:JvmName("FollowerActivityViewKt")

package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.corelib.extensions.tzOffset
import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.formatted
import am.planogr.corelib.model.DayValue
import am.planogr.corelib.model.HourValue
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.view.charts.Bar
import am.planogr.planogram.view.charts.topValueBar
import am.planogr.planogram.view.charts.getValueBarAt

import java.util.Locale

import kotlin.math.round

internal fun List<HourValue>.toHourlyBars(): List<Bar> {
    if (isNotEmpty()) {
        // The offset is added to hour indices, so it is used as a whole number of hours.
        val offset = now.tzOffset()
        val sortedValues = mutableMapOf<Int, Int>().let {
            for (index in 0 until 24) {
                // Shift the hour by the local time zone offset, wrapping around the day
                val sortedIndex = (index + offset).let {
                    when {
                        it >= 24 -> it - 24
                        it < 0 -> it + 24
                        else -> it
                    }
                }
                // The key is the bar's hour, and the minutes come from the shifted index, so the
                // list needs at least 24 entries. With offset 4, hour 0 reads this[4].
                it[index] = this[sortedIndex].minutes
            }
            // mutableMapOf keeps insertion order 0..23, so chunking gives [0,1,2], [3,4,5], and so
            // on: eight chunks.
            it.entries.chunked(3)
        }.map { chunk ->
            val average = chunk.map { it.value }.average()
            // Each chunk is keyed by its first hour. Minutes 56, 84 and 112 average to 84, and 84
            // / 28 gives 3.0.
            Tuple2(chunk.first().key, average / 28)
        }
        val max = sortedValues.maxByOrNull { it._2 }?._2 ?: 1.0
        return sortedValues.map { (hour, value) ->
            val hourLabel = when {
                // Only hours 0, 3, 6 … 21 arrive here. 0 becomes "12am", 12 becomes "12pm" and 15
                // becomes "3pm".
                hour == 0 -> "12am"
                hour < 12 -> "${hour}am"
                hour == 12 -> "${hour}pm"
                else -> "${(hour - 12)}pm"
            }
            // Values below 1000 are rounded, so 3.6 becomes "4".
            val valueLabel = if (value < 1000) round(value).toInt().toString() else value.formatted(2)
            Bar(
                    scaleFactor = value / max,
                    value = value,
                    formattedValue = valueLabel,
                    axisLabel = hourLabel,
                    spacing = 0.78f,
                    paintSelection = paintSelector
            )
        }
    }
    // An empty list gives no bars.
    return emptyList()
}

internal fun List<DayValue>.toDailyBars(): List<Bar> {
    // The 1.0 fallback applies only to an empty list, and that case returns no bars anyway.
    val max = maxByOrNull { it.value }?.value?.toDouble() ?: 1.0
    if (isNotEmpty()) {
        // One bar per entry in input order, labelled with the day label lowercased in the default
        // locale.
        return mapIndexed { _: Int, day ->
            val valueLabel = if (day.value < 1000) round(day.value.toDouble()).toInt().toString() else day.value.toDouble().formatted(2)
            Bar(
                    scaleFactor = day.value / max,
                    value = day.value.toDouble(),
                    formattedValue = valueLabel,
                    axisLabel = day.label.lowercase(Locale.getDefault()),
                    spacing = 0.78f,
                    paintSelection = paintSelector
            )
        }
    }
    return emptyList()
}

/**
 * Returns a colour resource. Matching uses equality, and the top bar is checked first, so it wins
 * if a bar equals both.
 */
private val paintSelector = { bar: Bar, bars: List<Bar> ->
    val maxBar = bars.topValueBar
    val secondBar = bars.getValueBarAt(1)
    when (bar) {
        maxBar -> R.color.analyze_chart_top_value
        secondBar -> R.color.analyze_chart_second_value
        else -> R.color.analyze_chart_remaining_value
    }
}

/**
 * This takes precedence over the library average for List<Int> in this file and returns the sum
 * over the size. The chunks here are never empty.
 */
private fun List<Int>.average(): Double {
    return sum() / size.toDouble()
}
