/*
 * Turns a list of EditorLauncherItem into option rows, diffed with EditorLauncherItem.DIFFER;
 * every holder it creates shares the one badge factory.
 */
package am.planogr.planogram.view.editorlauncher.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.talsalio.android.badger.badges.TextBadge

internal class EditorLauncherBottomSheetOptionItemAdapter(
    private val badgeFactory: TextBadge.Factory
) : ListAdapter<EditorLauncherItem, OptionItemVH>(EditorLauncherItem.DIFFER) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemVH {
        return OptionItemVH.create(parent, badgeFactory)
    }

    override fun onBindViewHolder(holder: OptionItemVH, position: Int) {
        // Assigning entity runs the holder's setter, which redraws title, icon, click action and
        // badge for this position.
        holder.entity = getItem(position)
    }
}
