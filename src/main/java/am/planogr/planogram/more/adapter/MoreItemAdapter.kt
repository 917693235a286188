/*
 * Builds the "more" list and keeps it current. submitList wraps the caller's rows with a header
 * row, an optional upload count row and a version row. getItemViewType maps positions back to
 * those row kinds, and MoreItemVH.create builds a holder for each kind. Binding only sets the
 * holder's entity, which triggers the holder's own bind. A listener registered with
 * UploadManagerLegacy rebinds every row when the pending upload count changes; it is added in init
 * and removed when the adapter is detached from its RecyclerView.
 */
package am.planogr.planogram.more.adapter

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.UploadManagerLegacy
import am.planogr.planogram.view.decorations.getLastPosition

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class MoreItemAdapter : ListAdapter<MoreItemContainer, MoreItemVH>(MORE_ITEM_DIFF_CALLBACK) {

    /**
     * Only count changes matter here; the asset-level callbacks below are left empty on purpose.
     */
    private val uploadCountListener =
        object : UploadManagerLegacy.OnUploadCountChangeListener {
            override fun onCountChanged(count: Int) {
                // The non-empty payload lets RecyclerView rebind the existing holders in place.
                // The rows themselves do not change: if the count falls to zero, the upload row
                // stays until the next submitList.
                notifyItemRangeChanged(0, itemCount, Bundle())
            }

            override fun onAssetPatched(asset: ScheduleAsset, cloudinaryId: String) {}

            override fun onUploading(asset: ScheduleAsset) {}

            override fun onUploadFailed(asset: ScheduleAsset) {}
        }

    init {
        UploadManagerLegacy.getInstance().registerForUpdates(uploadCountListener)
    }

    // The manager outlives the adapter, so the listener is released once the list lets go of it.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        UploadManagerLegacy.getInstance().unregisterForUpdates(uploadCountListener)
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created; holders that
     * already exist keep whatever value they were given.
     */
    var clickListener: MoreItemClickListener? = null

    /**
     * Types come from position, except the upload count row, which is read from the container's
     * type field; positions must agree with the row order built in submitList.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> MoreItemVH.TYPE_HEADER
        getLastPosition() -> MoreItemVH.TYPE_VERSION_NAME
        (getLastPosition() - 1) -> if (getItem(position).type == MoreItemVH.TYPE_UPLOAD_COUNT) {
            MoreItemVH.TYPE_UPLOAD_COUNT
        } else {
            MoreItemVH.TYPE_ITEM
        }
        else -> MoreItemVH.TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemVH {
        // Hands the current click listener to each new holder.
        return MoreItemVH.create(parent, viewType).apply { itemClickListener = clickListener }
    }

    override fun onBindViewHolder(holder: MoreItemVH, position: Int) {
        // Delegates with an empty payload list so that both bind paths behave the same.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: MoreItemVH, position: Int, payloads: MutableList<Any>) {
        // Setting entity runs the holder's bind, and payloads are ignored, so every rebind is a
        // full one.
        holder.entity = getItem(position)
    }

    // Surrounds the items with the header, the pending upload count (if any) and the version row.
    override fun submitList(list: MutableList<MoreItemContainer>?) {
        // The caller's list is changed in place, and null is passed on as is. Submitting the same
        // list object again would add a second set of header, upload and version rows.
        super.submitList(list?.also {
            // forceRefresh makes DiffUtil treat this row as new on every submit. accountType has
            // no fallback here and may be null when no account is active.
            it.add(
                0, MoreItemContainer(
                    accountType = SocialAccountManager.getActiveAccount()?._1?.type,
                    type = MoreItemVH.TYPE_HEADER,
                    forceRefresh = true
                )
            )
            // For example, with remainingCount 0 the rows are the header, the items and the
            // version row, so the position before last is an item.
            if (UploadManagerLegacy.getInstance().remainingCount > 0) {
                it.add(
                    MoreItemContainer(
                        accountType = SocialAccountManager.getActiveAccount()?._1?.type,
                        type = MoreItemVH.TYPE_UPLOAD_COUNT,
                        forceRefresh = true
                    )
                )
            }
            // Always appended last, which getItemViewType relies on.
            it.add(
                MoreItemContainer(
                    accountType = SocialAccountManager.getActiveAccount()?._1?.type,
                    type = MoreItemVH.TYPE_VERSION_NAME,
                    forceRefresh = true
                )
            )
        })
    }

}
