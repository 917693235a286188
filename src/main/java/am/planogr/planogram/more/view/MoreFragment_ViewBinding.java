/*
 * Sets and clears MoreFragment's recyclerView field for ButterKnife; each binding can be unbound
 * once.
 */
package am.planogr.planogram.more.view;

import am.planogr.planogram.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MoreFragment's list from its root view; the list id is required.
 */
public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Throws when the root view has no view with that id or it is not a RecyclerView; the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more_item_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
