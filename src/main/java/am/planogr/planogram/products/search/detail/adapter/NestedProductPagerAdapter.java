/*
 * Feeds a ViewPager with one page per product. Each page shows the product's large image loaded
 * through Picasso and a favorite checkbox. Pages are inflated in instantiateItem, and the inflated
 * view is returned as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view. Checkbox changes reach the Listener as an index into the list given to
 * the constructor.
 */
package am.planogr.planogram.products.search.detail.adapter;

import am.planogr.corelib.model.Product;
import am.planogr.planogram.R;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NestedProductPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    private List<Product> products;
    private boolean canFavorite;
    private Listener listener;

    public NestedProductPagerAdapter(Context context, List<Product> products, boolean canFavorite, Listener listener) {
        this.context = context;
        this.products = products;
        this.canFavorite = canFavorite;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View imageView = layoutInflater.inflate(R.layout.item_nested_product, container, false);
        final ViewHolder holder = new ViewHolder(imageView);
        bind(products.get(position), holder);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return products == null ? 0 : products.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void bind(Product product, ViewHolder holder) {
        Picasso.get().load(product.getLargeUrl()).into(holder.productImage);

        holder.favoriteCheckbox.setButtonDrawable(R.drawable.ic_favorite);
        holder.favoriteCheckbox.setChecked(product.isFavorited());
        // The bound product is stored on the checkbox so that the callback reads the product of
        // this page rather than a captured position.
        holder.favoriteCheckbox.setTag(product);
        // The listener is attached after setChecked, so restoring the saved state while binding
        // does not fire a favorite callback.
        holder.favoriteCheckbox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            Product productForCheckBox = (Product) buttonView.getTag();
            // indexOf matches by equals, so if two entries are equal the first one's index is
            // reported, and a product missing from the list gives -1.
            listener.onFavoriteClicked(products.indexOf(productForCheckBox), isChecked);
        }));
        // When favoriting is not allowed, the checkbox is bound anyway but hidden.
        ViewUtils.setVisible(canFavorite, holder.favoriteCheckbox);
    }

    public static class ViewHolder {

        ImageView productImage;
        AppCompatCheckBox favoriteCheckbox;

        public ViewHolder(View view) {
            initViews(view);
        }

        private void initViews(View view) {
            productImage = view.findViewById(R.id.image_product);
            favoriteCheckbox = view.findViewById(R.id.checkbox_favorite);
        }
    }

    public interface Listener {

        void onFavoriteClicked(int productIndex, boolean favorited);
    }
}
