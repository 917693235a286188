/*
 * Extends the toolbar binding to also bind a bottom bar and a control bar, both required, and
 * clears them before the toolbar fields on unbind.
 */
package am.planogr.planogram;

import am.planogr.planogram.view.bar.PGBottomBar;
import am.planogr.planogram.view.grid.bar.GridButtonBar;

import android.view.View;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The base constructor runs first, so the toolbar fields are set before these two lookups.
    super(target, source);

    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.nav_bottom_bar, "field 'bottomBar'", PGBottomBar.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.layout_controls, "field 'controlsLayout'", GridButtonBar.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.controlsLayout = null;

    // Chained last so the base binding's own target check and toolbar clearing also run; the base
    // keeps its own private target.
    super.unbind();
  }
}
