/*
 * Describes one tappable option in a bottom-sheet list: a label string resource, text styling, a
 * color resource and the callback run on tap, plus the DiffUtil rules for diffing lists of
 * options.
 */
package am.planogr.planogram.view.bottomsheets.simple

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil

import com.talsalio.android.theme.R

data class BottomSheetOptionItem(
	@StringRes
	val labelResId: Int,
	val textAllCaps: Boolean = false,
	val textSize: Float = 14f,
	@ColorRes
	val colorResId: Int = R.color.color_on_surface,
	val callback: () -> Unit,
) {
	
	companion object {
		
		val DIFFER = object : DiffUtil.ItemCallback<BottomSheetOptionItem>() {
			// Identity is label plus color, so the same label in two colors counts as two separate
			// rows.
			override fun areItemsTheSame(oldItem: BottomSheetOptionItem, newItem: BottomSheetOptionItem): Boolean =
				oldItem.labelResId == newItem.labelResId && oldItem.colorResId == newItem.colorResId
			
			// Data-class equality checks every constructor field, callback included, so an item
			// whose callback is not equal counts as changed.
			override fun areContentsTheSame(oldItem: BottomSheetOptionItem, newItem: BottomSheetOptionItem): Boolean =
				oldItem == newItem
		}
	}
}
