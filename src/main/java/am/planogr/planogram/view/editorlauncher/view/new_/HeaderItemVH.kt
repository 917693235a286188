/*
 * Shows the upload quota header. While the UploadsRemainingUi is loading, a shimmer placeholder
 * replaces the content; once it has loaded, the header shows either a progress bar with done and
 * limit counts, or a failure message with a retry button. The click lambdas read onUpgradeClick
 * and onRetryClick when clicked.
 */
package am.planogr.planogram.view.editorlauncher.view.new_

import am.planogr.corelib.extensions.gone
import am.planogr.corelib.extensions.invisible
import am.planogr.corelib.extensions.visible
import am.planogr.planogram.R
import am.planogr.planogram.databinding.LayoutHeaderUploadCountNewBinding
import am.planogr.planogram.utils.extensions.isNumber
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.isUserOnSoloPlan
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

internal class HeaderItemVH private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = LayoutHeaderUploadCountNewBinding.bind(itemView)
    var onUpgradeClick: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null

    var entity: UploadsRemainingUi? = null
        set(value) {
            field = value

            value ?: return
            // The loading flag is applied before the early return, so the shimmer starts or stops
            // on every non-null bind; while loading, no texts or listeners are set.
            shimmerUiUpdateOnData(value.isLoading)
            if (value.isLoading) return

            val context = itemView.context
            binding.upgrade.setOnClickListener { onUpgradeClick?.invoke() }

            // Limited plans with a numeric count and a text resource show the progress; otherwise the retry state
            if ((isUserOnFreePlan() || isUserOnPersonalPlan()
                        || isUserOnStarterPlan()
                        || isUserOnSoloPlan() && !value.isPrimary)
                && value.uploadsDoneCount.isNumber()
                && value.uploadsRemainStringRes != null
            ) {
                // Because && binds tighter than ||, solo plan users reach this branch only when
                // the item is not primary, while free, personal and starter plans reach it
                // regardless of isPrimary.
                binding.uploadCountProgress.visible()
                binding.failedResponseInfo.gone()

                binding.retry.gone()

                // The bar runs from 0 to limitUpload: a done count of "12" with a limit of 30
                // fills 12 of 30, and a null count falls back to 0.
                binding.uploadCountProgress.max = value.limitUpload
                binding.uploadCountProgress.progress = value.uploadsDoneCount?.toInt() ?: 0
                binding.uploadCountInfo.text = context.getString(
                    value.uploadsRemainStringRes.toInt(),
                    value.uploadsDoneCount,
                    value.limitUpload
                )
            } else {
                binding.uploadCountProgress.invisible()
                binding.failedResponseInfo.visible()

                binding.upgrade.invisible()
                binding.retry.visible()
                binding.retry.setOnClickListener { onRetryClick?.invoke() }

                // When uploadsRemainStringRes is null, run yields null and the info text is
                // cleared; a null done count is formatted as an empty string.
                binding.uploadCountInfo.text = value.uploadsRemainStringRes?.run {
                    context.getString(this.toInt(), value.uploadsDoneCount ?: "", value.limitUpload)
                }
                binding.countResetDateInfo.text =
                    context.getString(R.string.str_upload_count_reset_date_new, value.countResetDate)
            }

            // This runs after either branch, so every loaded bind fills the reset date text.
            binding.countResetDateInfo.text =
                context.getString(R.string.str_upload_count_reset_date_new, value.countResetDate)
        }

    /**
     * Hides the content views while loading and shows them otherwise. upgrade is set to gone in
     * both states, while the failure text and retry are hidden only when loading, which leaves
     * them to the branches in entity.
     */
    private fun shimmerUiUpdateOnData(loading: Boolean) = with(binding) {
        uploadUsedText.visibility = if (loading) View.GONE else View.VISIBLE
        uploadCountProgress.visibility = if (loading) View.GONE else View.VISIBLE
        uploadCountInfo.visibility = if (loading) View.GONE else View.VISIBLE
        countResetDateInfo.visibility = if (loading) View.GONE else View.VISIBLE
        upgrade.visibility = View.GONE
        if (loading) { failedResponseInfo.gone(); retry.gone() }

        val shimmerLayout = itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_upload_container)
        shimmerLayout.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) shimmerLayout.startShimmer() else shimmerLayout.stopShimmer()
    }

    companion object {
        const val MAX_FREE_UPLOAD_LIMIT = 30

        fun create(parent: ViewGroup): HeaderItemVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_header_upload_count_new, parent, false)

            return HeaderItemVH(view)
        }
    }
}
