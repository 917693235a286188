/*
 * Wraps fragment_calendar_posted: a FrameLayout root with an EndlessRecyclerView, a
 * SwipeRefreshLayout and a MaterialTextView. Both inflate overloads funnel into bind, which finds
 * the three children by id in that order. bind then either builds the binding or throws, naming
 * the first id not found.
 */
package am.planogr.planogram.databinding;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentCalendarPostedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EndlessRecyclerView myRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A plain reference; any switching of its visibility against myRecyclerView is left to callers,
   * since this class sets no view state.
   */
  @NonNull
  public final MaterialTextView textNoHistory;

  private FragmentCalendarPostedBinding(@NonNull FrameLayout rootView,
      @NonNull EndlessRecyclerView myRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialTextView textNoHistory) {
    this.rootView = rootView;
    this.myRecyclerView = myRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoHistory = textNoHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarPostedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting a given parent supply layout
    // params; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_calendar_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarPostedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if only
    // text_no_history is absent, the message names text_no_history after the first two lookups
    // succeed.
    missingId: {
      id = R.id.my_recycler_view;
      EndlessRecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_history;
      MaterialTextView textNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (textNoHistory == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all lookups succeed; a root of another type then
      // fails with a ClassCastException.
      return new FragmentCalendarPostedBinding((FrameLayout) rootView, myRecyclerView,
          swipeRefreshLayout, textNoHistory);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
