/*
 * Shows a follower gender split as a chart and three labelled percentage rows, under an overlay
 * that covers it when there is nothing to show. The overlay starts visible from init; updateInfo
 * hides it, draws one slice per gender, then fills the rows from largest to smallest. It shows the
 * overlay again when the data is null, sums to zero or yields no breakdowns.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.planogram.R
import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowerGenders
import am.planogr.planogram.analyze.instagram.tabs.audience.models.GenderBreakdown
import am.planogr.planogram.analyze.instagram.tabs.audience.models.UnknownGender
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeIgAudienceFollowerGendersBinding
import am.planogr.planogram.view.charts.Slice
import am.planogr.planogram.view.charts.topValueSlice
import am.planogr.planogram.view.charts.getValueBarAt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Locale

class FollowerGenderBreakdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: AnalyzeIgAudienceFollowerGendersBinding =
        AnalyzeIgAudienceFollowerGendersBinding.inflate(LayoutInflater.from(context), this, true)
    private var genderData: FollowerGenders? = null
    /**
     * Passed to the info label on each updateInfo call, so setting it later takes effect on the
     * next update.
     */
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    init {
        showNoDataState()
        val genderData = binding.genderData
    }

    fun updateInfo(info: FollowerGenders?) {
        info?.let {
            this.genderData = it
            val noDataOverlay = binding.noDataOverlay
            noDataOverlay.visibility = View.GONE
            binding.infoLabelParent.onTooltipClicked = onTooltipClicked
            val data = toSlices(it)
            if (data.isEmpty()) {
                showNoDataState()
                return
            }
            binding.genderData.setData(data)
            this.genderData?.let { gData ->
                val minValue = gData.topResult()
                val maxValue = gData.bottomResult()
                val other = if (minValue != null && maxValue != null) gData.getOther(minValue, maxValue) else null
                if (minValue == null || maxValue == null || other == null) {
                    showNoDataState()
                } else {
                    showBreakdown(minValue, binding.topGenderLabel, binding.topGenderPercent)
                    showBreakdown(other, binding.midGenderLabel, binding.midGenderPercent)
                    showBreakdown(maxValue, binding.bottomGenderLabel, binding.bottomGenderPercent)
                }
            }
        } ?: showNoDataState()
    }

    private fun showBreakdown(breakdown: GenderBreakdown, percentLabel: TextView, percentage: TextView) {
        // UnknownGender reads "other" after lowercasing; any other subclass uses its simple class
        // name minus a trailing "Gender", so a class named XGender reads "x".
        percentLabel.text = (if (breakdown is UnknownGender) "Other"
        else breakdown::class.java.simpleName.removeSuffix("Gender")).lowercase(Locale.getDefault())
        percentage.text = breakdown.formattedPercent
    }

    private fun showNoDataState() {
        val noDataOverlay = binding.noDataOverlay
        noDataOverlay.visibility = View.VISIBLE
    }

    /**
     * On ties the first of female, male, unknown wins, so with 40, 40 and 20 the top is female and
     * the bottom unknown.
     */
    private fun FollowerGenders.topResult(): GenderBreakdown? = listOf(female, male, unknown).maxByOrNull { it.percentage }
    private fun FollowerGenders.bottomResult(): GenderBreakdown? = listOf(female, male, unknown).minByOrNull { it.percentage }

    private fun toSlices(genders: FollowerGenders?): List<Slice> {
        if (genders == null) return emptyList()
        val slices = listOf(
            genders.female.toSlice(),
            genders.male.toSlice(),
            genders.unknown.toSlice()
        )
        val sum = slices.sumOf(Slice::percentage)
        // A 0.0 total, such as all three at zero, returns no slices, so updateInfo shows the
        // overlay instead of an empty chart.
        if (sum == 0.0) return emptyList()
        return slices
    }

    private fun GenderBreakdown.toSlice(): Slice = Slice(percentage, paintSelector)
}

/**
 * Picks a color by rank: the slice topValueSlice picks gets the top color, the one at
 * getValueBarAt(1) gets the second, and the rest get the remaining color.
 */
private val paintSelector = fun(slice: Slice, allSlices: List<Slice>) : Int {
    val isTopValue = allSlices.topValueSlice == slice
    val isSecondValue = allSlices.getValueBarAt(1) == slice
    return if (isTopValue) R.color.analyze_chart_top_value
    else if (isSecondValue) R.color.analyze_chart_second_value
    else R.color.analyze_chart_remaining_value
}
