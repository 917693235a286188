/*
 * Renders one "add account" row. Assigning entity picks a platform icon, circle color, icon tint
 * and label from the account type and edit mode. It then wires a row click to onAdd with the row's
 * social set id and type. create inflates the row layout, and the adapter fills in onAdd and
 * badgeFactory before any entity is bound.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.corelib.extensions.tint
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.AccountListData
import am.planogr.planogram.databinding.AddAccountItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.talsalio.android.badger.BadgedDrawable
import com.talsalio.android.badger.badges.TextBadge
import com.talsalio.shared.data.AccountType

class AddAccountVH constructor(
    itemView: View,
    val context: Context
) : RecyclerView.ViewHolder(itemView) {
    val binding: AddAccountItemBinding =
        AddAccountItemBinding.bind(itemView)

    var onAdd: ((String?, AccountType) -> Unit)? = null
    var badgeFactory: BadgedDrawable.Factory<TextBadge>? = null

    /**
     * Storing null leaves the previous views and click listener as they were; only a non-null item
     * redraws the row and replaces the listener.
     */
    var entity: AccountListData.AddAccount? = null
        set(value) {
            field = value
            value ?: return

            val addPlatform = binding.addPlatform
            val platformIcon = binding.platformIcon
            val platformIconCircle = binding.platformIconCircle

            updateIcon(value, addPlatform, platformIcon, platformIconCircle)

            // The listener captures this item, so a recycled holder reports whichever item was
            // bound to it last.
            itemView.setOnClickListener { onAdd?.invoke(value.socialSetId, value.type) }
        }

    private fun updateIcon(
        item: AccountListData.AddAccount,
        addPlatform: MaterialTextView,
        platformIcon: AppCompatImageView,
        platformIconCircle: LinearLayout
    ) {
        // These defaults cover any type that leaves them alone. The talsalio type keeps all three.
        var icon = R.drawable.ic_reminder_notification_tiktok
        var iconTint = R.color.reminder_notification_tint_tiktok
        var iconColor = com.talsalio.android.theme.R.color.colorWhite

        // The base verb is "link" only in workspace edit mode with linking enabled; any other
        // combination, including a null edit mode, uses the enable-platform text.
        val add = if (item.editMode is AccountSelectionEditMode.Workspace && item.isLinkingEnabled) {
            itemView.context.getString(R.string.link)
        } else {
            itemView.context.getString(R.string.enable_platform)
        }

        // The default label is the verb plus the enum name in upper case, so facebook gives
        // "<verb> FACEBOOK"; the branches below may replace it.
        var addLink = "$add ${item.type.name.uppercase()}"

        when (item.type) {
            AccountType.instagram -> {
                icon = R.drawable.ic_reminder_notification_ig
                iconTint = R.color.reminder_notification_tint_ig
                // Instagram swaps in its own add text whenever an edit mode is set, while
                // Pinterest below does so only when the edit mode is null.
                if (item.editMode != null) {
                    addLink = itemView.context.getString(R.string.add_new_instagram)
                }
            }
            AccountType.pinterest -> {
                icon = R.drawable.ic_reminder_notification_pinterest
                iconTint = R.color.reminder_notification_tint_pinterest
                if (item.editMode == null) {
                    addLink = itemView.context.getString(R.string.add_new_pinterest_planner)
                }
            }
            AccountType.tiktok -> {
                // In workspace mode TikTok always shows "link TIKTOK", even when linking is
                // disabled, unlike the verb chosen above; every other mode, null included, gets
                // the video planner icon, colors and text.
                when (item.editMode) {
                    is AccountSelectionEditMode.Workspace -> {
                        icon = R.drawable.ic_reminder_notification_tiktok
                        iconTint = R.color.reminder_notification_tint_tiktok
                        iconColor = R.color.white_black
                        addLink = "${itemView.context.getString(R.string.link)} ${item.type.name.uppercase()}"
                    }
                    else -> {
                        icon = R.drawable.ic_reminder_notification_workspace
                        iconTint = R.color.add_account_workspace_background
                        iconColor = R.color.add_account_badge_fill
                        addLink = itemView.context.getString(R.string.add_new_video_planner)
                    }
                }
            }
            AccountType.facebook -> {
                icon = R.drawable.ic_reminder_notification_facebook
                iconTint = R.color.reminder_notification_tint_facebook
            }
            AccountType.linkedin -> {
                icon = R.drawable.ic_reminder_notification_linkedin
                iconTint = R.color.reminder_notification_tint_linkedin
            }
            AccountType.twitter -> {
                icon = R.drawable.ic_reminder_notification_twitter
                iconTint = R.color.reminder_notification_tint_twitter
            }
            AccountType.youtube -> {
                icon = R.drawable.ic_reminder_notification_youtube
                iconTint = R.color.reminder_notification_tint_youtube
            }
            AccountType.amazon -> {
                icon = R.drawable.ic_reminder_notification_amazon
                iconTint = R.color.reminder_notification_tint_amazon
            }
            AccountType.talsalio -> Unit
            AccountType.threads -> {
                icon = R.drawable.ic_reminder_notification_threads
                iconColor = R.color.white_black
                iconTint = R.color.reminder_notification_tint_amazon
            }
        }

        // The circle takes iconTint as its background while iconColor tints the glyph itself, so
        // the two differ, as in the TikTok workspace case.
        platformIconCircle.setBackgroundColor(
            itemView.context.getColor(iconTint)
        )

        platformIcon.setImageResource(icon)
        platformIcon.tint(itemView.context.getColor(iconColor))

        addPlatform.text = addLink
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView adds the view itself; the parent's
         * context is kept for the holder.
         */
        @JvmStatic
        fun create(
            parent: ViewGroup,
            viewType: Int
        ): AddAccountVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.add_account_item, parent, false)
            return AddAccountVH(
                view,
                context = parent.context
            )
        }
    }
}
