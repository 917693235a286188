package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.planogram.R
import am.planogr.planogram.view.charts.Bar
import am.planogr.planogram.view.charts.topValueBar
import am.planogr.planogram.view.charts.getValueBarAt
import java.util.Locale
import kotlin.math.roundToInt

// Highlights the largest and second largest bars with their own colours
private val paintSelector: (Bar, List<Bar>) -> Int = { value: Bar, allValues: List<Bar> ->
    val isGreatest = allValues.topValueBar == value
    val isTopSecond = allValues.getValueBarAt(1) == value

    when {
        isGreatest -> R.color.analyze_chart_top_value
        isTopSecond -> R.color.analyze_chart_second_value
        else -> R.color.analyze_chart_remaining_value
    }
}

// Bar lengths are relative to the largest value, labels show the share of the total
fun List<InstagramAnalytics.AgeData>?.toBars(): List<Bar> {
    // An empty result makes the caller show the no-data overlay.
    if (isNullOrEmpty()) {
        return listOf()
    }

    val greatestValue = maxByOrNull { it.value }?.value?.toDouble()?.takeIf { it != 0.0 } ?: 1.0
    val total = this.fold(0.0) { acc, data -> acc + data.value.toDouble() }

    // Bars come out in reverse of the input order.
    return reversed().map { featuredAge ->
        val intValue = featuredAge.value.toDouble()
        // For values 30, 50 and 20 the total is 100, giving 30%, 50% and 20%. Rounded shares need
        // not add up to 100: three equal values give 33% each.
        val percentage = if (total == 0.0) "0%" else "${((intValue / total) * 100).roundToInt()}%"

        // The bar length is a fraction of the largest value (30 against a max of 50 gives 0.6).
        // value keeps the raw count.
        Bar(scaleFactor = featuredAge.value / greatestValue, value = intValue, formattedValue = percentage, axisLabel = featuredAge.label.lowercase(Locale.getDefault()), spacing = 0.9f, paintSelection = paintSelector)
    }
}
