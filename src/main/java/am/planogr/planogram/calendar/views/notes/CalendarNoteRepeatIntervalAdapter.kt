/*
 * Shows RepeatIntervalUi rows in RepeatIntervalVH holders and passes the name of a tapped row to
 * onIntervalSelected.
 */
package am.planogr.planogram.calendar.views.notes

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class CalendarNoteRepeatIntervalAdapter : ListAdapter<RepeatIntervalUi, RepeatIntervalVH>(RepeatIntervalUi.DIFF_CALLBACK) {

    var onIntervalSelected: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatIntervalVH {
        val vh = RepeatIntervalVH.create(parent, viewType)
        // The callback is copied once per holder, so assign onIntervalSelected before any holders
        // are created.
        vh.onClick = onIntervalSelected
        return vh
    }

    override fun onBindViewHolder(holder: RepeatIntervalVH, position: Int) {
        holder.entity = getItem(position)
    }
}
