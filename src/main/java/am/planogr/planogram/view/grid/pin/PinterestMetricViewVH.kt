package am.planogr.planogram.view.grid.pin

import androidx.recyclerview.widget.RecyclerView

class PinterestMetricViewVH(itemView: PinterestMetricView) : RecyclerView.ViewHolder(itemView)
