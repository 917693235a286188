/*
 * Wires a CalendarPostedFragment's refresh layout, endless recycler and empty-history text from a
 * root view, and releases them on unbind. Subclasses call this constructor first and this unbind
 * last, so its lookups run before theirs and its clearing runs after theirs.
 */
package am.planogr.planogram.calendar.old.views;

import am.planogr.corelib.listener.EndlessRecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsalio.android.R;

public class CalendarPostedFragment_ViewBinding implements Unbinder {
  private CalendarPostedFragment target;

  public CalendarPostedFragment_ViewBinding(CalendarPostedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.my_recycler_view, "field 'mRecyclerView'", EndlessRecyclerView.class);
    target.noHistoryTextView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_no_history, "field 'noHistoryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarPostedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.noHistoryTextView = null;
  }
}
