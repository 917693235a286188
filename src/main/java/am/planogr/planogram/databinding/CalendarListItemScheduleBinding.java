/*
 * Binds the calendar_list_item_schedule layout, a SwipeRevealLayout with an actions child and a
 * content child. bind finds each child by id and binds it with its own class:
 * CalendarListSlideActionsBinding for actions, and the full CalendarListItemBinding for content.
 * Because of that, the content include must hold all sixteen views that CalendarListItemBinding
 * requires, or its bind throws.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class CalendarListItemScheduleBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CalendarListSlideActionsBinding actions;

  @NonNull
  public final CalendarListItemBinding content;

  @NonNull
  public final SwipeRevealLayout swiper;

  private CalendarListItemScheduleBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull CalendarListSlideActionsBinding actions,
      @NonNull CalendarListItemBinding content, @NonNull SwipeRevealLayout swiper) {
    this.rootView = rootView;
    this.actions = actions;
    this.content = content;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the SwipeRevealLayout root is returned, then adds it to parent only
    // on request. A non-null parent is needed in that case.
    View root = inflater.inflate(R.layout.calendar_list_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListItemScheduleBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    missingId: {
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Binding right after the lookup means a missing view inside the actions include throws
      // before content is checked.
      CalendarListSlideActionsBinding binding_actions = CalendarListSlideActionsBinding.bind(actions);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // This reuses the standalone list-item binding, so the fields under content have the same
      // types and rules as a CalendarListItemBinding.
      CalendarListItemBinding binding_content = CalendarListItemBinding.bind(content);

      // swiper is the root itself, not a separate child. Both references point to one object, and
      // the cast requires a SwipeRevealLayout root.
      SwipeRevealLayout swiper = (SwipeRevealLayout) rootView;

      return new CalendarListItemScheduleBinding((SwipeRevealLayout) rootView, binding_actions,
          binding_content, swiper);
    }
    // Only a missing actions or content child reaches this path. Views missing deeper down are
    // reported by the nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
