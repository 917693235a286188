/*
 * Describes one selectable list row and how DiffUtil compares rows across list updates.
 */
package am.planogr.planogram.analyze

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil

data class AnalyzeSelectionUiModel(
	val id: String?,
	@DrawableRes val icon: Int? = null,
	val name: String?,
	var selected: Boolean = false
) {
	companion object {
		/**
		 * Rows match by id alone, so two rows with null ids count as the same row; contents use
		 * data-class equality over all four fields, including selected.
		 */
		val DIFF_CALLBACK: DiffUtil.ItemCallback<AnalyzeSelectionUiModel> = object : DiffUtil.ItemCallback<AnalyzeSelectionUiModel>() {
			override fun areItemsTheSame(
				oldItem: AnalyzeSelectionUiModel,
				newItem: AnalyzeSelectionUiModel
			) =
				oldItem.id == newItem.id

			override fun areContentsTheSame(
				oldItem: AnalyzeSelectionUiModel,
				newItem: AnalyzeSelectionUiModel
			) =
				oldItem == newItem
		}
	}
}
