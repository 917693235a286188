/*
 * Binds one FilterItem to a row. Assigning entity loads the thumbnail through Coil with a circular
 * crop, fades it in, sets the name and the selected marker, and wires the row click. FilterAdapter
 * sets onFilterClicked when it creates the holder.
 */
package com.talsalio.android.image.effects.filters

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.talsalio.android.image.effects.R

internal class FilterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val thumbnail: AppCompatImageView = itemView.findViewById(R.id.thumbnail)
    val name: TextView = itemView.findViewById(R.id.name)
    val selected: AppCompatImageView = itemView.findViewById(R.id.selected)

    var entity: FilterItem? = null
        set(value) {
            field = value
            value?.let {

                thumbnail.context.run {

                    Coil.imageLoader(this).enqueue(
                        ImageRequest.Builder(this)
                            .data(value.thumbnail)
                            .target(thumbnail)
                            .apply {
                                transformations(CircleCropTransformation())
                            }
                            .build()
                    )
                }

                // animating thumbnail with alpha
                thumbnail.alpha = 0f
                // Fades from 0 to full opacity, or only to 0.3 for the selected row so it appears
                // dimmed behind the marker.
                thumbnail.animate()
                    .alpha(if (value.isSelected) 0.3f else 1f)
                    .setDuration(250L)
                    .start()

                // setting filter name
                name.text = value.name

                // setting selected filterItem state
                selected.visibility = if (!value.isSelected) View.GONE else View.VISIBLE

                // The listener is replaced on every bind and captures the current item, so a
                // recycled holder reports the row it now shows.
                itemView.setOnClickListener {
                    // Taps on the row that is already selected are ignored, so onFilterSelected
                    // does not fire twice for the same choice.
                    if (!value.isSelected) {
                        onFilterClicked?.invoke(value)
                    }
                }
            }
        }

    var onFilterClicked: ((FilterItem) -> Unit)? = null
}
