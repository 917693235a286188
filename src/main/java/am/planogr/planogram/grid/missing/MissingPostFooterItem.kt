/*
 * Footer row data with a click action, plus the diff rules its adapter uses.
 */
package am.planogr.planogram.grid.missing

import androidx.recyclerview.widget.DiffUtil
import java.util.UUID

/**
 * A fresh random id is made for each item unless one is passed, so separately built items never
 * count as the same row.
 */
data class MissingPostFooterItem(
    val uid: String = UUID.randomUUID().toString(),
    val onClick: () -> Unit,
) {
    companion object {
        val DIFFER: DiffUtil.ItemCallback<MissingPostFooterItem> = object : DiffUtil.ItemCallback<MissingPostFooterItem>() {
            override fun areItemsTheSame(oldItem: MissingPostFooterItem, newItem: MissingPostFooterItem): Boolean =
                oldItem.uid == newItem.uid

            override fun areContentsTheSame(oldItem: MissingPostFooterItem, newItem: MissingPostFooterItem): Boolean =
                oldItem == newItem
        }
    }
}
