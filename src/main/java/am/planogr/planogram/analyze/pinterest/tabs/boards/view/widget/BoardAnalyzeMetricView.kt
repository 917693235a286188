/*
 * Shows one board metric row with a label, an icon, an optional tooltip marker and one or two stat
 * values. XML attributes set it up when inflated, and the setters and setMetrics update it later.
 * Tapping the row wraps the stored tooltip title and message in a Tooltip and hands it to
 * onTooltipClicked, but only while the tooltip marker is visible.
 */
package am.planogr.planogram.analyze.pinterest.tabs.boards.view.widget

import am.planogr.corelib.extensions.formatTime
import am.planogr.corelib.extensions.formatted
import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.isVisible
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.databinding.AnalyzeBoardMetricRowBinding
import am.planogr.planogram.utils.extensions.tint

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class BoardAnalyzeMetricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: AnalyzeBoardMetricRowBinding =
        AnalyzeBoardMetricRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last non-null text given to setTooltip or read from the boardTooltip attribute.
     */
    private var tooltipMessage: String? = null
    /**
     * Only assigned in init, so later setTooltip calls change the message but keep this title. It
     * stays null when there are no attributes.
     */
    private var tooltipTitle: String? = null

    init {
        attrs?.let {
            var showingComparison: Boolean
            context.obtainStyledAttributes(
                it, R.styleable.BoardAnalyzeMetricView
            ).apply {
                showingComparison = getBoolean(R.styleable.BoardAnalyzeMetricView_showingComparison, false)
                setShowingComparison(showingComparison)
                // Must run before tooltipTitle is read below, because the fallback title copies
                // this label text.
                setLabel(getString(R.styleable.BoardAnalyzeMetricView_metricName))
                setIcon(getDrawable(R.styleable.BoardAnalyzeMetricView_metricIcon)?.tint(context))
                tooltipMessage = getString(R.styleable.BoardAnalyzeMetricView_boardTooltip)
                setTooltip(tooltipMessage)
                // Without an explicit tooltip title, the metric label is used
                tooltipTitle =
                    getString(R.styleable.BoardAnalyzeMetricView_boardTooltipTitle) ?: binding.metricName.text.toString()
                // Releases the TypedArray, so every attribute read has to come before this call.
                recycle()
            }
        }

        binding.root.setOnClickListener {
            // Taps are ignored while the marker is hidden, for example when no boardTooltip
            // attribute is set and setTooltip was never called with text.
            if (binding.tooltip.isVisible) {
                onTooltipClicked?.invoke(Tooltip(tooltipTitle, tooltipMessage))
            }
        }
    }

    /**
     * Null hides the marker but leaves any earlier tooltipMessage in place. Non-null text replaces
     * the message and shows the marker.
     */
    fun setTooltip(text: String?) {
        text?.let {
            tooltipMessage = it
            binding.tooltip.visible()
        } ?: binding.tooltip.gone()
    }

    private var showingComparison = false
    fun setShowingComparison(compare: Boolean) {
        showingComparison = compare
        if (compare) {
            binding.metricStatOne.visible()
        } else {
            binding.metricStatOne.gone()
        }
    }

    fun setIcon(drawable: Drawable?) {
        binding.metricIcon.setImageDrawable(drawable)
    }

    /**
     * A null id, or an id that resolves to no drawable, keeps the current icon. By contrast,
     * setIcon(null as Drawable) clears the icon.
     */
    fun setIcon(@DrawableRes drawableResId: Int?) {
        if (drawableResId != null) {
            ContextCompat.getDrawable(context, drawableResId)?.let {
                binding.metricIcon.setImageDrawable(it)
            }
        }
    }

    fun setLabel(label: String?) {
        binding.metricName.text = label
    }

    fun setLabel(@StringRes stringResId: Int) =
        binding.metricName.setText(context.getString(stringResId))

    /**
     * Sets the visibility of metricStatOne again on each call, overriding whatever
     * setShowingComparison chose. AllTime hides it and puts the count in metricStatTwo.
     */
    fun setMetrics(stat: MetricStat) {
        when (stat) {
            is MetricStat.AllTime -> {
                binding.metricStatOne.gone()
                binding.metricStatTwo.text = stat.count.formatted()
            }
            is MetricStat.Comparison -> {
                binding.metricStatOne.visible()
                binding.metricStatOne.text = stat.first.formatted(decimals = 2, rounded = true)
                binding.metricStatTwo.text = stat.second.formatted(decimals = 2, rounded = true)
            }
            is MetricStat.Time -> {
                binding.metricStatOne.visible()
                binding.metricStatOne.text = stat.first.formatTime(2)
                binding.metricStatTwo.text = stat.second.formatTime(2)
            }
        }
    }

    /**
     * With no listener set, taps on a visible tooltip do nothing.
     */
    var onTooltipClicked: ((Tooltip) -> Unit)? = null

}
