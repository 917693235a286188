/*
 * Turns a list of UploadsRemainingUi into header rows, diffed with UploadsRemainingUi.DIFFER, and
 * hands the upgrade and retry callbacks to each HeaderItemVH it creates.
 */
package am.planogr.planogram.view.editorlauncher.view.new_

import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

internal class EditorLauncherHeaderItemAdapterNew(
) : ListAdapter<UploadsRemainingUi, HeaderItemVH>(UploadsRemainingUi.DIFFER) {
    var onUpgradeAction: (() -> Unit)? = null
    var onRetryAction: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderItemVH {
        // The callbacks are copied only when a holder is created, so they must be set before the
        // first layout; a later assignment reaches only holders created afterwards.
        return HeaderItemVH.create(parent).apply {
            onUpgradeClick = onUpgradeAction
            onRetryClick = onRetryAction
        }
    }

    override fun onBindViewHolder(holder: HeaderItemVH, position: Int) {
        holder.entity = getItem(position)
    }
}
