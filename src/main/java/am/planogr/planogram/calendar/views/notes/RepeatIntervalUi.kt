/*
 * Models one repeat-interval choice with a label and a mutable selected flag; the DiffUtil
 * callback matches rows by displayName, so two intervals with the same label count as one item.
 */
package am.planogr.planogram.calendar.views.notes

import androidx.recyclerview.widget.DiffUtil

data class RepeatIntervalUi(val name: String?, val displayName: String?, var selected: Boolean = false) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RepeatIntervalUi>() {
            override fun areItemsTheSame(oldItem: RepeatIntervalUi, newItem: RepeatIntervalUi): Boolean =
                oldItem.displayName == newItem.displayName

            override fun areContentsTheSame(oldItem: RepeatIntervalUi, newItem: RepeatIntervalUi): Boolean =
                oldItem == newItem
        }
    }
}
