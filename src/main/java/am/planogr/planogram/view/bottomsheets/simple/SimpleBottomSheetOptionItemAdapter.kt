/*
 * Feeds option items to a RecyclerView, diffing each submitted list with
 * BottomSheetOptionItem.DIFFER and binding a position by assigning its item to the holder's
 * entity.
 */
package am.planogr.planogram.view.bottomsheets.simple

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class SimpleBottomSheetOptionItemAdapter : ListAdapter<BottomSheetOptionItem, OptionItemVH>(BottomSheetOptionItem.DIFFER) {
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemVH =
		OptionItemVH.create(parent, viewType)
	
	override fun onBindViewHolder(holder: OptionItemVH, position: Int) {
		holder.entity = getItem(position)
	}
}
