/*
 * Holds the views of the schedule action bar layout: its ConstraintLayout root, top and bottom
 * divider views, a horizontal scroller and the actions layout. bind finds the four children by ID
 * and throws with the resource name of the first one absent. inflate creates the layout detached,
 * adds it to the parent when asked, and binds it.
 */
package com.talsalio.android.schedule.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.schedule.details.R;

public final class ScheduleDetailsActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any type with this ID passes the lookup.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ConstraintLayout layoutScheduleActions;

  @NonNull
  public final HorizontalScrollView scroller;

  private ScheduleDetailsActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull ConstraintLayout layoutScheduleActions, @NonNull HorizontalScrollView scroller) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.layoutScheduleActions = layoutScheduleActions;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailsActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only gives layout params; attachToParent true adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_details_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailsActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the
    // missing ID.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.layout_schedule_actions;
      ConstraintLayout layoutScheduleActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleActions == null) {
        break missingId;
      }

      id = R.id.scroller;
      HorizontalScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ScheduleDetailsActionBarBinding((ConstraintLayout) rootView, dividerBottom,
          dividerTop, layoutScheduleActions, scroller);
    }
    // getResourceName turns the ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
