package am.planogr.planogram.view.grid.helper

import am.planogr.planogram.grid.GridViewHolder
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid cell that can be dragged; oldPosition is the position a drop is reported from. Its
 * accessors take other JVM names because RecyclerView.ViewHolder already has getOldPosition().
 */
abstract class GridEntryViewHolder(itemView: View) : GridViewHolder(itemView) {
    @get:JvmName("getEntryOldPosition")
    @set:JvmName("setEntryOldPosition")
    var oldPosition: Int = RecyclerView.NO_POSITION
}
