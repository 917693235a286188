/*
 * Row holder for one location result. Assigning entity writes its label and address into the row
 * and makes a tap report that same result to onClick.
 */
package am.planogr.planogram.location.adapter

import am.planogr.corelib.model.LocationResult
import am.planogr.planogram.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LocationResultVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var onClick: LocationResultAdapter.OnLocationSelectedListener? = null

    var entity: LocationResult? = null
        set(value) {
            field = value
            // A null entity is stored but leaves the previous texts and click handler on the row.
            value ?: return

            itemView.findViewById<TextView>(R.id.text_location_name)?.text = value.label
            itemView.findViewById<TextView>(R.id.text_location_address)?.text = value.address

            // The handler reads onClick at click time, so a listener assigned later still takes
            // effect.
            itemView.setOnClickListener {
                onClick?.onLocationSelected(value)
            }
        }

    companion object Factory {
        fun create(parent: ViewGroup, viewType: Int): LocationResultVH {
            return LocationResultVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_location_result, parent, false)
            )
        }
    }
}
