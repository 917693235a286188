/*
 * Shows the follower count at the start and end of a period, with their dates and the signed
 * change, in a card that starts under a no-data overlay. updateInfo fills the labels only when the
 * data is non-null and has records. A null input or one without records shows the overlay instead
 * and leaves any earlier labels in place.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.view.widgets

import am.planogr.corelib.extensions.format
import am.planogr.corelib.extensions.formatted
import am.planogr.planogram.R
import am.planogr.planogram.analyze.instagram.tabs.audience.models.FollowersDelta
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeIgAudienceFollowerDeltaBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FollowerDeltaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

    private val binding: AnalyzeIgAudienceFollowerDeltaBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = AnalyzeIgAudienceFollowerDeltaBinding.inflate(inflater, this, true)

        showNoDataState()
    }

    private fun showNoDataState() {
        binding.noDataOverlay.visibility = View.VISIBLE
    }

    fun updateInfo(info: FollowersDelta?) {
        if (info != null) {
            if (info.hasRecords) {
                binding.noDataOverlay.visibility = View.GONE
                binding.followersStart.text = info.startCount.formatted(2)
                binding.followersStartDate.text = context.getString(R.string.analyze_followers_starting, info.startDate?.format("MM/dd/yy"))
                binding.followersEnd.text = info.endCount.formatted(2)
                binding.followersEndDate.text = context.getString(R.string.analyze_followers_ending, info.endDate?.format("MM/dd/yy"))
                // A change of zero or more starts with "+ " before the formatted number, while a
                // negative change gets only the leading space.
                binding.followersChange.text = (if (info.change >= 0) "+" else "") + " " + info.change.formatted(2)

                // Set only in the records branch, so the tooltip callback must be assigned before
                // an update that has records.
                binding.followersInfoLabelParent.onTooltipClicked = onTooltipClicked
            }
            else {
                showNoDataState()
            }
        }
        else {
            showNoDataState()
        }
    }
}
