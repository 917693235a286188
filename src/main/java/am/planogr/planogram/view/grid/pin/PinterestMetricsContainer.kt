/*
 * Turns a PinterestMetrics value into a three-column grid of metric tiles. Setting metrics builds
 * a key-to-value map and drops entries whose value is null or whose key has no icon. Each
 * remaining entry is wrapped in a PinterestMetricView, and a new GridLayoutManager and
 * MetricsGridAdapter are installed over that list. iconForMetric and the setter's map must use the
 * same key strings for a metric to appear.
 */
package am.planogr.planogram.view.grid.pin

import am.planogr.corelib.model.PinterestMetrics
import am.planogr.planogram.R
import am.planogr.planogram.databinding.PinMetricContainerBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager

class PinterestMetricsContainer @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    private val binding: PinMetricContainerBinding =
            PinMetricContainerBinding.inflate(LayoutInflater.from(context), this, true)


    companion object {
        // Column count of the grid, so seven metrics fill rows of three, three and one.
        private const val CHUNK_SIZE = 3

    }

    // Views built by the last non-null assignment; the adapter reads their models.
    private var metricViews: List<PinterestMetricView> = emptyList()

    var wrap: Boolean = false


    var metrics: PinterestMetrics? = null
        set(value) {
            field = value

            if (value != null) {
                // mapOf keeps insertion order, so tiles appear in the order listed here.
                val metricsMap = mapOf(
                        "impression" to value.impression,
                        "save" to value.save,
                        "clickThrough" to value.clickThrough,
                        "closeup" to value.closeup,
                        "engagement" to value.engagement,
                        "videoViews" to value.videoViews,
                        "averageWatchTimes" to value.videoAvgTime
                )

                (GridLayoutManager(context, CHUNK_SIZE)).also { fbLayout ->
                    binding.metricsGrid.layoutManager = fbLayout
                }
                // Metrics without a value or without a known icon are left out
                metricViews = metricsMap.mapNotNull { metric ->
                    if (metric.value != null) {
                        createMetricViewFor(metric.key, metric.value)
                    } else {
                        null
                    }
                }

                binding.metricsGrid.adapter = MetricsGridAdapter(context, metricViews)

            } else {
                // Only the list is cleared; the grid keeps its current adapter and layout manager.
                metricViews = emptyList()
            }
        }

    @DrawableRes
    private fun iconForMetric(metric: String): Int? {
        // Every key in the setter's map has a branch here; any other key yields null, which drops
        // that metric.
        return when (metric) {
            "impression" -> R.drawable.ic_eye
            "save" -> R.drawable.ic_pin
            "clickThrough" -> R.drawable.ic_arrow
            "closeup" -> R.drawable.ic_search
            "engagement" -> R.drawable.ic_heart
            "videoViews" -> R.drawable.video_average_views
            "averageWatchTimes" -> R.drawable.video_average_time
            else -> null
        }
    }

    // Returns null when the key has no icon; a null metric would show as 0, though the setter
    // passes only non-null values.
    private fun createMetricViewFor(key: String, metric: Int?): PinterestMetricView? {
        val res = iconForMetric(key)
        if (res != null) {
            return PinterestMetricView(context)
                    .apply {
                        this.id = ViewCompat.generateViewId()

                        // The key doubles as the label, which PinterestMetricView checks to choose
                        // time formatting.
                        this.metric = PinterestMetricUiModel(key, res, metric ?: 0)
                    }
        } else {
            return null
        }
    }
}
