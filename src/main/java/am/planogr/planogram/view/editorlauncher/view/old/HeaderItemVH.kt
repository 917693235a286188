/*
 * Binds an UploadsRemainingUi to the upload-count header layout. Setting entity underlines and
 * wires the upgrade link, hides the progress bar, and shows or hides the upload details depending
 * on the user's plan and the entity. Instances come only from create.
 */
package am.planogr.planogram.view.editorlauncher.view.old

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.LayoutHeaderUploadCountBinding
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.isUserOnSoloPlan
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Older header view holder used by [EditorLauncherHeaderItemAdapter].
 */
class HeaderItemVH private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var onUpgradeClick: (() -> Unit)? = null

    /**
     * Assigning null stores it but leaves the views as they were.
     */
    var entity: UploadsRemainingUi? = null
        set(value) {
            field = value
            if (value != null) {
                val context = itemView.context

                binding.upgrade.paintFlags = binding.upgrade.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // The lambda reads onUpgradeClick at click time, so a later change to
                // onUpgradeClick still applies.
                binding.upgrade.setOnClickListener { onUpgradeClick?.invoke() }

                binding.progressBar.gone()

                // && binds tighter than ||, so the isPrimary check applies only to the solo plan.
                // Free, personal and starter users see details for any entity, but solo users only
                // for non-primary ones. Every case also needs a non-null uploadsRemainStringRes.
                if ((isUserOnFreePlan() || isUserOnPersonalPlan() || isUserOnStarterPlan() || isUserOnSoloPlan() && !value.isPrimary) && value.uploadsRemainStringRes != null) {
                    binding.uploadDetailsContainer.visible()
                    // The string resource is formatted with uploadsDoneCount as its argument.
                    binding.uploadCountInfo.text = context.getString(
                        value.uploadsRemainStringRes!!, value.uploadsDoneCount
                    )
                    binding.countResetDateInfo.text = context.getString(
                        R.string.str_upload_count_reset_date, value.countResetDate
                    )
                } else {
                    binding.uploadDetailsContainer.gone()
                }
            }
        }

    /**
     * Although declared after entity, binding is ready first: entity's initializer sets the
     * backing field directly and skips the setter.
     */
    private val binding = LayoutHeaderUploadCountBinding.bind(itemView)

    companion object {
        fun create(parent: ViewGroup): HeaderItemVH {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            return HeaderItemVH(
                inflater.inflate(
                    R.layout.layout_header_upload_count, parent, false
                )
            )
        }
    }
}
