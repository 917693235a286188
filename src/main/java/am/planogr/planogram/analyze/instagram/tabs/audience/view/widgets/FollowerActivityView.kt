/*
 * Draws follower activity as bars, with a toggle between days and hours. updateInfo stores the
 * data and draws the bars for the active filter. A filter tap redraws from the stored data only
 * when the filter actually changes. Null data clears the stored copy and shows the no-data overlay
 * again.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowersActivity
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeIgAudienceFollowerActivityBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class FollowerActivityView(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = AnalyzeIgAudienceFollowerActivityBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until the first data arrives or the first tap, and after that always Daily or Hourly.
     */
    private var activeFilter: Interval? = null
    /**
     * Last non-null data, kept so that a filter change can redraw without a new update.
     */
    private var activityData: FollowersActivity? = null

    /**
     * Read only inside updateInfo, so a value set later reaches the label only on the next
     * non-null update.
     */
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    init {
        // The overlay stays up until updateInfo gets non-null data.
        showNoDataState()
        binding.daysFilter.setOnClickListener { setActiveFilter(Interval.Daily) }
        binding.hoursFilter.setOnClickListener { setActiveFilter(Interval.Hourly) }
    }

    private fun setActiveFilter(value: Interval) {
        val oldValue = activeFilter
        activeFilter = value
        when (value) {
            is Interval.Daily -> {
                binding.daysFilter.isSelected = true
                binding.hoursFilter.isSelected = false
            }
            is Interval.Hourly -> {
                binding.hoursFilter.isSelected = true
                binding.daysFilter.isSelected = false
            }
        }
        // Tapping the already-selected filter only resets the selection flags and does not redraw.
        if (oldValue != value) {
            updateInfo(activityData)
        }
    }

    fun updateInfo(info: FollowersActivity?) {
        if (info != null) {
            activityData = info
            binding.noDataOverlay.isVisible = false
            binding.infoLabelParent.onTooltipClicked = onTooltipClicked
            when (val activeFilter = activeFilter) {
                // The first data has no filter yet. setActiveFilter(Hourly) sees the old value
                // null, then calls updateInfo again with the stored data, which now takes the
                // Hourly branch.
                null -> setActiveFilter(Interval.Hourly)
                is Interval.Hourly -> binding.activityData.setData(info.hours?.data?.toHourlyBars() ?: emptyList())
                is Interval.Daily -> binding.activityData.setData(info.days?.data?.toDailyBars() ?: emptyList())
            }
        } else {
            // Clears the last activityData, so a later filter tap keeps the overlay up.
            activityData = null
            showNoDataState()
        }
    }

    private fun showNoDataState() {
        binding.noDataOverlay.isVisible = true
    }
}
