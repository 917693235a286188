/*
 * Shows a schedule's assets as thumbnail cells in a RecyclerView, followed by an add cell when
 * adding is allowed and the list is below its size limit. The limit comes from
 * AssetValidation.getMaxUploadLimit and depends on whether the first asset is an image; an empty
 * or null list counts as images. Dragging, handled through advrecyclerview, reorders the shared
 * assets list in place, keeps selectedPosition on the same asset and reports the drop index to
 * OnAssetMovedListener. Thumbnail and delete taps go to OnAssetClickedListener, and the add cell
 * calls OnAddClickedListener.
 */
package am.planogr.planogram.preview.multi.adapter;

import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.R;
import am.planogr.planogram.preview.multi.AssetValidation;
import am.planogr.planogram.utils.AdapterImageLoader;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.talsalio.android.schedule.details.models.EditReason;

import java.util.List;

public class AssetRecyclerAdapter extends RecyclerView.Adapter<AssetRecyclerAdapter.BaseViewHolder> implements DraggableItemAdapter<AssetRecyclerAdapter.BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    private List<ScheduleAsset> assets;
    /**
     * Index into assets of the highlighted cell; it starts at 0 and follows its asset during
     * drags.
     */
    private int selectedPosition = 0;
    private Context context;
    private OnAssetClickedListener onAssetClickedListener;
    private OnAddClickedListener onAddClickedListener;
    private OnAssetMovedListener onAssetMovedListener;
    private LayoutInflater inflater;
    /**
     * Supplies the upload limit used for counting cells and the aspect-ratio check that shows each
     * cell's error icon.
     */
    AssetValidation presenter;
    EditReason editReason;
    /**
     * Adding controls whether the trailing add cell exists. Delete, move and title control the
     * delete button, dragging and the title text.
     */
    private boolean allowAdd;
    private boolean allowDelete;
    private boolean allowMove;
    private boolean allowTitle;
    /**
     * When true, bind forces each thumbnail to a 9:16 ratio.
     */
    private boolean isStory;

    public AssetRecyclerAdapter(Context context, List<ScheduleAsset> assets, OnAssetClickedListener onAssetClickedListener,
                                OnAddClickedListener onAddClickedListener, OnAssetMovedListener onAssetMovedListener,
                                AssetValidation presenter, EditReason editReason, boolean allowAdd,
                                boolean allowDelete, boolean allowMove, boolean allowTitle) {
        this.context = context;
        this.assets = assets;
        this.onAssetClickedListener = onAssetClickedListener;
        this.onAddClickedListener = onAddClickedListener;
        this.onAssetMovedListener = onAssetMovedListener;
        this.presenter = presenter;
        this.editReason = editReason;
        this.allowAdd = allowAdd;
        this.allowDelete = allowDelete;
        this.allowMove = allowMove;
        this.allowTitle = allowTitle;
        inflater = LayoutInflater.from(context);
        // getItemId derives each id from the asset's tag, so an id follows its asset when the
        // asset moves.
        setHasStableIds(true);
    }

    public void setStoryMode(boolean fit) {
        isStory = fit;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View holder = inflater.inflate(R.layout.item_editor_list, parent, false);
            return new ItemViewHolder(holder);
        }
        View holder = inflater.inflate(R.layout.item_editor_add_multi, parent, false);
        return new AddViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The add cell carries no asset, so binding only wires its button to the add listener.
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addButton.setOnClickListener(v -> onAddClickedListener.onAddClicked());
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The add cell is always last, so every item position indexes straight into assets.
        itemViewHolder.bind(assets.get(position), position);
    }

    @Override
    public int getItemCount() {
        // With a limit of 10, a full list of 10 gives 10 cells and no add cell; 3 assets with
        // allowAdd give 4 cells, the last being the add cell; a null list gives 1 cell if adding
        // is allowed, else 0.
        int maxSize = getMaxAssetSize();
        if (assets == null) return allowAdd ? 1 : 0;
        if (assets.size() == maxSize) return maxSize;
        return allowAdd ? assets.size() + 1 : assets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A list that has reached the limit has no add cell, so every position is an item.
        if (assets != null && assets.size() == getMaxAssetSize()) return TYPE_ITEM;
        if (allowAdd && position == getItemCount() - 1) return TYPE_ADD;
        return TYPE_ITEM;
    }

    private int getMaxAssetSize() {
        boolean image = true;
        // The first asset decides the media kind whose limit applies to the whole list.
        if (assets != null && assets.size() > 0)
            image = assets.get(0).isImage();
        return presenter.getMaxUploadLimit(image);
    }

    @Override
    public long getItemId(int position) {
        // The add cell has no asset tag and so gets RecyclerView.NO_ID.
        if (getItemViewType(position) == TYPE_ADD) return RecyclerView.NO_ID;
        // Assets whose tags are equal get the same id.
        return assets.get(position).getTag().hashCode();
    }

    @Override
    public boolean onCheckCanStartDrag(BaseViewHolder holder, int position, int x, int y) {
        // The add cell can never be dragged, and items can be dragged only when allowMove is set.
        return allowMove && (getItemViewType(position) == TYPE_ITEM);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseViewHolder holder, int position) {
        // Drag targets stay within the asset indexes, so an item cannot be dropped into the add
        // cell's slot at index size.
        return new ItemDraggableRange(0, assets.size() - 1);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // The move happens by removing and reinserting, so every asset between the two indexes
        // shifts one step toward the gap.
        ScheduleAsset asset = assets.remove(fromPosition);
        assets.add(toPosition, asset);
        int minPosition = Math.min(fromPosition, toPosition);
        int maxPosition = Math.max(fromPosition, toPosition);
        // Moving from 1 to 4 takes the asset at 3 to 2, so the selection drops to 2; moving from 4
        // to 1 takes the asset at 2 to 3, so the selection rises to 3. A selection outside 1..4 is
        // unchanged.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (selectedPosition >= minPosition && selectedPosition <= maxPosition) {
            if (fromPosition > toPosition) {
                selectedPosition++;
            } else {
                selectedPosition--;
            }
        }
        // Rebinding the whole affected span refreshes each cell's selection indicator and its
        // stored position.
        notifyItemRangeChanged(minPosition, maxPosition - minPosition + 1);
        // The listener gets only the target index, after the list has already been reordered.
        onAssetMovedListener.onAssetMoved(toPosition);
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
     * Both the old and the new cell are notified, so one hides its indicator and the other shows
     * it.
     */
    public void setSelectedPosition(int selectedPosition) {
        int previous = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previous);
        notifyItemChanged(this.selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The reference is stored without notifying the RecyclerView.
     */
    public void setAssets(List<ScheduleAsset> assets) {
        this.assets = assets;
    }

    public List<ScheduleAsset> getAssets() {
        return assets;
    }

    static class BaseViewHolder extends AbstractDraggableItemViewHolder {

        BaseViewHolder(View v) {
            super(v);
        }
    }

    public class ItemViewHolder extends BaseViewHolder{

        ImageView videoIndicator;
        ImageView selectedIndicator;

        ImageView deleteButton;

        TextView titleText;

        ImageView image;
        ConstraintLayout container;
        ImageView errorAlert;

        ItemViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View root) {
            container = root.findViewById(R.id.container);
            image = root.findViewById(R.id.editor_grid_item_image);
            selectedIndicator = root.findViewById(R.id.editor_grid_item_selector);
            videoIndicator = root.findViewById(R.id.editor_grid_item_videoIcon);
            deleteButton = root.findViewById(R.id.editor_grid_item_delete);
            titleText = root.findViewById(R.id.editor_grid_item_title);
            errorAlert = root.findViewById(R.id.editor_grid_item_error_alert);
        }

        void bind(ScheduleAsset asset, int position){
            // The image's ratio is changed on a copy of the container's current constraints, which
            // is then applied back to the container.
            if (isStory) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(container);
                constraintSet.setDimensionRatio(image.getId(), "9:16");
                constraintSet.applyTo(container);
            }
            AdapterImageLoader.getInstance().load(context, asset, image);
            ViewUtils.setVisible(allowDelete, deleteButton);
            ViewUtils.setVisible(getSelectedPosition() == position, selectedIndicator);
            ViewUtils.setVisible(asset.isVideo(), videoIndicator);
            ViewUtils.setVisible(allowTitle && !AppUtils.isEmpty(asset.getTitle()), titleText);
            titleText.setText(asset.getTitle());
            // Tagging the views with the asset lets the click handlers read the asset bound at
            // click time, not one captured when the listener was made.
            deleteButton.setTag(asset);
            image.setTag(asset);
            deleteButton.setOnClickListener(v -> {
                ScheduleAsset scheduleAsset = (ScheduleAsset) v.getTag();
                onAssetClickedListener.onAssetDeleteClicked(scheduleAsset);
            });
            image.setOnClickListener(v -> {
                ScheduleAsset scheduleAsset = (ScheduleAsset) v.getTag();
                // indexOf compares by equals, so a tap on the asset that is already selected does
                // nothing.
                if (assets.indexOf(scheduleAsset) == selectedPosition) return;
                onAssetClickedListener.onAssetClicked(scheduleAsset);
            });
            // The error icon shows when the presenter rejects the asset's aspect ratio.
            ViewUtils.setVisible(!presenter.validateAspectRatio(asset), errorAlert);
        }
    }

    static class AddViewHolder extends BaseViewHolder {

        ImageView addButton;

        AddViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.button_add);
        }
    }


    public interface OnAssetClickedListener {

        void onAssetClicked(ScheduleAsset asset);

        void onAssetDeleteClicked(ScheduleAsset scheduleAsset);
    }

    public interface OnAddClickedListener {

        void onAddClicked();
    }

    public interface OnAssetMovedListener {

        void onAssetMoved(int toPosition);
    }

}
