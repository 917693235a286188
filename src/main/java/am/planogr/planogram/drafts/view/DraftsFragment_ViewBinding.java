/*
 * Connects the drafts list screen's views to fields of DraftsFragment: the constructor resolves
 * each id under the source view and stores it in the target, and unbind later nulls those fields.
 * The fragment fields are written directly, so they must not be private.
 */
package am.planogr.planogram.drafts.view;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class DraftsFragment_ViewBinding implements Unbinder {
  private DraftsFragment target;

  public DraftsFragment_ViewBinding(DraftsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The tab layout and fab ids resolve from a separate resource class rather than the local R.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.draftsRecycler = Utils.findRequiredViewAsType(source, R.id.drafts_recycler, "field 'draftsRecycler'", RecyclerView.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'controlsLayout'", GridButtonBar.class);
    target.addButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.fab, "field 'addButton'", FloatingActionButton.class);
    // Plain findRequiredView does no cast, so these two fields hold a plain View; a missing id
    // still throws.
    target.emptyStateLayout = Utils.findRequiredView(source, R.id.layout_empty_state, "field 'emptyStateLayout'");
    target.tooltipTarget = Utils.findRequiredView(source, R.id.tooltip_target, "field 'tooltipTarget'");
  }

  @Override
  public void unbind() {
    DraftsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes a second unbind hit the check above and
    // throw instead of running twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.draftsRecycler = null;
    target.controlsLayout = null;
    target.addButton = null;
    target.emptyStateLayout = null;
    target.tooltipTarget = null;
  }
}
