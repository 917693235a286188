/*
 * Holds the diff rules for the list and the base row holder. The Factory companion picks a holder
 * subclass and a layout for each view type. Setting entity stores the container and calls bind,
 * which subclasses override. The base bind resets the badge, then fills in the title, icon, click
 * handling and badge for rows that carry a MoreItem.
 */
package am.planogr.planogram.more.adapter

import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.planogram.R
import am.planogr.planogram.more.repository.MoreItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import java.util.Locale

/**
 * Rows are matched by MoreItem ordinal. Synthetic rows have no item, so their ordinals are all
 * null and compare equal. Because every synthetic row is built with forceRefresh true, the result
 * is still false for them. For example, an old and a new header both have null ordinals, yet
 * forceRefresh forces false.
 */
val MORE_ITEM_DIFF_CALLBACK = object : DiffUtil.ItemCallback<MoreItemContainer>() {
    override fun areItemsTheSame(
        oldItem: MoreItemContainer,
        newItem: MoreItemContainer
    ): Boolean = oldItem.item?.ordinal == newItem.item?.ordinal && !newItem.forceRefresh

    // Compares every field through the data class's equals.
    override fun areContentsTheSame(
        oldItem: MoreItemContainer,
        newItem: MoreItemContainer
    ): Boolean = oldItem == newItem

}

open class MoreItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {

        /**
         * These values must match the ones MoreItemAdapter.getItemViewType returns.
         */
        const val TYPE_HEADER = 0

        const val TYPE_ITEM = 1

        const val TYPE_UPLOAD_COUNT = 2

        const val TYPE_VERSION_NAME = 3

        fun create(
            parent: ViewGroup,
            viewType: Int
        ): MoreItemVH = when (viewType) {
            // Only the header uses its own layout; unknown types fall through to the base holder.
            TYPE_HEADER -> {
                HeaderMoreItemVH(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_more_header, parent, false)
                )
            }
            TYPE_UPLOAD_COUNT -> {
                UploadCountMoreItemVH(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_more, parent, false)
                )
            }
            TYPE_VERSION_NAME -> {
                VersionMoreItemVH(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_more, parent, false)
                )
            }
            else -> {
                MoreItemVH(
                    itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_more, parent, false)
                )
            }
        }

    }

    private var item: MoreItemContainer? = null

    var entity: MoreItemContainer?
        get() = item
        set(value) {
            item = value
            // A null value is stored without binding, so the views keep their previous content.
            value?.let { bind(it) }
        }

    var itemClickListener: MoreItemClickListener? = null

    open fun bind(entity: MoreItemContainer) {
        val moreItem = entity.item
        // Holders are recycled, so the badge is hidden first; otherwise a badge from an earlier
        // row would remain visible.
        itemView.findViewById<MaterialTextView>(R.id.badge)
            .visibility = View.GONE
        // Rows without a MoreItem get no text, icon or click handling from this bind.
        if (moreItem != null) {
            val title = itemView.context.getString(moreItem.titleResId)
                .lowercase(Locale.getDefault())
            itemView.findViewById<MaterialTextView>(R.id.text_item)
                .text = title
            itemView.findViewById<AppCompatImageView>(R.id.icon)
                .setImageResource(moreItem.iconResId)
            itemView.apply {
                // The click handler reads the item from the view's tag rather than from a captured
                // variable.
                tag = moreItem
                isClickable = true
                setOnClickListener {
                    val clickedItem = (it.tag as MoreItem)
                    if (clickedItem == MoreItem.AUTO_POST_NOT_ENABLED) {
                        // Sends an analytics event for this one item only, then forwards the
                        // click.
                        GoogleAnalyticsManager.sendButtonClick("Settings:EnableAutoPost")
                    }
                    // A null listener means the click does nothing beyond that analytics event.
                    itemClickListener?.onMoreItemClick(clickedItem)
                }
            }
            // A badge resource wins over isNew. For example, badgeResId 0 with isNew true shows
            // the "new" badge text.
            if (moreItem.badgeResId > 0) {
                itemView.findViewById<MaterialTextView>(R.id.badge)
                    .visibility = View.VISIBLE
                itemView.findViewById<MaterialTextView>(R.id.badge)
                    .text = itemView.context.getString(moreItem.badgeResId)
                        .lowercase(Locale.getDefault())
            } else if (entity.isNew) {
                itemView.findViewById<MaterialTextView>(R.id.badge)
                    .visibility = View.VISIBLE
                itemView.findViewById<MaterialTextView>(R.id.badge)
                    .text =
                    itemView.context.getString(R.string.more_item_new_badge)
                        .lowercase(Locale.getDefault())
            }
        }
    }

}
