/*
 * Holds typed references to the views of the camera capture footer layout. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each required child by id and stops at
 * the first one that is absent. When every child is found, bind hands them all to the private
 * constructor. The root must be a ConstraintLayout.
 */
package com.talsalio.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.camera.R;

public final class CameraCaptureFooterBinding implements ViewBinding {

  @NonNull
  public final AppCompatImageButton capture;

  @NonNull
  public final ConstraintLayout captureRect;

  @NonNull
  public final AppCompatImageView frontBack;

  @NonNull
  public final View shutter;

  @NonNull
  public final AppCompatImageButton upNav;

  @NonNull
  public final AppCompatSeekBar zoom;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the binding.
   */
  private CameraCaptureFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton capture, @NonNull ConstraintLayout captureRect,
      @NonNull AppCompatImageView frontBack, @NonNull View shutter,
      @NonNull AppCompatImageButton upNav, @NonNull AppCompatSeekBar zoom) {
    this.rootView = rootView;
    this.capture = capture;
    this.captureRect = captureRect;
    this.frontBack = frontBack;
    this.shutter = shutter;
    this.upNav = upNav;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCaptureFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCaptureFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the adding is left to the step below; parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.camera_capture_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCaptureFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view; e.g. if
    // capture and capture_rect are found but front_back is not, the exception names front_back.
    missingId: {
      id = R.id.capture;
      AppCompatImageButton capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.capture_rect;
      ConstraintLayout captureRect = ViewBindings.findChildViewById(rootView, id);
      if (captureRect == null) {
        break missingId;
      }

      id = R.id.front_back;
      AppCompatImageView frontBack = ViewBindings.findChildViewById(rootView, id);
      if (frontBack == null) {
        break missingId;
      }

      id = R.id.shutter;
      View shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.up_nav;
      AppCompatImageButton upNav = ViewBindings.findChildViewById(rootView, id);
      if (upNav == null) {
        break missingId;
      }

      id = R.id.zoom;
      AppCompatSeekBar zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CameraCaptureFooterBinding((ConstraintLayout) rootView, capture, captureRect,
          frontBack, shutter, upNav, zoom);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
