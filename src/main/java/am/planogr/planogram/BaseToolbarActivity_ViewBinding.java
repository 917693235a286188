/*
 * Finds a toolbar-style activity's views by id under a root view, stores them in the activity's
 * fields, and clears them again on unbind, which may run only once.
 */
package am.planogr.planogram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
  private BaseToolbarActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, so appBar and titleImage
    // may be null; the required lookups throw instead.
    target.appBar = Utils.findOptionalViewAsType(source, com.talsalio.android.R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleText'", TextView.class);
    target.titleImage = Utils.findOptionalViewAsType(source, R.id.image_talsalio_logo, "field 'titleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseToolbarActivity target = this.target;
    // Clearing target before the fields makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.titleText = null;
    target.titleImage = null;
  }
}
