/*
 * RecyclerView adapter that shows a draft's Schedule items either as grid tiles or as story tiles,
 * with one layout for every row chosen at construction. Taps toggle membership in selectedItems
 * while select mode is on and always reach the click listener. Drags go through the
 * advrecyclerview DraggableItemAdapter callbacks. Each move reorders draftItems in place and sends
 * the new positions of the affected range to the server through RestManager. draftItems and
 * selectedItems are the shared state that binding, selection, removal and reordering all read and
 * change.
 */
package am.planogr.planogram.drafts.detail.adapter;

import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.SortOrder;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.ListExtensions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ConstantConditions")
public class DraftItemsRecyclerAdapter extends RecyclerView.Adapter<DraftItemsRecyclerAdapter.BaseViewHolder> implements DraggableItemAdapter<DraftItemsRecyclerAdapter.BaseViewHolder> {
    private static final String TAG = DraftItemsRecyclerAdapter.class.getSimpleName();
    /**
     * View type codes; getItemViewType returns the same one for every position.
     */
    private static final int TYPE_GRID = 0;
    private static final int TYPE_STORY = 1;

    private Context context;
    private LayoutInflater inflater;
    private boolean isGridMode;
    /**
     * While true, taps toggle selection and onCheckCanStartDrag refuses drags.
     */
    private boolean isInSelectMode = false;
    private OnDraftItemClickedListener draftItemClickedListener;
    /**
     * Kept by reference from the constructor; updateDraftItems refills this same object, and swap
     * replaces it with whatever ListExtensions.swap returns.
     */
    private List<Schedule> draftItems;
    /**
     * Handed out directly by getSelectedDraftItems, so callers see later changes.
     */
    private List<Schedule> selectedItems = new ArrayList<>();

    public DraftItemsRecyclerAdapter(Context context,
                                     boolean isGridMode,
                                     List<Schedule> draftItems,
                                     OnDraftItemClickedListener draftItemClickedListener) {
        this.context = context;
        this.isGridMode = isGridMode;
        this.draftItems = draftItems;
        this.draftItemClickedListener = draftItemClickedListener;
        inflater = LayoutInflater.from(context);
        // Row ids come from each Schedule id in getItemId, so a row keeps its id when drags move
        // it.
        setHasStableIds(true);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_GRID inflates the tile layout that has a title; any other type inflates the story
        // layout.
        if (viewType == TYPE_GRID) {
            View view = inflater.inflate(R.layout.item_draft_item, parent, false);
            return new GridViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_draft_story, parent, false);
            return new StoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Schedule draftItem = draftItems.get(position);

        if (holder instanceof GridViewHolder) {
            bindGridItem(draftItem, (GridViewHolder) holder);
        } else {
            bindStoryItem(draftItem, (StoryViewHolder) holder);
        }

        // The click listener reads the item back from this tag instead of using a position.
        holder.itemView.setTag(draftItem);
        holder.itemView.setOnClickListener(v -> {
            Schedule clickedDraftItem = (Schedule) v.getTag();

            // In select mode, a tap adds the item if it is absent and removes it if present, then
            // redraws that row so selectedIndicator follows.
            if (isInSelectMode()) {
                if (selectedItems.contains(clickedDraftItem)) {
                    selectedItems.remove(clickedDraftItem);
                } else {
                    selectedItems.add(clickedDraftItem);
                }
                notifyItemChanged(draftItems.indexOf(clickedDraftItem));
            }

            if (draftItemClickedListener != null) {
                draftItemClickedListener.onDraftItemClicked(clickedDraftItem);
            }
        });
    }

    /**
     * Exchanges two items found by equals. If either is null or absent, nothing changes. For
     * [A,B,C], swap(A,C) passes indices 0 and 2 to ListExtensions.swap, then redraws the whole
     * list.
     */
    public void swap(Schedule draftItem, Schedule selectedDraftItem) {
        if (draftItem == null || selectedDraftItem == null) {
            return;
        }

        int draftItemIndex = draftItems.indexOf(draftItem);
        int selectedDraftItemIndex = draftItems.indexOf(selectedDraftItem);

        if (draftItemIndex == -1 || selectedDraftItemIndex == -1) {
            return;
        }

        draftItems = ListExtensions.swap(draftItems, draftItemIndex, selectedDraftItemIndex);
        notifyDataSetChanged();
    }

    private void bindGridItem(Schedule draftItem, GridViewHolder holder) {
        ScheduleAsset asset = draftItem.getDisplayAsset();
        AdapterImageLoader.getInstance().load(context, asset, holder.draftItemImage);
        ViewUtils.setVisible(selectedItems.contains(draftItem), holder.selectedIndicator);
        // A multi item shows only the multi badge, even if it is a video.
        ViewUtils.setVisible(draftItem.isVideo() && !draftItem.isMulti(), holder.videoIndicator);
        ViewUtils.setVisible(draftItem.isMulti(), holder.multiIndicator);
        // The title view is hidden when the display asset's title is empty, and the text is still
        // set.
        ViewUtils.setVisible(!AppUtils.isEmpty(asset.getTitle()), holder.titleText);
        holder.titleText.setText(asset.getTitle());
    }

    private void bindStoryItem(Schedule draftItem, StoryViewHolder holder) {
        ScheduleAsset asset = draftItem.getDisplayAsset();
        // Story rows decide "multi" from the asset count, unlike grid rows, which use isMulti().
        // Two assets show the multi badge and hide the video badge.
        boolean isMulti = draftItem.getAssets() != null && draftItem.getAssets().size() > 1;
        AdapterImageLoader.getInstance().load(context, asset, holder.draftItemImage);
        ViewUtils.setVisible(selectedItems.contains(draftItem), holder.selectedIndicator);
        ViewUtils.setVisible(isMulti, holder.multiIndicator);
        ViewUtils.setVisible(draftItem.isVideo() && !isMulti, holder.videoIndicator);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return draftItems == null ? 0 : draftItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id's hashCode is widened to a long for the stable row id.
        return draftItems.get(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // isGridMode is only set in the constructor, so switching layouts needs a new adapter.
        return isGridMode ? TYPE_GRID : TYPE_STORY;
    }

    public Schedule getFirstItem() {
        // Returns null on an empty list.
        if (draftItems.size() > 0) {
            return draftItems.get(0);
        }
        return null;
    }

    public void updateDraftItems(List<Schedule> newItems) {
        // Clears and refills the existing list object rather than replacing it.
        draftItems.clear();
        draftItems.addAll(newItems);
        notifyDataSetChanged();
    }

    public void updateDraftItem(Schedule updatedDraftItem) {
        // Matches by id rather than by equals, replaces only the first match and redraws that row.
        // An item with no match is ignored.
        for (int i = 0; i < draftItems.size(); i++) {
            if (draftItems.get(i).getId().equals(updatedDraftItem.getId())) {
                draftItems.set(i, updatedDraftItem);
                notifyItemChanged(i);
                return;
            }
        }
    }

    private void removeDraftItem(Schedule draftItemToRemove) {
        // Removes by equals; an item not in the list is ignored.
        int foundIndex = draftItems.indexOf(draftItemToRemove);

        if (foundIndex >= 0) {
            draftItems.remove(foundIndex);
            notifyItemRemoved(foundIndex);
        }
    }

    public void notifyDraftItemRemovalSuccessful() {
        // Removes each selected row with its own removal animation. Leaving select mode then
        // empties selectedItems and redraws everything.
        for (Schedule item : selectedItems) {
            removeDraftItem(item);
        }
        setIsInSelectMode(false);
    }

    private boolean isInSelectMode() {
        return isInSelectMode;
    }

    /**
     * Any call, even one entering select mode, discards current selections.
     */
    public void setIsInSelectMode(boolean isInSelectMode) {
        this.isInSelectMode = isInSelectMode;
        clearSelections();
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<Schedule> getSelectedDraftItems() {
        return selectedItems;
    }

    @Override
    public boolean onCheckCanStartDrag(BaseViewHolder holder, int position, int x, int y) {
        return !isInSelectMode();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseViewHolder holder, int position) {
        // Every row, from 0 to count - 1, is a valid drop range.
        return new ItemDraggableRange(0, getItemCount() - 1);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Shifts the items between the two positions by one. Moving 1 to 4 in [A,B,C,D,E] gives
        // [A,C,D,E,B], marks rows 1 to 4 changed, then persists positions 1 to 4.
        if (fromPosition == toPosition) {
            return;
        }

        Schedule draft = draftItems.remove(fromPosition);
        draftItems.add(toPosition, draft);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
        batchUpdateSortOrder(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    /**
     * Clamps the range to the list. It sends 1-based positions for only that range and stores
     * 0-based sortOrder on every item locally. Continuing the example, it sends C=2, D=3, E=4,
     * B=5, while the local values are A=0, C=1, D=2, E=3, B=4.
     */
    private void batchUpdateSortOrder(int startPosition, int endPosition) {
        ArrayList<SortOrder> sortOrders = new ArrayList<>();

        try {
            int start = Math.min(startPosition, endPosition);
            int end = Math.max(startPosition, endPosition);
            start = Math.max(0, start);
            end = Math.min(draftItems.size() - 1, end);

            // sort orders sent to the server are 1-based
            for (int i = start; i <= end; i++) {
                Schedule item = draftItems.get(i);
                SortOrder sortOrder = new SortOrder();
                sortOrder.setId(item.getId());
                sortOrder.setSortOrder(i + 1);
                sortOrders.add(sortOrder);
            }

            for (int i = 0; i < draftItems.size(); i++) {
                draftItems.get(i).setSortOrder(i);
            }

            // The request runs on the io scheduler and its result arrives on the main thread.
            // Either outcome is only logged, so a failure leaves the local order as dragged.
            RestManager.api().batchUpdateSortOrder(sortOrders)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(scheduleSet -> {
                                Logger.i(TAG, "Successfully updated sortOrders");
                            }, throwable -> {
                                Logger.e(TAG, "Failed to update sortOrders");
                            }
                    );

        } catch (Exception e) {
            // Any exception while building the request is printed and swallowed; by then the list
            // is already reordered.
            e.printStackTrace();
        }
    }

    public interface OnDraftItemClickedListener {
        /**
         * Called on every tap, both in and out of select mode.
         */
        void onDraftItemClicked(Schedule draftItemSelected);
    }

    /**
     * Looks up the image and badge views that both row layouts share.
     */
    class BaseViewHolder extends AbstractDraggableItemViewHolder {
        public ImageView draftItemImage;
        public View multiIndicator;
        public View videoIndicator;
        public View selectedIndicator;

        BaseViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            draftItemImage = (ImageView) itemView.findViewById(R.id.image_draft_item);
            multiIndicator = itemView.findViewById(R.id.image_multi_icon);
            videoIndicator = itemView.findViewById(R.id.image_video_icon);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
        }
    }

    class GridViewHolder extends BaseViewHolder {
        /**
         * Present only in the grid layout.
         */
        public TextView titleText;

        GridViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.text_item_title);
        }
    }

    class StoryViewHolder extends BaseViewHolder {

        StoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
