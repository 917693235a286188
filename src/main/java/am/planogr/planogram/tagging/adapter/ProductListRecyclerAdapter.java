/*
 * Shows a shoppable's product tags as a reorderable list of rows with thumbnail, name, optional
 * price, description, order number and delete button, and supports drag-and-drop through the
 * advrecyclerview draggable adapter. Rows bind directly to the list given to setData. Dragging a
 * row moves its entry in that list, rewrites the sort orders of the affected range, then reports
 * the move to the listener. Delete clicks are not applied here: the row's ProductTag is handed to
 * the listener, which owns removing it.
 */
package am.planogr.planogram.tagging.adapter;

import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductTag;
import am.planogr.planogram.R;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.extensions.ContextExtensions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ViewHolder>
        implements DraggableItemAdapter<ProductListRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ProductListListener listener;
    /**
     * Holds the caller's list by reference after setData, so onMoveItem reorders the caller's list
     * as well.
     */
    private List<ProductTag> productTags = new ArrayList<>();
    private Context context;

    public ProductListRecyclerAdapter(Context context, ProductListListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The drag-and-drop manager tracks rows by id while they move, so ids come from getItemId
        // rather than positions.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductTag productTag = productTags.get(position);
        Product product = productTag.getProduct();
        Picasso.get().load(product.getThumbnailUrl()).into(holder.productImage);
        holder.productNameText.setText(product.getName());
        // The price row is hidden for zero or negative prices.
        if (product.getPrice() > 0) {
            holder.productPriceText.setVisibility(View.VISIBLE);
            holder.productPriceText.setText(product.getDisplayPrice());
        } else {
            holder.productPriceText.setVisibility(View.GONE);
        }
        holder.productDescriptionText.setText(product.getDescription());
        // Shows the tag's 1-based sort order, which onMoveItem keeps in step with the row
        // position.
        holder.numberText.setText(String.format("%d", productTag.getTag().getSortOrder()));
        holder.numberText.setTypeface(FontHelper.getInstance().timesNewRomanBoldItalic());
        // The ProductTag is stored on the button so the click reads the item bound at click time
        // instead of capturing a position.
        holder.deleteButton.setTag(productTag);
        holder.deleteButton.setOnClickListener(v -> {
            ProductTag tag = (ProductTag) v.getTag();
            listener.onDeleteClicked(tag);
        });
        final int dragState = holder.getDragStateFlags();
        // Highest bit: drag state changed; lowest bit selects the highlighted background
        if (((dragState & DraggableItemConstants.STATE_FLAG_IS_UPDATED) != 0)) {
            // The dragged row gets the theme's primary colour and every other row the
            // backgroundColor attribute; the background is only rewritten when the drag flags were
            // updated.
            int bgColor;
            int defaultBackgroundColor = ContextExtensions.getColorFromAttr(context, R.attr.backgroundColor);
            if ((dragState & DraggableItemConstants.STATE_FLAG_DRAGGING) != 0) {
                bgColor = ContextExtensions.getColorFromAttr(context, android.R.attr.colorPrimary);
            } else {
                bgColor = defaultBackgroundColor;
            }
            holder.itemView.setBackgroundColor(bgColor);
        }
    }

    @Override
    public int getItemCount() {
        return productTags.size();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the product's id so a row keeps its id when it moves.
        return productTags.get(position).getProduct().getId().hashCode();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Remove then reinsert shifts every entry between the two positions by one. Example:
        // moving index 3 to index 1 in five tags renumbers indexes 1 to 3 to sort orders 2, 3 and
        // 4; entries outside that range keep theirs.
        ProductTag productTag = productTags.remove(fromPosition);
        productTags.add(toPosition, productTag);
        for (int i = Math.min(fromPosition, toPosition), max = Math.max(fromPosition, toPosition); i < max + 1; i++) {
            productTags.get(i).getTag().setSortOrder(i + 1);
        }
        // Redraws exactly the renumbered range, |to - from| + 1 rows, e.g. 3 rows for a move from
        // 3 to 1.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
        listener.onProductMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDragStarted(int position) {
        // Full refresh so every bound row re-reads its drag state flags for the background.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Any row can start a drag from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // A null range leaves the whole list as the draggable range.
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    /**
     * Swaps in the list reference without copying and redraws all rows.
     */
    public void setData(List<ProductTag> productTags) {
        this.productTags = productTags;
        notifyDataSetChanged();
    }

    /**
     * Deletion is left to the owner; moves arrive after the list and sort orders are already
     * updated.
     */
    public interface ProductListListener {
        void onDeleteClicked(ProductTag productTag);

        void onProductMoved(int fromPosition, int toPosition);
    }

    public static class ViewHolder extends AbstractDraggableItemViewHolder {

        ImageView productImage;
        TextView productNameText;
        TextView productPriceText;
        TextView productDescriptionText;
        TextView numberText;
        ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            productImage = view.findViewById(R.id.image_product);
            productNameText = view.findViewById(R.id.text_product_name);
            productPriceText = view.findViewById(R.id.text_product_price);
            productDescriptionText = view.findViewById(R.id.text_product_description);
            numberText = view.findViewById(R.id.product_tag);
            deleteButton = view.findViewById(R.id.button_delete);
        }
    }
}
