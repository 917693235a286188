/*
 * Shows product categories in a RecyclerView, one text row per category, and reports taps to a
 * listener. Each bound row stores its category as the item view's tag, and the click handler reads
 * it back from the tag. A recycled row therefore reports whichever category it was last bound to.
 */
package am.planogr.planogram.products.categories.adapter;

import am.planogr.corelib.model.ProductCategory;
import am.planogr.planogram.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProductCategoryRecyclerAdapter extends RecyclerView.Adapter<ProductCategoryRecyclerAdapter.ViewHolder>
{
	private Context context;
	private List<ProductCategory> categories;
	private ProductCategoryListener listener;
	private LayoutInflater inflater;

	public ProductCategoryRecyclerAdapter(@NonNull Context context,
										  @Nullable List<ProductCategory> categories,
										  ProductCategoryListener listener)
	{
		this.context = context;
		// May be null. getItemCount then reports zero, so onBindViewHolder is never reached with a
		// null list.
		this.categories = categories;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because RecyclerView attaches the row itself. The parent is still
		// passed so the row's layout params resolve against it.
		View parentView = inflater.inflate(R.layout.item_product_category, parent, false);
		return new ViewHolder(parentView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		ProductCategory category = this.categories.get(position);
		// The text is the category's toString lowercased with the default locale; for example, a
		// category printing as "Shoes" shows "shoes".
		holder.categoryText.setText(category.toString().toLowerCase());
		holder.itemView.setTag(category);

		// A fresh listener is set on every bind, and it reads the tag at click time instead of
		// capturing the bound category.
		holder.itemView.setOnClickListener(v -> {
			ProductCategory itemCategory = (ProductCategory) v.getTag();
			listener.onCategoryClicked(itemCategory);
		});
	}

	@Override
	public int getItemCount()
	{
		return this.categories == null ? 0 : categories.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView categoryText;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);

			this.categoryText = itemView.findViewById(R.id.text_category);
		}
	}

	public interface ProductCategoryListener
	{
		void onCategoryClicked(ProductCategory category);
	}
}
