package am.planogr.planogram.analyze.instagram.tabs.audience.models

import kotlin.math.roundToInt

/** Abstract class representing a gender demographic of an Instagram account's followers */
sealed class GenderBreakdown(private val count: Int, private val total: Int) {
    /**
     * A missing or non-positive count or total gives 0.0, never dividing by zero.
     */
    val percentage: Double
        get() = (if (count > 0 && total > 0) count.toDouble() / total else 0.0)

    /**
     * For example, 37 of 120 gives 0.308, shown as 31%.
     */
    val formattedPercent: String
        get() = "${(percentage * 100).roundToInt()}%"
}
