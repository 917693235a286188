/*
 * Binds the draft detail screen's views to fields of DraftDetailFragment and later clears them.
 * The constructor looks up each view under the given source by id and assigns it; unbind releases
 * those references and may be called only once per instance.
 */
package am.planogr.planogram.drafts.detail.view;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DraftDetailFragment_ViewBinding implements Unbinder {
  private DraftDetailFragment target;

  public DraftDetailFragment_ViewBinding(DraftDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.draftItemsRecycler = Utils.findRequiredViewAsType(source, R.id.draft_item_recycler, "field 'draftItemsRecycler'", RecyclerView.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'controlsLayout'", GridButtonBar.class);
    // This id comes from a separate resource class, not the local R.
    target.addButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.fab, "field 'addButton'", FloatingActionButton.class);
    target.emptyStateLayout = Utils.findRequiredView(source, R.id.layout_empty_state, "field 'emptyStateLayout'");
  }

  @Override
  public void unbind() {
    DraftDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.draftItemsRecycler = null;
    target.controlsLayout = null;
    target.addButton = null;
    target.emptyStateLayout = null;
  }
}
