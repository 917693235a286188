/*
 * Draws products as grid cells, each with a thumbnail loaded by Picasso, the name, an optional
 * price and favorite and multi badges. Products found in productsToIgnore are dimmed and disabled
 * unless they are multi products. Every other cell forwards clicks and long clicks to the
 * ProductGridListener. The lists are held by reference, not copied, so a caller that changes them
 * must notify the adapter.
 */
package am.planogr.planogram.products.search.adapter;

import am.planogr.corelib.model.Product;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductGridRecyclerAdapter extends RecyclerView.Adapter<ProductGridRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * productsToIgnore is checked with contains, so matching relies on Product.equals, and it must
     * be non-null when binding. products may be null, in which case getItemCount returns 0.
     */
    private List<Product> products, productsToIgnore;
    private LayoutInflater inflater;
    private ProductGridListener listener;

    public ProductGridRecyclerAdapter(Context context, List<Product> products, List<Product> productsToIgnore, ProductGridListener listener) {
        this.context = context;
        this.products = products;
        this.productsToIgnore = productsToIgnore;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_product_grid, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = products.get(position);
        Picasso.get().load(product.getThumbnailUrl()).into(holder.productImage);
        holder.productNameText.setText(product.getName());

        // The price shows only when it is positive; for example, a price of 0 hides the label with
        // GONE, so it takes no space.
        if (product.getPrice() > 0) {
            holder.productPriceText.setVisibility(View.VISIBLE);
            holder.productPriceText.setText(product.getDisplayPrice());
        } else {
            holder.productPriceText.setVisibility(View.GONE);
        }

        ViewUtils.setVisible(product.isFavorited(), holder.favoriteIndicator);
        ViewUtils.setVisible(product.isMulti(), holder.multiIndicator);

        // The product is stored as the tag so the listeners read whichever product the recycled
        // holder shows now.
        holder.itemView.setTag(product);
        // Example: an ignored single product is drawn at alpha 0.2 and disabled, while the same
        // product flagged multi is drawn normally and stays clickable.
        if (productsToIgnore.contains(product) && !product.isMulti()) {
            holder.itemView.setAlpha(0.2f);
            // Listeners from an earlier binding stay attached, but a disabled view does not
            // deliver click or long-click events.
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setAlpha(1f);
            holder.itemView.setEnabled(true);
            holder.itemView.setOnClickListener(view -> {
                Product item = (Product) view.getTag();
                listener.onProductClicked(item);
            });
            holder.itemView.setOnLongClickListener(view -> {
                Product item = (Product) view.getTag();
                listener.onProductLongClicked(item);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, favoriteIndicator, multiIndicator;
        TextView productNameText, productPriceText;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            productImage = itemView.findViewById(R.id.image_product);
            productNameText = itemView.findViewById(R.id.text_product_name);
            productPriceText = itemView.findViewById(R.id.text_product_price);
            favoriteIndicator = itemView.findViewById(R.id.image_favorite_indicator);
            multiIndicator = itemView.findViewById(R.id.image_multi_indicator);
        }
    }

    public interface ProductGridListener {
        void onProductClicked(Product product);

        void onProductLongClicked(Product product);
    }
}
