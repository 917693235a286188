package am.planogr.planogram.notification.settings.view

import androidx.recyclerview.widget.DiffUtil

data class PGChannelInfo(
    val id: String,
    val name: String,
    val description: String,
    val enabled: Boolean = true
) {

    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PGChannelInfo>() {
            override fun areItemsTheSame(oldItem: PGChannelInfo, newItem: PGChannelInfo): Boolean {
                // Because enabled is part of identity, flipping a channel's toggle is diffed as a
                // removal plus an insertion rather than a change.
                return oldItem.id == newItem.id && oldItem.enabled == newItem.enabled
            }

            override fun areContentsTheSame(oldItem: PGChannelInfo, newItem: PGChannelInfo): Boolean {
                // Data-class equality compares all four fields.
                return oldItem == newItem
            }

        }
    }
}
