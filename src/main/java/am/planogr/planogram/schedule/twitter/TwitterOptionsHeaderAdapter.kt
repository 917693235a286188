/*
 * Shows a list of TwitterAccountHeader rows, letting ListAdapter diff each submitted list with
 * TwitterAccountHeader.DIFFER.
 */
package am.planogr.planogram.schedule.twitter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

class TwitterOptionsHeaderAdapter : ListAdapter<TwitterAccountHeader, TwitterOptionHeaderVH>(TwitterAccountHeader.DIFFER) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterOptionHeaderVH {
        return TwitterOptionHeaderVH.create(parent, viewType);
    }

    override fun onBindViewHolder(holder: TwitterOptionHeaderVH, position: Int) {
        // Assigning entity triggers all view binding inside the holder's setter.
        holder.entity = getItem(position)
    }

}
