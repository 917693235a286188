/*
 * Inflates the metric tile layout into itself and fills it from a PinterestMetricUiModel each time
 * metric is assigned. The tile is hidden when the model is marked empty; otherwise it shows an
 * optional tinted icon and a formatted count.
 */
package am.planogr.planogram.view.grid.pin

import am.planogr.corelib.extensions.formatTime
import am.planogr.corelib.extensions.formatted
import am.planogr.corelib.extensions.invisible
import am.planogr.corelib.extensions.tint
import am.planogr.planogram.databinding.PinMetricBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talsalio.android.theme.R

class PinterestMetricView @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    // Inflated with this view as parent and attached at once, so the child views exist before
    // metric is first set.
    private val binding: PinMetricBinding =
            PinMetricBinding.inflate(LayoutInflater.from(context), this, true)


    var metric: PinterestMetricUiModel? = null
        set(value) {
            field = value
            value?.also { metrics ->

                if (metrics.empty) {
                    invisible()
                } else {
                    // Without an icon the image view keeps its previous drawable and tint.
                    metrics.icon?.also {
                        binding.metricIcon.setImageResource(it)
                        // The tint is the theme's color_control_normal, resolved against this
                        // view's context.
                        binding.metricIcon.tint(ContextCompat.getColor(context, R.color.color_control_normal))
                    }

                    // Watch time is shown as a duration, every other metric as a number
                    if (metrics.label == "averageWatchTimes") {

                        binding.metricStat.text = metrics.count.formatTime(2)
                    } else {
                        binding.metricStat.text = metrics.count.formatted(2, 0, true)
                    }
                }
            }
        }

}
