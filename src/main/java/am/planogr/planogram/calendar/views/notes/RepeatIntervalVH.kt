/*
 * Binds a RepeatIntervalUi to a single-selection row: setting entity shows displayName, shows the
 * indicator only when the interval is selected, and on tap passes the interval's name to onClick.
 */
package am.planogr.planogram.calendar.views.notes

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.SingleItemSelectionLayoutBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RepeatIntervalVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        fun create(parent: ViewGroup, viewType: Int): RepeatIntervalVH =
            RepeatIntervalVH(LayoutInflater.from(parent.context).inflate(R.layout.single_item_selection_layout, parent, false))
    }

    private val binding = SingleItemSelectionLayoutBinding.bind(itemView)
    var onClick: ((String) -> Unit)? = null

    var entity: RepeatIntervalUi? = null
        set(value) {
            field = value
            field?.let { data ->
                binding.selectionIndicator.gone()
                binding.name.text = data.displayName
                if (data.selected) binding.selectionIndicator.visible()

                itemView.setOnClickListener {
                    // Rows with a null name ignore taps.
                    data.name?.let { name -> onClick?.invoke(name) }
                }
            }
        }
}
