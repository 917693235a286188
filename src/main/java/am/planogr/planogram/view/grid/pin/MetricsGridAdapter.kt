/*
 * Shows a fixed list of metric views in a RecyclerView by creating fresh PinterestMetricView
 * holders and copying each listed view's metric model into them.
 */
package am.planogr.planogram.view.grid.pin

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MetricsGridAdapter(val context: Context, val metricViews: List<PinterestMetricView>) : RecyclerView.Adapter<PinterestMetricViewVH>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinterestMetricViewVH {
        // Rows get new views, so the listed views only supply their models.
        return PinterestMetricViewVH(PinterestMetricView(context))
    }

    override fun onBindViewHolder(holder: PinterestMetricViewVH, position: Int) {
        val metricView = metricViews[position]

        (holder.itemView as PinterestMetricView).also {
            it.metric = metricView.metric
        }
    }

    override fun getItemCount(): Int {
        return metricViews.size
    }
}
