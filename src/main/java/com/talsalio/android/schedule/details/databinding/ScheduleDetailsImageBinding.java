/*
 * Builds an object that holds typed references to the schedule_details_image layout's
 * ConstraintLayout root and five of its child views. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or call bind on a view that is already
 * inflated. bind looks up each child by id and calls the private constructor only after every
 * lookup succeeds, so no field is ever null once the object exists.
 */
package com.talsalio.android.schedule.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.schedule.details.R;

public final class ScheduleDetailsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageFrame;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final AppCompatImageView imageScheduleThumbnail;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textAddMedia;

  @NonNull
  public final MaterialTextView textScheduleTitle;

  private ScheduleDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageFrame, @NonNull ImageView imageMultiIcon,
      @NonNull AppCompatImageView imageScheduleThumbnail, @NonNull ImageView imageVideoIcon,
      @NonNull MaterialTextView textAddMedia, @NonNull MaterialTextView textScheduleTitle) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.imageMultiIcon = imageMultiIcon;
    this.imageScheduleThumbnail = imageScheduleThumbnail;
    this.imageVideoIcon = imageVideoIcon;
    this.textAddMedia = textAddMedia;
    this.textScheduleTitle = textScheduleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand afterward. A non-null parent
    // still supplies layout params, but attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.schedule_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailsImageBinding bind(@NonNull View rootView) {
    // Tracks the id of the child currently being looked up, for the error message.
    int id;
    // A lookup that returns null breaks out of this labeled block with id still holding that
    // child's id. This skips the return, so only the first missing view is reported.
    missingId: {
      // The root itself serves as the image frame and needs no lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout imageFrame = (ConstraintLayout) rootView;

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_schedule_thumbnail;
      AppCompatImageView imageScheduleThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageScheduleThumbnail == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.text_add_media;
      MaterialTextView textAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (textAddMedia == null) {
        break missingId;
      }

      id = R.id.text_schedule_title;
      MaterialTextView textScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ScheduleDetailsImageBinding((ConstraintLayout) rootView, imageFrame,
          imageMultiIcon, imageScheduleThumbnail, imageVideoIcon, textAddMedia, textScheduleTitle);
    }
    // For example, if text_add_media is absent, id equals R.id.text_add_media and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
