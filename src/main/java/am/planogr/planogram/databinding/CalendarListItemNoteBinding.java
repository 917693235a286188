/*
 * Binds the calendar_list_item_note layout, a SwipeRevealLayout holding two included sub-layouts.
 * bind finds the actions child and the content child by id, and binds each one at once with its
 * own binding class, CalendarListSlideActionsBinding or CalendarListItemNoteContentBinding. Those
 * nested bind calls check their own children, so a failure deep inside either include surfaces
 * from this bind.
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

public final class CalendarListItemNoteBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final CalendarListSlideActionsBinding actions;

  @NonNull
  public final CalendarListItemNoteContentBinding content;

  /**
   * Refers to the same object as rootView. It is exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final SwipeRevealLayout swiper;

  private CalendarListItemNoteBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull CalendarListSlideActionsBinding actions,
      @NonNull CalendarListItemNoteContentBinding content, @NonNull SwipeRevealLayout swiper) {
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
  public static CalendarListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the SwipeRevealLayout root is returned. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.calendar_list_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListItemNoteBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    missingId: {
      id = R.id.actions;
      View actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }
      // Binding the actions child right after finding it means a missing view inside it throws
      // before the content lookup is attempted.
      CalendarListSlideActionsBinding binding_actions = CalendarListSlideActionsBinding.bind(actions);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      CalendarListItemNoteContentBinding binding_content = CalendarListItemNoteContentBinding.bind(content);

      // No lookup happens here: the root itself is cast, so the layout's top element must be a
      // SwipeRevealLayout.
      SwipeRevealLayout swiper = (SwipeRevealLayout) rootView;

      return new CalendarListItemNoteBinding((SwipeRevealLayout) rootView, binding_actions,
          binding_content, swiper);
    }
    // This path is reached only when actions or content itself is missing. Missing views inside
    // them throw from the nested bind calls with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
