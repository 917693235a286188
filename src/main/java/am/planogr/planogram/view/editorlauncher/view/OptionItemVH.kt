/*
 * Binds an EditorLauncherItem to a row inflated from item_editor_launcher. create inflates the
 * view without attaching it to the parent, and each entity assignment fills the title, icon, click
 * action and "new" badge.
 */
package am.planogr.planogram.view.editorlauncher.view

import am.planogr.corelib.extensions.invisible
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ItemEditorLauncherBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsalio.android.badger.badges.TextBadge
import com.talsalio.android.badger.extensions.badge

internal class OptionItemVH private constructor(
    itemView: View,
    private val badgeFactory: TextBadge.Factory
) : RecyclerView.ViewHolder(itemView) {
    private val binding = ItemEditorLauncherBinding.bind(itemView)

    var entity: EditorLauncherItem? = null
        set(value) {
            field = value
            // A null entity is stored, but the previous texts and click listener stay in place.
            value ?: return
            with(binding) {
                editorLauncherTitle.text = itemView.context.getString(value.title)
                editorLauncherIcon.setImageResource(value.iconResId)
                // The lambda captures this item, so a click reaches the item last bound to the
                // row.
                itemView.setOnClickListener { value.listener.onClick() }

                // Holders are recycled, so the badge is first reset to hidden with a transparent
                // image. Without this, a row once shown as new would keep its badge when rebound
                // to an item whose showAsNew is false.
                newBadge.invisible()
                newBadge.setImageResource(R.drawable.circle_transparent)
                if (value.showAsNew) {
                    newBadge.badge(badgeFactory)
                    newBadge.visible()
                }
            }
        }

    companion object {
        fun create(parent: ViewGroup, badgeFactory: TextBadge.Factory): OptionItemVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_editor_launcher, parent, false)
            return OptionItemVH(view, badgeFactory)
        }
    }
}
