/*
 * Drives a draggable RecyclerView strip of editor asset thumbnails that is backed by an
 * EditorDataProvider, with an optional trailing add cell. getItemCount and getItemViewType
 * together decide whether the last position is that add cell: outside split mode and with fewer
 * than five assets, one extra position is appended. Binding loads each thumbnail asynchronously by
 * asset type, wires selection, delete-with-confirmation and the title, and reports changes to an
 * EditorAdapterListener. selectedPosition is shared by binding, deletion and dragging, and the
 * advrecyclerview drag callbacks reorder the provider's asset list in place.
 */
package am.planogr.planogram.editor.adapter;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.planogram.R;
import am.planogr.planogram.editor.data.EditorDataProvider;
import am.planogr.planogram.editor.model.EditorAsset;
import am.planogr.planogram.editor.model.EditorBaseAsset;
import am.planogr.planogram.editor.model.EditorVideoAsset;
import am.planogr.planogram.editor.view.PinterestEditorActivity;
import am.planogr.planogram.editor.view.impl.UploadImpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.talsalio.ui.NumberExtensions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * EditorAdapter is an adapter for thumbnail view of editor.
 * Show each screenshots and Video thumbnails.
 * And show add button to add more assets
 */
public class EditorAdapter extends RecyclerView.Adapter<EditorAdapter.BaseViewHolder> implements DraggableItemAdapter<EditorAdapter.BaseViewHolder> {
    private static final String TAG = "EditorAdapter";

    /**
     * View types: TYPE_ITEM_LIST marks a real asset cell and TYPE_ADD_LIST marks the trailing add
     * cell, which has no asset behind it.
     */
    private static final int TYPE_ITEM_LIST = 2;
    private static final int TYPE_ADD_LIST = 3;

    private EditorAdapterListener listener;

    private EditorDataProvider dataProvider;
    private Context context;
    /**
     * Index into the provider's assets whose cell shows the selection overlay; -1 means no cell is
     * selected.
     */
    private int selectedPosition = -1;
    private boolean isStoryMode;
    private boolean isMultiImage;
    private UploadImpl uploadImpl;

    public EditorAdapter(Context context, EditorDataProvider dataProvider, boolean multiImage, UploadImpl uploadImpl) {
        this.context = context;
        this.dataProvider = dataProvider;
        this.isMultiImage = multiImage;
        this.uploadImpl = uploadImpl;
        // Stable ids let RecyclerView follow an asset by identity, which getItemId derives from
        // the asset's hashCode, so a moved asset keeps its id.
        setHasStableIds(true);
    }

    public void setIsStory(boolean value) {
        isStoryMode = value;
    }

    @Override
    public int getItemCount() {
        if (dataProvider == null) {
            return 1;
        } else {
            if (dataProvider.isSplitMode()) {
                return dataProvider.getCount();
            } else {
                // The add cell is appended only below five assets; for example 3 assets give 4
                // positions (the last is the add cell), while 5 assets give exactly 5. Split mode
                // shows the assets only.
                return dataProvider.getCount() == 5 ? 5 : dataProvider.getCount() + 1;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The add cell has no asset, so it gets NO_ID instead of an index into getAssets().
        if (getItemViewType(position) == TYPE_ADD_LIST) {
            return RecyclerView.NO_ID;
        }

        // Two assets with equal hashCode values would share an id.
        return dataProvider.getAssets().get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // This test must agree with getItemCount: the last position is the add cell only when
        // getItemCount appended one. For example, with 3 assets outside split mode, position 3 is
        // the add cell.
        if (dataProvider.getCount() != 5 && !dataProvider.isSplitMode() && position == this.getItemCount() - 1)
            return TYPE_ADD_LIST;
        else
            return TYPE_ITEM_LIST;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD_LIST) {
            return new HeaderHolder(
                    inflater.inflate(R.layout.item_editor_add,
                            parent, false));

        } else {
            return new ItemHolder(
                    inflater.inflate(R.layout.item_editor_list,
                            parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder p_Holder, int p_ItemPosition) {
        if (getItemViewType(p_ItemPosition) == TYPE_ADD_LIST) {

            HeaderHolder holder = (HeaderHolder) p_Holder;

            // getItemCount() - 1 is the add cell's own position, which equals the current asset
            // count and so is the index a newly added asset would take (3 with three assets).
            holder.addButton.setOnClickListener(view -> uploadImpl.launchUploadSelection(getItemCount() - 1));
        } else {
            final ItemHolder holder = (ItemHolder) p_Holder;
            final EditorAsset assetItem = dataProvider.getItem(p_ItemPosition);

            // Holders are recycled, so the overlay must be hidden explicitly on every unselected
            // row, not only shown on the selected one.
            holder.itemSelector.setVisibility((p_ItemPosition == selectedPosition) ? View.VISIBLE : View.GONE);
            // Force 9:16 aspect ratio for Story
            if (isStoryMode && holder.container instanceof ConstraintLayout) {
                // The resulting "9:16" ratio string is applied to the thumbnail's id, so its
                // height follows its width.
                int widthRatio = 9;
                int heightRatio = 16;
                ConstraintLayout constraintLayout = (ConstraintLayout) holder.container;
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.setDimensionRatio(holder.thumbnailView.getId(), widthRatio + ":" + heightRatio);
                constraintSet.applyTo(constraintLayout);
            }
            // A Pinterest host gets a card with compat padding and a rounded corner radius
            // converted with asPx, plus the rounded selection drawable; every other host gets the
            // plain selector.
            if (uploadImpl instanceof PinterestEditorActivity) {
                holder.card.setUseCompatPadding(true);
                holder.card.setRadius(NumberExtensions.asPx(context.getResources()
                        .getDimension(com.talsalio.android.theme.R.dimen.corner_radius_small)));
                holder.itemSelector.setImageResource(R.drawable.grid_item_selected_rounded);
            } else holder.itemSelector.setImageResource(R.drawable.grid_item_selected);
            // Each type branch first resets the badges and shows a light gray placeholder, so a
            // recycled holder never keeps the previous asset's image or icon while the new load
            // runs.
            if (assetItem.assetType() == EditorBaseAsset.ASSET_TYPE_IMAGE || assetItem.assetType() == EditorBaseAsset.ASSET_TYPE_PLACEHOLDER) {
                holder.videoIcon.setVisibility(View.GONE);

                holder.reelIcon.setVisibility(View.GONE);
                holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);

                // The callbacks write into the holder captured at bind time; on failure the gray
                // placeholder remains.
                assetItem.loadThumbnailImage(new AssetManager.ImageLoaderCallbacks() {

                    @Override
                    public void onLoadFailed(Failure failure) {
                        holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);
                    }

                    @Override
                    public void onLoadComplete(Bitmap resultImage) {
                        holder.thumbnailView.setImageBitmap(resultImage);
                    }
                });
            } else if (assetItem.assetType() == EditorBaseAsset.ASSET_TYPE_GIF) {
                // GIFs reuse the video badge rather than a badge of their own.
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.reelIcon.setVisibility(View.GONE);
                holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);

                assetItem.loadThumbnailImage(new AssetManager.ImageLoaderCallbacks() {
                    @Override
                    public void onLoadComplete(Bitmap resultImage) {
                        holder.thumbnailView.setImageBitmap(resultImage);
                    }

                    @Override
                    public void onLoadFailed(Failure failure) {
                        holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);
                    }
                });
            } else if (assetItem.assetType() == EditorBaseAsset.ASSET_TYPE_VIDEO) {
                // Check if it is a Reel video
                EditorVideoAsset videoAsset = (EditorVideoAsset) assetItem;
                // Reels and ordinary videos show exactly one of the two badges.
                if (videoAsset.isReel()) {
                    holder.videoIcon.setVisibility(View.GONE);
                    holder.reelIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.reelIcon.setVisibility(View.GONE);
                    holder.videoIcon.setVisibility(View.VISIBLE);
                }
                holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);

                // A remote thumbnail URL is preferred and loaded with Picasso. Otherwise the
                // original video file is loaded and a MINI_KIND frame is extracted from it with
                // ThumbnailUtils.
                String url = videoAsset.getDiscoverVideoThumbnailUrl();
                if (url != null) {
                    Picasso.get()
                            .load(url)
                            .into(holder.thumbnailView);
                } else {
                    assetItem.loadOriginalVideo(true, new AssetManager.VideoLoaderCallbacks() {

                        @Override
                        public void onLoadFailed(Failure failure) {
                            holder.thumbnailView.setImageResource(am.planogr.corelib.R.color.colorLightGray);
                        }

                        @Override
                        public void onLoadComplete(File originalVideoFile) {
                            Bitmap thumbnailImage = ThumbnailUtils.createVideoThumbnail(originalVideoFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                            holder.thumbnailView.setImageBitmap(thumbnailImage);
                        }
                    });
                }
            }

            // Selection changes only when a listener is set. The full notifyDataSetChanged also
            // redraws the previously selected row so that its overlay is hidden.
            holder.thumbnailView.setOnClickListener(view -> {
                if (listener != null) {
                    selectedPosition = p_ItemPosition;
                    listener.onSelectAsset(assetItem, p_ItemPosition);
                    notifyDataSetChanged();
                }
            });

            holder.deleteButton.setOnClickListener(view -> new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.delete_warning)
                    .setMessage(R.string.delete_confirmation_asset)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, (dialog1, which) -> {
                        // Selections after the removed row shift down so the same asset stays
                        // selected; for example, with 3 selected, deleting 1 makes it 2. Deleting
                        // the selected row leaves the index pointing at the asset that moved into
                        // its place.
                        dataProvider.removeAssetAt(p_ItemPosition);
                        if (selectedPosition > p_ItemPosition) {
                            selectedPosition--;
                        }
                        notifyDataSetChanged();

                        // The listener is told after the data has changed, with the removed asset
                        // and its former index.
                        if (listener != null) {
                            listener.onDeleteAsset(assetItem, p_ItemPosition);
                        }
                    }).create().show());

            // The title comes from the generated ScheduleAsset; TextUtils.isEmpty treats both null
            // and "" as empty, which hides the view.
            ScheduleAsset scheduleAsset = assetItem.generateScheduleAsset();
            if (!TextUtils.isEmpty(scheduleAsset.getTitle())) {
                holder.titleText.setText(scheduleAsset.getTitle());
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
        }
    }

    public void setSplitMode(boolean split) {
        dataProvider.setSplitMode(split);
    }

    /**
     * Adding assets resets the selection to firstRealAssetIndex, which always returns 0, and then
     * redraws the whole list.
     */
    public void addAssets(List<EditorAsset> assets) {
        dataProvider.addAssets(assets);
        selectedPosition = firstRealAssetIndex();
        notifyDataSetChanged();
    }

    /**
     * No redraw happens here, so the caller must refresh the adapter for the overlay to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void addAdapterListener(EditorAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The range check uses the asset count, not getItemCount, so the add cell's position throws
     * instead of returning an asset.
     */
    public EditorAsset getItem(int p_Index) {
        if (isOutOfRange(p_Index)) {
            throw new IndexOutOfBoundsException(("index = " + p_Index));
        }
        return dataProvider.getItem(p_Index);
    }

    public boolean isAnyReels() {
        boolean isReel = false;

        // The loop stops at the first reel found; it returns false when there are no assets.
        for (int i = 0; i < this.getAssetCount(); i++) {
            if (isReel(i)) {
                isReel = true;
                break;
            }
        }

        return isReel;
    }

    public boolean isReel(int position) {
        EditorAsset asset = this.getItem(position);
        if (asset instanceof EditorVideoAsset) {
            EditorVideoAsset videoAsset = (EditorVideoAsset) asset;

            return videoAsset.isReel();
        }

        return false;
    }

    public int getAssetCount() {
        return dataProvider.getCount();
    }

    public boolean isOutOfRange(int p_Index) {
        // Valid indexes run from 0 to count - 1, so with an empty provider every index is out of
        // range.
        return p_Index < 0 || p_Index > dataProvider.getCount() - 1;
    }

    public boolean isEmpty() {
        return dataProvider.getCount() == 0;
    }

    public void setIsMultiImage(boolean multiImage) {
        this.isMultiImage = multiImage;
        // The full redraw follows because isMultiImage is what enables dragging in
        // onCheckCanStartDrag.
        this.notifyDataSetChanged();
    }

    public int firstRealAssetIndex() {
        return 0;
    }

    public interface EditorAdapterListener {
        void onSelectAsset(EditorAsset item, int index);

        void onDeleteAsset(EditorAsset item, int index);
    }

    @Override
    public boolean onCheckCanStartDrag(BaseViewHolder holder, int position, int x, int y) {
        // Dragging needs multi-image mode and is never offered on the add cell.
        if (!isMultiImage)
            return false;

        return getItemViewType(position) == TYPE_ITEM_LIST;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseViewHolder holder, int position) {
        int start = 0;
        // The draggable range covers asset positions only, so nothing can be dropped into the add
        // cell's slot.
        int end = dataProvider.getAssets().size() - 1;
        return new ItemDraggableRange(start, end);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Removing and then inserting reorders the list in place; for example, moving 1 to 3 in
        // [A,B,C,D] gives [A,C,D,B].
        EditorAsset item = dataProvider.getAssets().remove(fromPosition);
        dataProvider.getAssets().add(toPosition, item);

        // Only rows between the two positions change index; for 1 and 3 that is start 1 with a
        // count of 3 - 1 + 1 = 3.
        int end = Math.max(fromPosition, toPosition);
        int start = Math.min(fromPosition, toPosition);
        // The selection follows the dragged item to its drop position, and the listener is called
        // here without the null check used elsewhere.
        selectedPosition = toPosition;
        this.notifyItemRangeChanged(start, end - start + 1);
        listener.onSelectAsset(dataProvider.getItem(selectedPosition), selectedPosition);

    }

    /**
     * No work is needed when a drag starts; state is updated only in onMoveItem.
     */
    @Override
    public void onItemDragStarted(int position) {

    }

    /**
     * Nothing is finalized when a drag ends, because onMoveItem has already reordered the data.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Every drop inside the range from onGetItemDraggableRange is accepted.
        return true;
    }

    /**
     * Holder for the add cell; its button launches upload selection at the next asset index.
     */
    static class HeaderHolder extends BaseViewHolder {
        ImageView addButton;

        HeaderHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.button_add);
        }
    }

    /**
     * Caches the views of an asset cell once, so binding does no lookups.
     */
    static class ItemHolder extends BaseViewHolder {
        ViewGroup container;
        CardView card;
        ImageView thumbnailView;
        ImageView itemSelector;
        ImageView deleteButton;
        ImageView videoIcon;
        ImageView reelIcon;
        TextView titleText;

        ItemHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }


        private void initViews(View rootView) {
            container = rootView.findViewById(R.id.container);
            card = rootView.findViewById(R.id.root);
            thumbnailView = rootView.findViewById(R.id.editor_grid_item_image);
            itemSelector = rootView.findViewById(R.id.editor_grid_item_selector);
            videoIcon = rootView.findViewById(R.id.editor_grid_item_videoIcon);
            reelIcon = rootView.findViewById(R.id.editor_grid_item_reelIcon);
            deleteButton = rootView.findViewById(R.id.editor_grid_item_delete);
            titleText = rootView.findViewById(R.id.editor_grid_item_title);
        }
    }

    /**
     * Common base for both holders, needed by the adapter's generic type; extending
     * AbstractDraggableItemViewHolder lets the drag library track drag state on each holder.
     */
    static class BaseViewHolder extends AbstractDraggableItemViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
