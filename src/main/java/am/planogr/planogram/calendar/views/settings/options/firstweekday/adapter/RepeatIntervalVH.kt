/*
 * Binds one week day row in a RecyclerView. Factory.create inflates the row, the entity setter
 * fills in the name and selection indicator, and a tap sends the row's day index through onClick.
 */
package am.planogr.planogram.calendar.views.settings.options.firstweekday.adapter

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.SingleItemSelectionLayoutBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RepeatIntervalVH(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val binding: SingleItemSelectionLayoutBinding =
        SingleItemSelectionLayoutBinding.bind(itemView)

    var entity: WeekDayUi? = null
        set(value) {
            field = value
            // A null entity returns early, so the row keeps its previous text, indicator and click
            // listener.
            if (value == null) return
            // The indicator is hidden before it may be shown because holders are recycled;
            // otherwise an unselected day could keep the indicator of an earlier item.
            binding.selectionIndicator.gone()
            binding.name.text = value.title
            if (value.selected) binding.selectionIndicator.visible()
            itemView.setOnClickListener {
                // onClick is read when the tap happens, not when the entity is bound, so a null
                // callback makes the tap do nothing.
                onClick?.invoke(value.index)
            }
        }

    var onClick: ((dayIndex: Int) -> Unit)? = null

    companion object Factory {
        fun create(parent: ViewGroup, viewType: Int): RepeatIntervalVH {
            return RepeatIntervalVH(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.day_of_week_selection,
                        parent,
                        false
                    )
            )
        }
    }
}
