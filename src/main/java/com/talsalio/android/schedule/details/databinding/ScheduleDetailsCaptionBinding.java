/*
 * Holds the views of the schedule caption card: the card root, a NestedScrollView with the ID
 * root, and the caption text view. bind takes the card by casting the root and finds the two
 * children by ID, throwing with the resource name of the first one missing.
 */
package com.talsalio.android.schedule.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.schedule.details.R;

public final class ScheduleDetailsCaptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView captionCard;

  @NonNull
  public final MaterialTextView inputScheduleCaption;

  /**
   * A child view whose ID is root; it is not the layout root, which getRoot returns.
   */
  @NonNull
  public final NestedScrollView root;

  private ScheduleDetailsCaptionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView captionCard, @NonNull MaterialTextView inputScheduleCaption,
      @NonNull NestedScrollView root) {
    this.rootView = rootView;
    this.captionCard = captionCard;
    this.inputScheduleCaption = inputScheduleCaption;
    this.root = root;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailsCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailsCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; attachToParent true adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_details_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailsCaptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup: the card is the root itself, so captionCard and rootView are the same object,
      // and a root of another type throws ClassCastException.
      MaterialCardView captionCard = (MaterialCardView) rootView;

      id = R.id.input_schedule_caption;
      MaterialTextView inputScheduleCaption = ViewBindings.findChildViewById(rootView, id);
      if (inputScheduleCaption == null) {
        break missingId;
      }

      id = R.id.root;
      NestedScrollView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ScheduleDetailsCaptionBinding((MaterialCardView) rootView, captionCard,
          inputScheduleCaption, root);
    }
    // Reached only by a break, with id left at the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
