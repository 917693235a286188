/*
 * Lists PGChannelInfo items in a RecyclerView, diffed by PGChannelInfo.DIFF_CALLBACK, and passes
 * each holder's toggle to onChannelToggled.
 */
package am.planogr.planogram.notification.settings.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class NotificationChannelAdapter : ListAdapter<PGChannelInfo, PGChannelVH>(PGChannelInfo.DIFF_CALLBACK) {

    var onChannelToggled : ((String, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PGChannelVH {
        val vh = PGChannelVH.create(parent, viewType)
        // The callback is copied when the holder is created, so set onChannelToggled before then,
        // because holders that already exist keep the old value.
        vh.onToggled = onChannelToggled
        return vh
    }

    override fun onBindViewHolder(holder: PGChannelVH, position: Int) {
        holder.entity = getItem(position)
    }
}
