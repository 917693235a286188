/*
 * Finds the activity's category RecyclerView by id under a root view and stores it in the
 * activity's field, then sets that field back to null on unbind. The one-argument constructor uses
 * the window's decor view as the root. The toolbar base binding runs before this field is set and
 * is unbound after it is cleared.
 */
package am.planogr.planogram.products.categories.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ProductCategoriesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ProductCategoriesActivity target;

  public ProductCategoriesActivity_ViewBinding(ProductCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCategoriesActivity_ViewBinding(ProductCategoriesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'categoryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductCategoriesActivity target = this.target;
    // A second unbind throws rather than failing quietly, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecycler = null;

    super.unbind();
  }
}
