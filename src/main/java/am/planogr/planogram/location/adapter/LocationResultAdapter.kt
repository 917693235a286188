/*
 * Feeds location search results to RecyclerView rows. ListAdapter diffs each submitted list with
 * the callback below. Each holder is inflated once, and binding hands the row's LocationResult to
 * the holder, which fills its texts and reports clicks.
 */
package am.planogr.planogram.location.adapter

import am.planogr.corelib.model.LocationResult
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Rows match by location id and show the same content when label and address agree.
 */
val LOCATION_RESULT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocationResult>() {
    override fun areItemsTheSame(oldItem: LocationResult, newItem: LocationResult): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocationResult, newItem: LocationResult): Boolean =
        oldItem.label == newItem.label && oldItem.address == newItem.address
}

class LocationResultAdapter :
    ListAdapter<LocationResult, LocationResultVH>(LOCATION_RESULT_DIFF_CALLBACK) {

    var onLocationSelected: OnLocationSelectedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationResultVH {
        return LocationResultVH.create(parent, viewType).apply {
            // The listener is copied into the holder only when the holder is created. Set
            // onLocationSelected before rows appear, because a later change does not reach holders
            // already built.
            onClick = onLocationSelected
        }
    }

    override fun onBindViewHolder(holder: LocationResultVH, position: Int) {
        holder.entity = getItem(position)
    }

    interface OnLocationSelectedListener {
        fun onLocationSelected(result: LocationResult)
    }

}
