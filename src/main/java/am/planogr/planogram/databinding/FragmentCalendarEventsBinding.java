/*
 * Wraps fragment_calendar_events: a LinearLayout root with a RecyclerView event list, a
 * SocialCalendar and a SwipeRefreshLayout. Both inflate overloads go through bind, which resolves
 * the three children by id in that order and throws, naming the first one missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.calendar.views.SocialCalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventList;

  /**
   * Typed as SocialCalendar, so bind succeeds only if the view under R.id.social is that class or
   * a subclass of it.
   */
  @NonNull
  public final SocialCalendar social;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCalendarEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eventList, @NonNull SocialCalendar social,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.eventList = eventList;
    this.social = social;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params; the attach below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id names the first lookup that returned null. For example, a layout lacking
    // event_list fails at once, with social and swipeRefreshLayout never looked up.
    missingId: {
      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.social;
      SocialCalendar social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children have been found.
      return new FragmentCalendarEventsBinding((LinearLayout) rootView, eventList, social,
          swipeRefreshLayout);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
