/*
 * Inflates one filter option row and shows its name, optional icon and selection mark, reporting
 * the option's id on tap.
 */
package am.planogr.planogram.analyze

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.AnalyzeSelectionSheetItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class AnalyzeFilterSelectionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        /**
         * viewType is not used, so every row uses the same layout.
         */
        fun create(parent: ViewGroup, viewType: Int): AnalyzeFilterSelectionVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.analyze_selection_sheet_item, parent, false)
            return AnalyzeFilterSelectionVH(view)
        }
    }

    private val binding = AnalyzeSelectionSheetItemBinding.bind(itemView)

    var onClick: ((String) -> Unit)? = null

    var entity: AnalyzeSelectionUiModel? = null
        set(value) {
            field = value
            value?.let {
                // default state.
                binding.icon.gone()
                binding.selectionIndicator.gone()

                // entity's values.
                binding.name.text = it.name
                it.icon?.let { icon ->
                    binding.icon.setImageResource(icon)
                    binding.icon.visible()
                }

                if (it.selected) {
                    binding.selectionIndicator.visible()
                }

                // Taps on an item with a null id do nothing, as do taps while onClick is null.
                itemView.setOnClickListener { _ ->
                    it.id?.let { id -> onClick?.invoke(id) }
                }
            }
        }
}
