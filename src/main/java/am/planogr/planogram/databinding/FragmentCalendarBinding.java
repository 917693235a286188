/*
 * Wraps fragment_calendar, a LinearLayout root holding an EndlessRecyclerView schedule list, a
 * FrameLayout and a SwipeRefreshLayout. Both inflate overloads go through bind. bind finds the
 * three children by id in that order, then either builds the binding or throws with the name of
 * the first missing id.
 */
package am.planogr.planogram.databinding;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EndlessRecyclerView, so bind succeeds only if the view under calendar_schedule_list
   * is that class or a subclass of it.
   */
  @NonNull
  public final EndlessRecyclerView calendarScheduleList;

  @NonNull
  public final FrameLayout planoCalendar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull EndlessRecyclerView calendarScheduleList, @NonNull FrameLayout planoCalendar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.calendarScheduleList = calendarScheduleList;
    this.planoCalendar = planoCalendar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent, if any, only supplies layout params. Attachment happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id still holds the failing lookup. For example, if only swipeRefreshLayout is
    // absent, the first two lookups succeed and the message names swipeRefreshLayout.
    missingId: {
      id = R.id.calendar_schedule_list;
      EndlessRecyclerView calendarScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (calendarScheduleList == null) {
        break missingId;
      }

      id = R.id.plano_calendar;
      FrameLayout planoCalendar = ViewBindings.findChildViewById(rootView, id);
      if (planoCalendar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a wrong root type
      // never hides a missing child.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarScheduleList,
          planoCalendar, swipeRefreshLayout);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
