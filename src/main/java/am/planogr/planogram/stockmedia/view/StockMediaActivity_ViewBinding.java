/*
 * Looks up the four views that StockMediaActivity marks with @BindView and stores them in its
 * fields, after the base toolbar binding has bound its own. Each lookup throws if the view is
 * missing or has the wrong type.
 */
package am.planogr.planogram.stockmedia.view;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.talsalio.android.R;

public class StockMediaActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private StockMediaActivity target;

  public StockMediaActivity_ViewBinding(StockMediaActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public StockMediaActivity_ViewBinding(StockMediaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.photoRecycler = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.photo_recycler, "field 'photoRecycler'", EndlessRecyclerView.class);
    target.emptyStateLayout = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_empty_state, "field 'emptyStateLayout'");
  }

  @Override
  public void unbind() {
    StockMediaActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.swipeRefreshLayout = null;
    target.photoRecycler = null;
    target.emptyStateLayout = null;

    // The base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
