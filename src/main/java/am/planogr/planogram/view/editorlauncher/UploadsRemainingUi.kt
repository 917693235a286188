/*
 * Immutable state for one uploads-remaining row, plus a DiffUtil callback for list adapters.
 */
package am.planogr.planogram.view.editorlauncher

import androidx.recyclerview.widget.DiffUtil

data class UploadsRemainingUi(
    val countResetDate: String? = null,
    val uploadsRemainStringRes: Int? = null,
    val uploadsDoneCount: String? = null,
    val isPrimary: Boolean = false,
    val isLoading: Boolean = false,
    val isUnlimited: Boolean = false,
    val limitUpload: Int = -1,
    val isTrialEnd: Boolean = false
) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<UploadsRemainingUi>() {

            // Data-class equality compares all eight properties, so any change causes a rebind.
            override fun areContentsTheSame(oldItem: UploadsRemainingUi, newItem: UploadsRemainingUi): Boolean =
                oldItem == newItem

            // Rows sharing the reset date and done count count as one item updated in place.
            override fun areItemsTheSame(oldItem: UploadsRemainingUi, newItem: UploadsRemainingUi): Boolean =
                oldItem.countResetDate == newItem.countResetDate &&
                        oldItem.uploadsDoneCount == newItem.uploadsDoneCount
        }
    }
}
