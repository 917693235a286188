/*
 * Binds one notification channel row, showing its name, its description and an on/off toggle, and
 * reports toggle changes upward. Assigning entity fills the views and passes the new state
 * together with channelCheckedListener to setCheckedQuietly. The listener then sends the channel
 * id and the new state to onToggled.
 */
package am.planogr.planogram.notification.settings.view

import am.planogr.corelib.extensions.setCheckedQuietly
import am.planogr.planogram.R
import am.planogr.planogram.databinding.NotificationChannelItemBinding
import am.planogr.planogram.notification.NotificationManager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

class PGChannelVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {

        /**
         * viewType is not read, so every row inflates the same layout, unattached so that
         * RecyclerView can attach it itself.
         */
        fun create(parent: ViewGroup, viewType: Int): PGChannelVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_channel_item, parent, false)
            return PGChannelVH(view)
        }
    }

    private val binding = NotificationChannelItemBinding.bind(itemView)

    internal var onToggled: ((channelId: String, enabled: Boolean) -> Unit)? = null

    var entity: PGChannelInfo? = null
        set(value) {
            field = value
            value?.run {
                // The row's enabled state comes from the global notification setting, read again
                // on every bind, not from the channel's own flag.
                itemView.isEnabled = NotificationManager.getInstance().isNotificationsEnabled()
                binding.name.setText(value.name)
                binding.description.setText(value.description)
                binding.toggle.setCheckedQuietly(checked = value.enabled, reinitWith = channelCheckedListener)

            }

        }

    /**
     * Reads entity when the toggle changes rather than when the holder is created, so a recycled
     * holder reports the channel it shows now.
     */
    private val channelCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        entity?.apply {
            onToggled?.invoke(id, isChecked)
        }
    }

}
