/*
 * Extends the calendar binding for the Instagram fragment. It rebinds mRecyclerView after the
 * parent's lookups, and on unbind it clears that field before delegating to the parent's unbind.
 */
package am.planogr.planogram.calendar.old.views.instagram;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;
import am.planogr.planogram.calendar.old.views.CalendarPostedFragment_ViewBinding;

import android.view.View;

import butterknife.internal.Utils;

public final class InstagramCalendarPostedFragment_ViewBinding extends CalendarPostedFragment_ViewBinding {
  private InstagramCalendarPostedFragment target;

  public InstagramCalendarPostedFragment_ViewBinding(InstagramCalendarPostedFragment target, View source) {
    super(target, source);
    this.target = target;

    // This runs after super, so the view found here replaces the one the parent already stored in
    // the same field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", EndlessRecyclerView.class);
  }

  @Override
  public void unbind() {
    InstagramCalendarPostedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
