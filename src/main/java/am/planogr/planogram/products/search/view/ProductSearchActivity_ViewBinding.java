/*
 * Finds the search screen's root view, swipe-refresh layout, product list and empty-state view by
 * id and stores them in the activity's fields, then sets them to null on unbind. The base toolbar
 * binding is set up first and torn down last. When only the activity is given, the window's decor
 * view is the root searched.
 */
package am.planogr.planogram.products.search.view;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talsalio.android.R;

public class ProductSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ProductSearchActivity target;

  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchActivity_ViewBinding(ProductSearchActivity target, View source) {
    // The superclass binding runs before these lookups, so the toolbar fields are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    // root resolves through the imported com.talsalio.android.R, while the other ids are qualified
    // with am.planogr.planogram.R. Both classes must define their ids.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list must be declared in the layout as EndlessRecyclerView or a subclass, since the
    // lookup checks the class and throws on a plain RecyclerView.
    target.productRecycler = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.product_recycler, "field 'productRecycler'", EndlessRecyclerView.class);
    // The empty-state view is kept as a plain View with no type check.
    target.emptyState = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_empty_state, "field 'emptyState'");
  }

  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.swipeRefreshLayout = null;
    target.productRecycler = null;
    target.emptyState = null;

    // Base unbind runs after this class's fields are cleared, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
