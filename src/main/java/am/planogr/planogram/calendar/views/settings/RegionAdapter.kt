/*
 * Shows regions in a diffed list and binds each row's region into its holder.
 */
package am.planogr.planogram.calendar.views.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class RegionAdapter : ListAdapter<Region, RegionVH>(Region.DIFFER) {

    var onClick: ((Region) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionVH {
        return RegionVH.create(parent, viewType).also {
            // The callback is copied only when a holder is created, so set onClick before rows
            // appear; later changes never reach existing holders.
            it.onRegionClick = onClick
        }
    }

    override fun onBindViewHolder(holder: RegionVH, position: Int) {
        holder.entity = getItem(position)
    }
}
