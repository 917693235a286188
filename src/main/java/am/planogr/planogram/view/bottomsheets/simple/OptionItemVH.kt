/*
 * Holds one option row and renders a BottomSheetOptionItem into it. Assigning entity sets the
 * label text (uppercased with the default locale when textAllCaps is set), its size in sp and its
 * color, then makes a row click run the item's callback. Instances come only from create, which
 * inflates the row layout without attaching it to the parent.
 */
package am.planogr.planogram.view.bottomsheets.simple

import am.planogr.planogram.R
import am.planogr.planogram.databinding.SimpleBottomSheetItemBinding

import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

class OptionItemVH private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
	
	private val binding: SimpleBottomSheetItemBinding = SimpleBottomSheetItemBinding.bind(itemView)
	
	var entity: BottomSheetOptionItem? = null
		set(value) {
			field = value
			// A null entity leaves the previous text, styling and click listener in place.
			value?.run {
				binding.itemLabel.apply {
					text = itemView.context.getString(labelResId).let {
						if (textAllCaps) it.uppercase(Locale.getDefault()) else it
					}
					// this@run selects the item's textSize rather than the TextView's own textSize
					// property.
					setTextSize(COMPLEX_UNIT_SP, this@run.textSize)
					setTextColor(ContextCompat.getColor(itemView.context, colorResId))
				}
				itemView.setOnClickListener {
					this.callback.invoke()
				}
			}
		}
	
	companion object {
		fun create(parent: ViewGroup, viewType: Int): OptionItemVH =
			OptionItemVH(LayoutInflater.from(parent.context).inflate(R.layout.simple_bottom_sheet_item, parent, false))
	}
}
