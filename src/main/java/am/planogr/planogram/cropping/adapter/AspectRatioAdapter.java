/*
 * Shows a horizontal list of crop aspect-ratio presets and tracks which one is selected. The first
 * two positions use a static layout with an icon, and every later position uses a dynamic layout
 * that draws an `AspectRatioShape` preview. Clicking a row first notifies the external
 * `ItemClickListener` and then moves the selection, which rebinds every row. Selected rows are
 * tinted with the theme's secondary color and the others with the on-background color. The dynamic
 * holders also show an auto-post icon when the preset's ratio lies inside the server's auto-post
 * range.
 */
package am.planogr.planogram.cropping.adapter;

import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.ImageAspectRatio;
import am.planogr.corelib.model.Range;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.view.AspectRatioShape;
import am.planogr.planogram.listener.ItemClickListener;
import am.planogr.planogram.utils.ViewUtils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.AspectRatioHolder> {

    /**
     * View-type codes returned by `getItemViewType`: positions 0 and 1 map to the static layout
     * and all later positions to the dynamic one.
     */
    private static final int TYPE_STATIC = 0;
    private static final int TYPE_DYNAMIC = 1;

    private List<ImageAspectRatio> imageAspectRatioList;
    private final ItemClickListener<ImageAspectRatio> clickListener;
    /**
     * Ratio drawn by a dynamic row named "original"; it defaults to 1 (a square) until
     * `setOriginalAspectRatio` supplies the loaded image's width/height.
     */
    private float originalAspectRatio = 1;
    /**
     * Starts at 0, so the first item counts as selected before any click, and
     * `getSelectedAspectRatio` returns it.
     */
    private int selectedPosition;

    public AspectRatioAdapter(List<ImageAspectRatio> imageAspectRatioList, ItemClickListener<ImageAspectRatio> clickListener) {
        this.imageAspectRatioList = imageAspectRatioList;
        this.clickListener = clickListener;
    }

    public void setItems(List<ImageAspectRatio> imageAspectRatioList) {
        this.imageAspectRatioList = imageAspectRatioList;
        notifyDataSetChanged();
    }

    public ImageAspectRatio getSelectedAspectRatio() {
        // Returns null for a missing or empty list; otherwise it expects `selectedPosition` to
        // index into the current list.
        return imageAspectRatioList == null || imageAspectRatioList.isEmpty() ? null : imageAspectRatioList.get(selectedPosition);
    }

    @NonNull
    @Override
    public AspectRatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type, and therefore the position, decides both the inflated layout and which
        // holder subclass wraps it.
        int layoutRes = viewType == TYPE_STATIC ? R.layout.item_aspect_ratio_static : R.layout.item_aspect_ratio;

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return viewType == TYPE_STATIC ? new StaticAspectRatioHolder(view, clickListener) : new DynamicAspectRatioHolder(view, clickListener);

    }

    abstract class AspectRatioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemClickListener<ImageAspectRatio> listener;
        protected int colorAccent;

        ImageAspectRatio imageAspectRatio;

        AspectRatioHolder(View itemView, ItemClickListener<ImageAspectRatio> listener) {
            super(itemView);
            // Each holder reads the accent color once when it is created, and `bind` reuses it for
            // the selected tint.
            colorAccent = itemView.getResources().getColor(com.talsalio.android.theme.R.color.color_secondary);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener runs before the selection changes, so during the callback
            // `getSelectedAspectRatio` still returns the previous choice.
            if (listener != null) listener.onItemClicked(imageAspectRatio);
            // `indexOf` returns -1 if the bound item is not in the current list; no position then
            // equals the selection, so no row is highlighted.
            setSelectedPosition(imageAspectRatioList.indexOf(imageAspectRatio));
        }

        abstract void bind(ImageAspectRatio imageAspectRatio, boolean isSelected);
    }

    class StaticAspectRatioHolder extends AspectRatioHolder {

        TextView textAspectRatio;
        ImageView imagePreview;

        int colorText;
        Drawable mIconOriginal, mIconFree;

        StaticAspectRatioHolder(View itemView, ItemClickListener<ImageAspectRatio> listener) {
            super(itemView, listener);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            imagePreview = itemView.findViewById(R.id.view_preview_shape);
            textAspectRatio = itemView.findViewById(R.id.text_aspect_ratio);
            colorText = itemView.getResources().getColor(com.talsalio.android.theme.R.color.color_on_background);
            mIconOriginal = itemView.getResources().getDrawable(R.drawable.ic_original);
            mIconFree = itemView.getResources().getDrawable(R.drawable.ic_original);
        }

        @Override
        void bind(ImageAspectRatio imageAspectRatio, boolean isSelected) {
            // Items with no display name are skipped before `imageAspectRatio` is stored, so the
            // holder keeps the item it was last bound to.
            if (imageAspectRatio.getDisplayName() == null) {
                return;
            }

            // The icon is chosen by a case-insensitive name match; names other than "original" and
            // "free" keep whatever drawable the recycled view already had.
            if (imageAspectRatio.getDisplayName().equalsIgnoreCase("original")) {
                imagePreview.setImageDrawable(mIconOriginal);
            } else {
                if (imageAspectRatio.getDisplayName().equalsIgnoreCase("free")) {
                    imagePreview.setImageDrawable(mIconFree);
                }
            }

            textAspectRatio.setText(imageAspectRatio.getDisplayName());

            this.imageAspectRatio = imageAspectRatio;
            // Text and icon share one tint: accent when selected, on-background color otherwise.
            textAspectRatio.setTextColor(isSelected ? colorAccent : colorText);
            imagePreview.setColorFilter(isSelected ? colorAccent : colorText, PorterDuff.Mode.SRC_IN);
        }
    }

    class DynamicAspectRatioHolder extends AspectRatioHolder {

        TextView textAspectRatio;
        AspectRatioShape previewShape;
        ImageView imageAutoPost;
        private Range<Float> autoPostAspectRatio;
        int colorText;

        DynamicAspectRatioHolder(View itemView, ItemClickListener<ImageAspectRatio> listener) {
            super(itemView, listener);
            initViews(itemView);
            // The auto-post range is read from server settings once per holder, not on every bind.
            autoPostAspectRatio = SharedPreferencesManager.getInstance().getServerSettings().autoPostImageAspectRatioRange();
        }

        private void initViews(View itemView) {
            previewShape = itemView.findViewById(R.id.view_preview_shape);
            textAspectRatio = itemView.findViewById(R.id.text_aspect_ratio);
            imageAutoPost = itemView.findViewById(R.id.image_auto_post_enabled);
            colorText = itemView.getResources().getColor(com.talsalio.android.theme.R.color.color_on_background);
        }

        @Override
        void bind(ImageAspectRatio imageAspectRatio, boolean isSelected) {

            // The "original" preset has no fixed ratio of its own, so it uses the image ratio set
            // on the adapter; other presets use `calculateRatio()`.
            if (imageAspectRatio.getDisplayName() != null && imageAspectRatio.getDisplayName().equalsIgnoreCase("original")) {
                previewShape.setRatio(originalAspectRatio);
            } else {
                previewShape.setRatio(imageAspectRatio.calculateRatio());
            }
            previewShape.setOrientation(imageAspectRatio.getOrientation());
            this.imageAspectRatio = imageAspectRatio;
            textAspectRatio.setText(imageAspectRatio.getDisplayName());

            // The auto-post icon is visible only when the preset's calculated ratio lies inside
            // the server range.
            ViewUtils.setVisible(autoPostAspectRatio.contains(imageAspectRatio.calculateRatio()), imageAutoPost);

            textAspectRatio.setTextColor(isSelected ? colorAccent : colorText);
            imageAutoPost.setColorFilter(isSelected ? colorAccent : colorText, PorterDuff.Mode.SRC_IN);
            previewShape.setPaintColor(isSelected ? colorAccent : colorText);
        }
    }

    /**
     * Stores the ratio used by dynamic rows named "original" and asks for position 0 to be
     * rebound.
     */
    public void setOriginalAspectRatio(float originalAspectRatio) {
        this.originalAspectRatio = originalAspectRatio;
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(@NonNull AspectRatioHolder holder, int position) {

        // A row is drawn as selected when its position equals `selectedPosition`.
        holder.bind(imageAspectRatioList.get(position), position == selectedPosition);

    }

    @Override
    public int getItemCount() {
        return imageAspectRatioList == null ? 0 : imageAspectRatioList.size();
    }

    /**
     * A full data-set change is used so that the previously selected row is also rebound and loses
     * its highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position <= 1 ? TYPE_STATIC : TYPE_DYNAMIC;
    }
}
