/*
 * Shows the top follower locations as a bar chart that a cities or countries filter switches
 * between, under an overlay that covers it when there is nothing to draw. updateInfo stores the
 * data and draws bars for the active filter. The filter clicks go through setActiveBreakdown,
 * which updates the selected states and redraws from the stored data only when the choice changes.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.corelib.model.InstagramAnalytics
import am.planogr.planogram.R
import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowerLocations
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeIgAudienceFollowerLocationsBinding
import am.planogr.planogram.view.charts.Bar
import am.planogr.planogram.view.charts.topValueBar
import am.planogr.planogram.view.charts.getValueBarAt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talsalio.ui.px

import java.util.Locale

import kotlin.math.roundToInt

class FollowerLocationBreakdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: AnalyzeIgAudienceFollowerLocationsBinding =
        AnalyzeIgAudienceFollowerLocationsBinding.inflate(LayoutInflater.from(context), this, true)
    private var locationData: FollowerLocations? = null
    /**
     * Null until the first data or filter click; updateInfo then defaults it to cities.
     */
    private var activeBreakdown: Breakdown? = null
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    init {
        showNoDataState()
        val locationData = binding.locationData
        locationData.yAxisWidth = 80f.px
        locationData.yAxisLabelEndMargin = 8.25f.px
        binding.citiesFilter.setOnClickListener { setActiveBreakdown(Breakdown.Cities) }
        binding.countriesFilter.setOnClickListener { setActiveBreakdown(Breakdown.Countries) }
    }

    private fun setActiveBreakdown(value: Breakdown) {
        val oldValue = activeBreakdown
        activeBreakdown = value
        when (value) {
            is Breakdown.Cities -> {
                binding.citiesFilter.isSelected = true
                binding.countriesFilter.isSelected = false
            }
            is Breakdown.Countries -> {
                binding.countriesFilter.isSelected = true
                binding.citiesFilter.isSelected = false
            }
        }
        // A click before any data reaches updateInfo(null) and keeps the overlay up; clicking the
        // current filter only resets the selected states.
        if (oldValue != value) updateInfo(locationData)
    }

    fun updateInfo(info: FollowerLocations?) {
        info?.let {
            // Stored before the when so that the nested call through setActiveBreakdown redraws
            // from the new data.
            locationData = info
            val noDataOverlay = binding.noDataOverlay
            noDataOverlay.visibility = View.GONE
            binding.infoLabelParent.onTooltipClicked = onTooltipClicked

            when (val breakdown = activeBreakdown) {
                // This calls updateInfo again with cities set, and that second pass draws the city
                // bars.
                null -> setActiveBreakdown(Breakdown.Cities)
                is Breakdown.Cities -> info.cities?.data.orEmpty().toBars(true).let {
                        if (it.isEmpty()) showNoDataState()
                        else binding.locationData.setData(it)
                    }
                is Breakdown.Countries -> info.countries?.data.orEmpty().toBars(false).let {
                        if (it.isEmpty()) showNoDataState()
                        else binding.locationData.setData(it)
                    }
            }
        } ?: showNoDataState()
    }

    private fun showNoDataState() {
        val noDataOverlay = binding.noDataOverlay
        noDataOverlay.visibility = View.VISIBLE
    }
}

/**
 * Same rank coloring as the gender chart, applied to bars; being private to its file, it does not
 * clash with that file's paintSelector.
 */
private val paintSelector = fun(bar: Bar, allBars: List<Bar>) : Int {
    val isTopValue = allBars.topValueBar == bar
    val isSecondValue = allBars.getValueBarAt(1) == bar
    return if (isTopValue) R.color.analyze_chart_top_value
    else if (isSecondValue) R.color.analyze_chart_second_value
    else R.color.analyze_chart_remaining_value
}

// Top five locations as bars, scaled against the largest one; percentages are of the full total.
private fun List<InstagramAnalytics.LocationData>.toBars(forCityDisplay: Boolean): List<Bar> {
    if (isEmpty()) return emptyList()
    // Example: values 50, 30, 10, 5, 3, 2 give a total of 100 and five bars labelled 50%, 30%,
    // 10%, 5%, 3% with scale factors 1.0, 0.6, 0.2, 0.1, 0.06; the 2 is left out of the bars but
    // still counts in the total.
    val entries = this.sortedByDescending { it.value }.take(5)
    val maxValue = entries.maxByOrNull { it.value }?.value?.toDouble() ?: 1.0
    val totalDouble = sumOf { it.value.toDouble() }
    return entries.map { entry ->
        val valueDouble = entry.value.toDouble()
        // roundToInt rounds halves up, so 12.5% is labelled 13%.
        val percentage = ((valueDouble / totalDouble) * 100).roundToInt()
        val percentageLabel = "$percentage%"
        val valuePercentDouble = entry.value / maxValue
        // Keeps the text before the first comma, so "Paris, France" becomes "paris"; a label with
        // no comma is kept whole.
        val locationText = if (forCityDisplay) entry.label.split(",")[0]
        else entry.label.toLocale().countryForDisplay()
        Bar(
            scaleFactor = valuePercentDouble,
            value = valueDouble,
            formattedValue = percentageLabel,
            axisLabel = locationText.lowercase(Locale.getDefault()),
            spacing = 0.9f,
            paintSelection = paintSelector
        )
    }
}

/**
 * Locale upper-cases the country, so "us" and "US" both reach the "USA" case below.
 */
private fun String.toLocale(): Locale = Locale("", this)

/**
 * A fixed set of region codes get shorter or plainer names; any other code uses the locale's
 * display name in the default display locale.
 */
private fun Locale.countryForDisplay(): String {
    return when(this.country) {
        "US" -> "USA"
        "GB" -> "UK"
        "VI" -> "US Virgin Islands"
        "CD" -> "DR of the Congo"
        "TZ" -> "Tanzania"
        "BQ" -> "Bonaire"
        "VG" -> "British Virgin Islands"
        "BO" -> "Bolivia"
        "VE" -> "Venezuela"
        "IR" -> "IR of Iran"
        "HM" -> "Heard and McDonald Islands"
        "TW" -> "Taiwan"
        "KP" -> "DRP of Korea"
        "KR" -> "Republic of Korea"
        "LA" -> "DR Lao's"
        "MD" -> "Moldova"
        "FM" -> "Micronesia"
        "SH" -> "St Helena"
        "UM" -> "US Minor Outlying Islands"
        "GS" -> "South Georgia"
        else -> this.displayName
    }
}
