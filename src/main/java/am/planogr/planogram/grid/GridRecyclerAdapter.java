/*
 * Presents schedules from an AbstractDataProvider as grid cells and lets the user reorder some of
 * them by drag and drop. Every mutation goes to the provider first and then notifies the
 * RecyclerView. A select mode keeps a list of picked schedules that the cell click handlers fill
 * and empty. The drag library calls onCheckCanStartDrag, then onGetItemDraggableRange, then
 * onMoveItem. After each move, batchUpdateSortOrder sends the new positions of the affected span
 * to the REST API.
 */
package am.planogr.planogram.grid;

import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.SortOrder;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.data.AbstractDataProvider;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Recycler adapter providing schedule cells
 * in a grid layout.
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridViewHolder> implements DraggableItemAdapter<GridViewHolder> {
    private static final String TAG = "GridRecyclerAdapter";

    /**
     * Single source of items and ordering; every position-based method of this adapter reads
     * through it.
     */
    private AbstractDataProvider mProvider;
    private Context context;
    private OnGridItemClickedListener listener;
    private OnGridItemSelectedListener selectedListener;
    /**
     * Select mode changes what a tap does and blocks dragging while it is on.
     */
    private boolean isSelectOn;
    /**
     * Membership is tested with List.contains, so it relies on Schedule.equals; the bind step also
     * reads it to draw the selected indicator.
     */
    private List<Schedule> selectedSchedules = new ArrayList<>();

    public GridRecyclerAdapter(AbstractDataProvider provider, Context context,
                               OnGridItemClickedListener listener,
                               OnGridItemSelectedListener selectedListener) {
        this.mProvider = provider;
        this.context = context;
        this.listener = listener;
        this.selectedListener = selectedListener;
        isSelectOn = false;

        // Stable IDs come from getItemId, so two items must not map to the same value there.
        setHasStableIds(true);
    }

    public void removeAll() {
        mProvider.removeAll();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made by a caller also change what the cells show
     * as selected.
     */
    public List<Schedule> getSelectedSchedules() {return selectedSchedules; }

    public List<Schedule> getAll() {
        return mProvider.getAll();
    }

    public void swap(Schedule from, Schedule to) {
        // A null on either side makes the call a no-op, with no notification.
        if (from == null || to == null) return;

        mProvider.swapItems(from, to);
        notifyDataSetChanged();
    }

    public void deleteSchedule(Schedule schedule) {
        mProvider.removeSchedule(schedule);
        notifyDataSetChanged();
    }

    public void deleteSelectedSchedules() {
        // Each selected schedule is removed from the provider, then the selection is emptied so no
        // stale entries stay behind.
        for (Schedule schedule : selectedSchedules) {
            mProvider.removeSchedule(schedule);
        }

        selectedSchedules.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Schedule> items) {
        if (items == null) return;

        mProvider.addItems(items);
        notifyDataSetChanged();
    }

    public void toggleSelectMode (boolean isOn) {
        // Clear any selected schedules when going out of select mode.
        isSelectOn = isOn;
        // Turning select mode on keeps the current selection; only turning it off clears it and
        // redraws.
        if (!isSelectOn)
            clearSelections();
    }

    public void clearSelections() {
        selectedSchedules.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        AbstractDataProvider.Data item = mProvider.getItem(position);
        // Uses the hash of the schedule id as the stable ID; a position with no item reports -1.
        return item == null ? -1 : item.getSchedule().getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        AbstractDataProvider.Data item = mProvider.getItem(position);
        // Missing items get view type -1, but onCreateViewHolder ignores the type and always
        // inflates item_grid.
        return item == null ? -1 : item.getViewType();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_grid, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        AbstractDataProvider.Data item = mProvider.getItem(position);
        if (item == null) return;

        Schedule s = item.getSchedule();
        // Stores the bound position on the holder for later use by that holder.
        holder.position = position;
        // Passes the current selection state so a recycled cell shows or hides its indicator
        // correctly.
        holder.bind(s, selectedSchedules.contains(s), view -> {
            // The tag was set to the schedule by GridViewHolder.bind, so the click reads the
            // schedule for the tapped cell even after recycling.
            Schedule schedule = (Schedule) view.getTag();
            if (isSelectOn) {
                // Instagram schedules can never be selected; tapping them in select mode does
                // nothing.
                if (!schedule.isInstagram()) {
                    if (selectedSchedules.contains(schedule)) {
                        selectedSchedules.remove(schedule);
                        // Second argument true means the tap removed the schedule; the indicator
                        // is toggled here directly, without a notify call.
                        selectedListener.onGridItemSelected(schedule, true);
                        ViewUtils.setVisible(false, holder.selectedIndicator);
                    } else {
                        selectedSchedules.add(schedule);
                        selectedListener.onGridItemSelected(schedule, false);
                        ViewUtils.setVisible(true, holder.selectedIndicator);
                    }
                }
            } else {
                // Instagram items, missing items and reels that are already posted go to the
                // Instagram handler; everything else goes to the normal grid handler.
                if (schedule.isInstagram() || schedule.isMissing() || (schedule.isReel() && schedule.isPosted()))
                    listener.onInstagramItemClicked(schedule);
                else
                    listener.onGridItemClicked(schedule);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProvider.getCount();
    }

    @Override
    public boolean onCheckCanStartDrag(GridViewHolder holder, int position, int x, int y) {
        // Dragging is off in select mode, and only unscheduled schedules can be picked up.
        if (isSelectOn) return false;

        AbstractDataProvider.Data item = mProvider.getItem(position);
        if (item == null) return false;

        Schedule s = item.getSchedule();
        return s.isUnscheduled();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(GridViewHolder holder, int position) {
        // Lets the item move anywhere from position 0 to the end of the run of unscheduled items
        // after it. For example, with 0 to 3 unscheduled and 4 at status 1, dragging from 1 gives
        // the range 0 to 3.
        int lastUnscheduledItem = findLastSectionItem(position);
        return new ItemDraggableRange( 0, lastUnscheduledItem);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop inside the range is accepted; the range alone limits where items go.
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move onto the same slot changes nothing, so no sort-order request is sent.
        if (fromPosition == toPosition) {
            return;
        }

        mProvider.moveItem(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Persists only the positions between the two endpoints, because items outside that span
        // keep their index.
        batchUpdateSortOrder(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Full refresh at drag start and finish so all cells redraw in their drag or idle state.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    // Find the last position before the first
    // scheduled or instagram item
    private int findLastSectionItem(int fromPos) {
        int last = fromPos;
        int count = getItemCount();
        // Walks forward from fromPos and stops at the first item with status 1 or an Instagram
        // item; the last unscheduled index seen is returned. If fromPos is already the last index,
        // fromPos itself is returned.
        for (int pos = fromPos; pos < count - 1; pos++) {
            AbstractDataProvider.Data item = mProvider.getItem(pos + 1);
            // A missing item returns -1, which becomes the upper bound of the draggable range.
            if (item == null) return -1;

            Schedule schedule = item.getSchedule();
            if (schedule.getStatus().equals(1) || schedule.isInstagram()) {
                break;
            }

            last = pos + 1;
        }
        return last;
    }

    private void batchUpdateSortOrder(int fromPos, int endPos) {
        try {
            ArrayList<SortOrder> sortOrders = new ArrayList<>();
            // Orders and clamps the span to valid indices. For example, a move from 5 to 2 covers
            // positions 2 to 5.
            int start = Math.min(fromPos, endPos);
            int end = Math.max(fromPos, endPos);
            start = Math.max(0, start);
            end = Math.min(mProvider.getCount() - 1, end);
            for (int i = start; i <= end; i++) {
                AbstractDataProvider.Data item = mProvider.getItem(i);
                if (item != null) {
                    Schedule schedule = item.getSchedule();
                    SortOrder sortOrder = new SortOrder();
                    sortOrder.setId(schedule.getId());
                    // Sort orders are 1-based, so positions 2 to 5 send orders 3 to 6.
                    sortOrder.setSortOrder(i + 1);
                    sortOrders.add(sortOrder);
                }
            }
            // The local sort order is reset before the request is sent and is not restored if the
            // request fails.
            mProvider.resetLocalSortOrder();
            // The request runs on the IO scheduler; its outcome is only logged on the main thread,
            // and the list is not rolled back on failure.
            RestManager.api().batchUpdateSortOrder(sortOrders)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> Logger.i(TAG, "Successfully updated sortOrders"),
                            error -> Logger.e(TAG, "Failed to update sortOrders")
                    );
        } catch (Exception e) {
            // Any exception while building or sending the batch is printed and swallowed, so a
            // failed save never stops the move itself.
            e.printStackTrace();
        }
    }

    public interface OnGridItemClickedListener {
        void onGridItemClicked(Schedule schedule);
        void onInstagramItemClicked(Schedule schedule);
    }

    public interface OnGridItemSelectedListener {
        /**
         * isDeselected is true when the tap removed the schedule from the selection and false when
         * it added it.
         */
        void onGridItemSelected(Schedule schedule, boolean isDeselected);
    }

    public interface BatchDeleteCallbacks {
        void onDeleteComplete();
        void onDeleteFailure();
    }
}
