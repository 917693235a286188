/*
 * Holds the views of the edit-schedule fragment layout: its CoordinatorLayout root, action bar,
 * complete-edit button, content area and image container. inflate creates the layout and hands the
 * view to bind. bind finds each required child by ID and builds the holder, throwing with the ID's
 * resource name if any is absent.
 */
package com.talsalio.android.schedule.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talsalio.android.schedule.details.R;
import com.talsalio.android.schedule.details.view.actions.ScheduleActionBar;
import com.talsalio.android.schedule.details.view.image.ScheduleImageContainer;

public final class FragmentEditScheduleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScheduleActionBar actionBar;

  @NonNull
  public final MaterialButton completeEdit;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScheduleImageContainer image;

  private FragmentEditScheduleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScheduleActionBar actionBar, @NonNull MaterialButton completeEdit,
      @NonNull ConstraintLayout content, @NonNull ScheduleImageContainer image) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.completeEdit = completeEdit;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params. The view is
    // added below when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it tests the view, so a break out of this labeled block leaves id
    // naming the first missing view for the message after it.
    missingId: {
      id = R.id.action_bar;
      ScheduleActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.complete_edit;
      MaterialButton completeEdit = ViewBindings.findChildViewById(rootView, id);
      if (completeEdit == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ScheduleImageContainer image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentEditScheduleBinding((CoordinatorLayout) rootView, actionBar, completeEdit,
          content, image);
    }
    // Reached only by a break; getResourceName returns the package:type/name form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
