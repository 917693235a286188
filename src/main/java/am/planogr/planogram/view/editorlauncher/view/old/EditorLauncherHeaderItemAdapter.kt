/*
 * Turns a list of UploadsRemainingUi items into HeaderItemVH rows, using UploadsRemainingUi.DIFFER
 * to diff submitted lists.
 */
package am.planogr.planogram.view.editorlauncher.view.old

import am.planogr.planogram.view.editorlauncher.UploadsRemainingUi
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * A [HeaderItemVH] header adapter.
 */
@Deprecated(message = "Hidden under the flag - currently in use")
class EditorLauncherHeaderItemAdapter :
    ListAdapter<UploadsRemainingUi, HeaderItemVH>(UploadsRemainingUi.DIFFER) {

    var onUpgradeAction: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderItemVH {
        return HeaderItemVH.create(parent).apply {
            // onUpgradeAction is copied only when a holder is created, so it must be set before
            // rows are created to reach them.
            onUpgradeClick = onUpgradeAction
        }
    }

    override fun onBindViewHolder(holder: HeaderItemVH, position: Int) {
        holder.entity = getItem(position)
    }
}
