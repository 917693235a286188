/*
 * Renders a follower-age bar chart that can be filtered to all, women, men or other followers.
 * updateInfo keeps the latest non-null data in ageData and draws the active filter's list through
 * toBars. The filter buttons go through setActiveBreakdown, which marks the chosen button and
 * redraws from the stored data only when the choice changes. A no-data overlay starts visible and
 * returns whenever the input is null or the chosen list gives no bars.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowerAges
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeIgAudienceFollowerAgesBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsalio.ui.px

class FollowerAgeBreakdownView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Each case is a singleton object, so updateSelectedFilter and updateInfo tell them apart with
     * is checks.
     */
    sealed class Breakdown {
        object All : Breakdown()
        object Women : Breakdown()
        object Men : Breakdown()
        object Other : Breakdown()
    }

    /**
     * Copied to the tooltip label on each non-null updateInfo call, so it must be set before data
     * arrives to take effect.
     */
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    private val binding: AnalyzeIgAudienceFollowerAgesBinding
    /**
     * Stays null until the first non-null data or the first filter tap; while it is null,
     * updateInfo selects All.
     */
    private var activeBreakdown: Breakdown? = null
    private var ageData: FollowerAges? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = AnalyzeIgAudienceFollowerAgesBinding.inflate(inflater, this, true)

        showNoDataState()

        binding.locationData.apply { yAxisWidth = 80F.px }
            .apply { yAxisLabelEndMargin = 8.25F.px }

        binding.allFilter.setOnClickListener { setActiveBreakdown(Breakdown.All) }
        binding.womenFilter.setOnClickListener { setActiveBreakdown(Breakdown.Women) }
        binding.menFilter.setOnClickListener { setActiveBreakdown(Breakdown.Men) }
        binding.otherFilter.setOnClickListener { setActiveBreakdown(Breakdown.Other) }
    }

    private fun setActiveBreakdown(value: Breakdown) {
        val oldOne = activeBreakdown
        activeBreakdown = value
        updateSelectedFilter(value)

        // Only redraw the chart when the selection actually changed
        if (oldOne != value) {
            // Passes the stored data, which is still null before any data has arrived, so an early
            // tap only changes the selected button and leaves the overlay showing.
            updateInfo(ageData)
        }
    }

    private fun showNoDataState() {
        binding.noDataOverlay.visibility = View.VISIBLE
    }

    private fun updateSelectedFilter(breakdown: Breakdown) {
        binding.allFilter.isSelected = breakdown is Breakdown.All
        binding.womenFilter.isSelected = breakdown is Breakdown.Women
        binding.menFilter.isSelected = breakdown is Breakdown.Men
        binding.otherFilter.isSelected = breakdown is Breakdown.Other
    }

    fun updateInfo(info: FollowerAges?) {
        if (info != null) {
            ageData = info
            // Hidden before the bars are built; an empty list shows it again, and a later
            // non-empty filter hides it.
            binding.noDataOverlay.visibility = View.GONE

            binding.infoLabelParent.onTooltipClicked = onTooltipClicked

            when(activeBreakdown) {
                // On the first data, setActiveBreakdown finds that null differs from All and calls
                // updateInfo(ageData) again, which now takes the All branch and draws the chart.
                null -> setActiveBreakdown(Breakdown.All)
                is Breakdown.All -> {
                    val bars = info.all.data.toBars()

                    if (bars.isEmpty()) {
                        showNoDataState()
                    }
                    else {
                        binding.locationData.setData(bars)
                    }
                }
                is Breakdown.Women -> {
                    val bars = info.female.data.toBars()

                    if (bars.isEmpty()) {
                        showNoDataState()
                    }
                    else {
                        binding.locationData.setData(bars)
                    }
                }
                is Breakdown.Men -> {
                    val bars = info.male.data.toBars()

                    if (bars.isEmpty()) {
                        showNoDataState()
                    }
                    else {
                        binding.locationData.setData(bars)
                    }
                }
                is Breakdown.Other -> {
                    val bars = info.unknown.data.toBars()

                    if (bars.isEmpty()) {
                        showNoDataState()
                    }
                    else {
                        binding.locationData.setData(bars)
                    }
                }
            }

        } else {
            // ageData keeps its previous value here, so a later filter change redraws that earlier
            // data.
            showNoDataState()
        }
    }
}
