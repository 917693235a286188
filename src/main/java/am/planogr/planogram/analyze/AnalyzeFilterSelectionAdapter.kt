/*
 * Feeds filter options to a list, diffing submitted lists with the model's callback and wiring
 * each new holder to the selection callback.
 */
package am.planogr.planogram.analyze

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class AnalyzeFilterSelectionAdapter :
    ListAdapter<AnalyzeSelectionUiModel, AnalyzeFilterSelectionVH>(AnalyzeSelectionUiModel.DIFF_CALLBACK) {

    var onFilterSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalyzeFilterSelectionVH {
        val vh = AnalyzeFilterSelectionVH.create(parent, viewType)
        // The callback is copied when the holder is created, so setting it after holders exist
        // doesn't reach them.
        vh.onClick = onFilterSelected
        return vh
    }

    override fun onBindViewHolder(holder: AnalyzeFilterSelectionVH, position: Int) {
        holder.entity = getItem(position)
    }
}
