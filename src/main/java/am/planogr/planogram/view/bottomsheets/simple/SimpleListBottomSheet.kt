/*
 * Shows a list of options in a modal bottom sheet. initSheet binds the layout and gives the data
 * list the shared adapter and a vertical divider. submitList passes items to that adapter once the
 * lifecycle is at least created, and addItemDecoration adds further decorations to the same list.
 */
package am.planogr.planogram.view.bottomsheets.simple

import am.planogr.planogram.R
import am.planogr.planogram.databinding.DialogSimpleListBottomSheetBinding
import am.planogr.planogram.utils.extensions.addItemDecorations
import am.planogr.planogram.view.bottomsheets.ModalBottomSheet

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class SimpleListBottomSheet(override val sheetTag: String) : ModalBottomSheet() {
	
	override val layoutResId: Int = R.layout.dialog_simple_list_bottom_sheet
	
	lateinit var binding: DialogSimpleListBottomSheetBinding
	
	private val adapter: SimpleBottomSheetOptionItemAdapter by lazy {
		SimpleBottomSheetOptionItemAdapter()
	}
	
	internal override fun initSheet() {
		super.initSheet()
		binding = DialogSimpleListBottomSheetBinding.bind(root)
		binding.data.apply {
			adapter = this@SimpleListBottomSheet.adapter
			addItemDecoration(DividerItemDecoration(this@SimpleListBottomSheet.context, DividerItemDecoration.VERTICAL))
		}
	}
	
	fun submitList(items: List<BottomSheetOptionItem>) {
		// The adapter is lazy and does not depend on binding, so items can be submitted before
		// initSheet has run.
		lifecycleScope.launchWhenCreated {
			adapter.submitList(items)
		}
	}
	
	override fun handleBackPress(): Boolean = true
	
	// Divider decorations are skipped; the sheet already adds its own divider.
	fun addItemDecoration(vararg decoration: RecyclerView.ItemDecoration) {
		val itemDecorations = decoration.filter { it !is DividerItemDecoration }
		// binding is lateinit, so calling this before initSheet throws.
		binding.data.addItemDecorations(*itemDecorations.toTypedArray())
	}
}
