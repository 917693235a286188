/*
 * Gives typed access to the camera preview layout: a PreviewView viewfinder, a FrameLayout for
 * extra views, and the root ConstraintLayout, which is exposed both as view and through getRoot.
 * inflate builds the tree, and bind checks the two child ids and throws if either is absent.
 */
package com.talsalio.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.camera.R;

public final class CameraPreviewBinding implements ViewBinding {

  @NonNull
  public final FrameLayout extraViews;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  private final ConstraintLayout rootView;

  private CameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout extraViews, @NonNull ConstraintLayout view,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.extraViews = extraViews;
    this.view = view;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing view in the
    // exception below.
    missingId: {
      id = R.id.extra_views;
      FrameLayout extraViews = ViewBindings.findChildViewById(rootView, id);
      if (extraViews == null) {
        break missingId;
      }

      // The view field is the root itself, so it is cast rather than looked up; view and rootView
      // are the same object, and the cast throws ClassCastException for any other root type.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      return new CameraPreviewBinding((ConstraintLayout) rootView, extraViews, view, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
