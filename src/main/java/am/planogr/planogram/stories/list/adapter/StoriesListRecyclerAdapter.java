/*
 * Backs a grid of Schedule items in a RecyclerView, with selection and drag-to-reorder through the
 * advrecyclerview draggable API. The list given to the constructor is held and changed in place by
 * appends, resets, deletions and moves, and the caller is told about taps through
 * OnStoryClickedListener. While select mode is on, taps toggle membership in selectedStories and
 * drags are refused. A finished move reorders the list locally, renumbers every story's local sort
 * order and sends the new 1-based orders for the affected span to RestManager's batch endpoint.
 */
package am.planogr.planogram.stories.list.adapter;

import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.SortOrder;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.ColorSettingsExtensions;
import am.planogr.planogram.utils.extensions.ListExtensions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoriesListRecyclerAdapter extends RecyclerView.Adapter<StoriesListRecyclerAdapter.ViewHolder>
		implements DraggableItemAdapter<StoriesListRecyclerAdapter.ViewHolder> {

	private static final String TAG = "StoriesListRecyclerAdapter";

	private Context context;
	/**
	 * Held by reference and changed directly by appendStories, reset, the deletion methods and
	 * onMoveItem; swap replaces it with whatever ListExtensions.swap returns.
	 */
	private List<Schedule> stories;
	private OnStoryClickedListener listener;
	/**
	 * Toggled by taps in select mode and read by bind to show the selected indicator;
	 * getSelectedStories hands out this same list, not a copy.
	 */
	private ArrayList<Schedule> selectedStories = new ArrayList<>();

	private boolean isInSelectMode = false;

	public StoriesListRecyclerAdapter(Context context, List<Schedule> stories, OnStoryClickedListener listener) {
		this.context = context;
		this.stories = stories;
		this.listener = listener;

		// Stable ids come from getItemId, which parses each story id as a long, so a non-numeric
		// id throws NumberFormatException there.
		setHasStableIds(true);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_stories_grid, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        Schedule story = stories.get(position);

        bind(story, holder);

        // The tag carries the story bound now, so the click handler reads the current item instead
        // of a captured position.
        holder.itemView.setTag(story);
        holder.itemView.setOnClickListener(view -> {
            Schedule schedule = (Schedule) view.getTag();
            if (isInSelectMode) {
                // Membership uses Schedule equality, so a second tap on the same story deselects
                // it.
                if (selectedStories.contains(schedule))
                    selectedStories.remove(schedule);
                else
                    selectedStories.add(schedule);

                notifyItemChanged(stories.indexOf(schedule));
            }

            // The listener is called in both modes and, in select mode, only after the selection
            // has already been toggled.
            if (listener != null)
                listener.onStoryClicked(schedule, isInSelectMode);
        });
	}

	private void bind(Schedule schedule, ViewHolder holder) {
		AdapterImageLoader.getInstance().load(context, schedule, holder.storyImage);

        // Set visibility on the video icon
        ViewUtils.setVisible(schedule.isVideo() && !schedule.isMulti(), holder.storyVideoIcon);

        // Set visibility on the multi icon
        ViewUtils.setVisible(schedule.isMulti(), holder.multiIcon);

        if (schedule.isScheduled()) {
            // Scheduled stories get a red label once their date has passed and a blue one
            // otherwise.
            if (schedule.isPastScheduleDate()) {
                holder.storyStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorPGRed));
            } else {
                holder.storyStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorPGBlue));
            }

            holder.storyStatusText.setText(R.string.status_scheduled);

            // Set the visibility on the auto post icon
            if (schedule.getAutoPost() != null && schedule.isAutoPostEligible()
                    && TextUtils.isEmpty(schedule.getAutoPost().getError())) {
                holder.autoPostIcon.setVisibility(View.VISIBLE);
            } else {
                holder.autoPostIcon.setVisibility(View.GONE);
            }

        } else {
            holder.storyStatusText.setText(R.string.status_unscheduled);
            holder.storyStatusText.setBackgroundColor(ColorSettingsExtensions.getButtonColor());
            holder.autoPostIcon.setVisibility(View.GONE);
        }

        ViewUtils.setVisible(selectedStories.contains(schedule), holder.selectedIndicator);

        // Set background color depending on the state
        final int dragState = holder.getDragStateFlags();
        // The background changes only when the library flags the drag state as updated; the active
        // item turns highlight grey and every other case resets to white.
        if ((dragState & Draggable.STATE_FLAG_IS_UPDATED) != 0) {
            int bgResId;
            if ((dragState & Draggable.STATE_FLAG_IS_ACTIVE) != 0) {
                bgResId = am.planogr.corelib.R.color.highlightGrey;
            } else if ((dragState & Draggable.STATE_FLAG_DRAGGING) != 0) {
                bgResId = com.talsalio.android.theme.R.color.colorWhite;
            } else {
                bgResId = com.talsalio.android.theme.R.color.colorWhite;
            }

            holder.itemView.setBackgroundResource(bgResId);
        }
	}

	public void setInSelectMode(boolean inSelectMode) {
		isInSelectMode = inSelectMode;
		// Leaving select mode drops the selection and redraws every item so no indicator stays
		// visible.
		if (!isInSelectMode)
			clearSelectedSchedules();
	}

	public void clearSelectedSchedules() {
		selectedStories.clear();
		notifyDataSetChanged();
	}

	public ArrayList<Schedule> getSelectedStories() {
		return selectedStories;
	}

	public void appendStories(List<Schedule> newStories) {
		stories.addAll(newStories);
		notifyDataSetChanged();
	}

	public void reset() {
        stories.clear();
		notifyDataSetChanged();
	}

    /**
     * Each selected story is looked up again just before its removal, so positions already shift
     * for earlier removals and each notifyItemRemoved matches the list as it is at that moment;
     * stories not in the list are skipped.
     */
    public void notifyStoryDeletionSuccessful() {
        for (Schedule story : selectedStories) {
            int position = stories.indexOf(story);
            if (position == -1)
                continue;
            stories.remove(position);

            notifyItemRemoved(position);
        }

        // Turning select mode off also clears the selection and triggers a full redraw.
        setInSelectMode(false);
	}

    public void onStoryUpdated(Schedule schedule) {
        for (int i = 0; i < stories.size(); i++) {
            // Matching is by id, so a new instance with the same id replaces the old one; only the
            // first match is touched.
            if (stories.get(i).getId().equals(schedule.getId())) {
                stories.set(i, schedule);
                notifyItemChanged(i);

                break;
            }
        }
	}

    public void onStoryDeleted(Schedule schedule) {
        for (int i = 0; i < stories.size(); i++) {
            if (stories.get(i).getId().equals(schedule.getId())) {
                stories.remove(i);
                notifyItemRemoved(i);

                break;
            }
        }
	}

	@Override
	public int getItemCount() {
        // A null list counts as empty.
        return stories == null ? 0 : stories.size();
	}

	@Override
	public long getItemId(int position) {
		return Long.parseLong(stories.get(position).getId());
	}

	@Override
	public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // x, y --- relative from the itemView's top-left

        if (isInSelectMode)
            return false;

        // Only unscheduled stories can start a drag, and none can while selecting.
        return stories.get(position).isUnscheduled();
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // Dragging is limited to the range from the first unscheduled story to the end
        int leftBound = indexOfFirstUnscheduled();
        int rightBound = stories.size() - 1;
		return new ItemDraggableRange(leftBound, rightBound);
	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
        // Returning early on an unmoved item also avoids sending a sort-order request.
        if (fromPosition == toPosition)
            return;

        // Move
        Schedule movingStory = stories.remove(fromPosition);
        stories.add(toPosition, movingStory);
        // Every position between the two ends changed; moving from 5 to 2 refreshes 4 items
        // starting at 2.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);

        batchUpdateSortOrder(fromPosition, toPosition);
	}

	public void swap(Schedule current, Schedule other) {
        if (current == null || other == null)
            return;

        int currentAdapterPosition = stories.indexOf(current);
        int otherAdapterPosition = stories.indexOf(other);
        if (currentAdapterPosition == -1 || otherAdapterPosition == -1)
            return;

        // The returned list becomes the adapter's data, and the whole grid is redrawn because two
        // arbitrary positions changed.
        stories = ListExtensions.swap(stories, currentAdapterPosition, otherAdapterPosition);
		notifyDataSetChanged();
	}

	@Override
	public void onItemDragStarted(int position) {
		// Full redraws at drag start and finish make bind re-read the drag state flags that pick
		// each background.
		notifyDataSetChanged();
	}

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Notify changes after drag operation finishes
		notifyDataSetChanged();
	}

    /**
     * Computes and returns the index of the first {@link Schedule} element with
     * unscheduled status in the adapter's {@link #stories list}.
     *
     * @return An index of the first unscheduled story, or -1 if there is none.
     */
	private int indexOfFirstUnscheduled() {
		int result = -1;
		for (int i = 0; i < stories.size(); i++) {
			Schedule schedule = stories.get(i);
			if (schedule.isUnscheduled()) {
				result = i;
				break;
			}
		}

		return result;
	}

    /**
     * Creates and executes a batchUpdateSortOrder request between the items that were previously
     * and after moved.
     *
     * @param fromPosition A Schedule position before the drag operation.
     * @param toPosition A Schedule position after the drag operation.
     */
    private void batchUpdateSortOrder(int fromPosition, int toPosition) {
        ArrayList<SortOrder> sortOrderList = new ArrayList<>();
        try {
            // Set the correct sort orders for the currently moving items in the order they appear in the list
            int start = Math.max(0, Math.min(fromPosition, toPosition));
            int end = Math.min(stories.size() - 1, Math.max(fromPosition, toPosition));
            for (int absoluteIndex = start; absoluteIndex <= end; ++absoluteIndex) {
                Schedule schedule = stories.get(absoluteIndex);

                SortOrder order = new SortOrder();
                order.setId(schedule.getId());
                order.setSortOrder(absoluteIndex + 1);
                sortOrderList.add(order);
            }

            // Update the local sort orders of all stories in the list
            for (int relativeIndex = 0; relativeIndex < stories.size(); ++relativeIndex) {
                Schedule schedule = stories.get(relativeIndex);

                schedule.setSortOrder(relativeIndex);
            }

            // The response is only logged; a failed request leaves the local order as moved.
            RestManager.api().batchUpdateSortOrder(sortOrderList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultSchedules -> Logger.i(TAG, "Successfully updated sortOrders"),
                    error -> Logger.e(TAG, "Failed to update sortOrders"));
        } catch (Exception e) {
            // Any exception while building the request is printed and swallowed, and the move
            // already applied to the list stays.
            e.printStackTrace();
        }
    }

	/**
	 * Any drop target is accepted because onGetItemDraggableRange already bounds where an item can
	 * travel.
	 */
	@Override
	public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // No limit for where you can drop
        return true;
	}

    public interface OnStoryClickedListener {
        /**
         * Triggered when a {@link Schedule} is clicked.
         *
         * @param schedule A {@link Schedule} instance.
         * @param isInSelectMode Whether the list is in select mode or not.
         */
        void onStoryClicked(Schedule schedule, boolean isInSelectMode);
    }

	public static class ViewHolder extends AbstractDraggableItemViewHolder {
		ImageView storyImage;
		ImageView storyVideoIcon;
		ImageView multiIcon;
		TextView storyStatusText;
		View selectedIndicator;
		View autoPostIcon;

		public ViewHolder(View view) {
			super(view);

			initViews(view);
		}

		/**
		 * Child views are looked up once per holder and reused on every bind.
		 */
		private void initViews(View view) {
            storyImage = view.findViewById(R.id.image_story);
            storyVideoIcon = view.findViewById(R.id.image_video_icon);
            multiIcon = view.findViewById(R.id.image_multi_icon);
            storyStatusText = view.findViewById(R.id.text_story_status);
            selectedIndicator = view.findViewById(R.id.selected_indicator);
            autoPostIcon = view.findViewById(R.id.image_auto_post_icon);
		}
	}

	/**
	 * Lets the state flag constants be written as Draggable.STATE_FLAG_* in bind.
	 */
	private interface Draggable extends DraggableItemConstants {
	}
}
