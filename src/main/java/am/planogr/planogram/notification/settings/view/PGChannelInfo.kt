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
                // Identity is the channel id alone, so flipping a channel's toggle is diffed as a
                // change rather than a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: PGChannelInfo, newItem: PGChannelInfo): Boolean {
                // Data-class equality compares all four fields.
                return oldItem == newItem
            }

        }
    }
}
