/*
 * Looks up six views of StoriesGridFragment under a given root view and assigns them to its
 * fields. unbind nulls them again and may run only once. Each required lookup throws if the view
 * is missing or of the wrong type.
 */
package am.planogr.planogram.stories.list.view;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class StoriesGridFragment_ViewBinding implements Unbinder {
  private StoriesGridFragment target;

  /**
   * source must be the fragment's inflated layout, since every view is searched for beneath it.
   */
  public StoriesGridFragment_ViewBinding(StoriesGridFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.storiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.stories_list_recycler, "field 'storiesRecyclerView'", RecyclerView.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'controlsLayout'", GridButtonBar.class);
    // The fab and tab layout ids come from a different R class than the other four views.
    target.addButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.fab, "field 'addButton'", FloatingActionButton.class);
    target.emptyStateLayout = Utils.findRequiredView(source, R.id.layout_empty_state, "field 'emptyStateLayout'");
    target.tabLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StoriesGridFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.storiesRecyclerView = null;
    target.controlsLayout = null;
    target.addButton = null;
    target.emptyStateLayout = null;
    target.tabLayout = null;
  }
}
