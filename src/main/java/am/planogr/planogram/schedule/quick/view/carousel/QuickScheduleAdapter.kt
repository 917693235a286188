/*
 * Shows quick schedule times in a RecyclerView list and reports taps and delete requests through
 * callbacks copied into each holder when it is created. On the first list submitted while the
 * adapter holds no items, it asks the host to center on the list's next available time.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.model.QuickScheduleTime
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class QuickScheduleAdapter : ListAdapter<QuickScheduleTime, QuickScheduleVH>(
    QUICK_SCHEDULE_DIFF
) {

    var onScheduleSelected: ((QuickScheduleTime, Boolean) -> Unit)? = null
    var onDeleteRequested: ((QuickScheduleTime) -> Unit)? = null
    var centerTo: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickScheduleVH {
        // Callbacks are copied into each holder when it is created, so they must be assigned
        // before the first holders exist.
        return QuickScheduleVH.create(parent, viewType).apply {
            onClick = onScheduleSelected
            onDelete = onDeleteRequested
        }
    }

    override fun onBindViewHolder(holder: QuickScheduleVH, position: Int) {
        holder.entity = getItem(position)
    }

    override fun submitList(list: MutableList<QuickScheduleTime>?) {
        // Sampled before calling super, so centering happens only when the adapter held no items;
        // later submissions keep the current scroll position.
        val wasEmpty = itemCount == 0

        super.submitList(list)

        if (wasEmpty) {
            // A null list centers on position 0.
            centerTo?.invoke(list?.nextAvailableTime() ?: 0)
        }
    }
}
