/*
 * Binds the layout that shows a captured photo for review: an image view, a FilterCarousel,
 * buttons for close, confirm, retake, share and tune, and four Guideline views. inflate turns the
 * layout into views, and bind resolves each child id in a fixed order, throwing on the first one
 * that is absent. The private constructor then stores the views. The root ConstraintLayout is kept
 * twice, as root and as the value getRoot returns.
 */
package com.talsalio.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.camera.R;
import com.talsalio.android.image.effects.filters.FilterCarousel;

public final class CameraResultPreviewBinding implements ViewBinding {

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final Guideline center;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageButton confirm;

  @NonNull
  public final FilterCarousel filterOptions;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageButton retake;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline seventyFive;

  @NonNull
  public final AppCompatImageButton share;

  @NonNull
  public final Guideline top;

  @NonNull
  public final AppCompatImageButton tune;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Does no checks of its own; bind reaches it only once all eleven child lookups have returned
   * non-null views.
   */
  private CameraResultPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottom,
      @NonNull Guideline center, @NonNull AppCompatImageButton close,
      @NonNull AppCompatImageButton confirm, @NonNull FilterCarousel filterOptions,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageButton retake,
      @NonNull ConstraintLayout root, @NonNull Guideline seventyFive,
      @NonNull AppCompatImageButton share, @NonNull Guideline top,
      @NonNull AppCompatImageButton tune) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.center = center;
    this.close = close;
    this.confirm = confirm;
    this.filterOptions = filterOptions;
    this.image = image;
    this.retake = retake;
    this.root = root;
    this.seventyFive = seventyFive;
    this.share = share;
    this.top = top;
    this.tune = tune;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps the root as the returned
   * view; when attachToParent is true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CameraResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_result_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraResultPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the first missing view; e.g. if
    // bottom and center resolve but close does not, the message reports close and the later ids
    // are never searched.
    missingId: {
      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatImageButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.filter_options;
      // findChildViewById is generic, so the cast happens at this assignment; a view of another
      // class under this id would throw ClassCastException here.
      FilterCarousel filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.retake;
      AppCompatImageButton retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      // The root field is the layout root itself, cast instead of searched for, so root and
      // rootView refer to the same object; a root of another type makes the cast throw
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seventy_five;
      Guideline seventyFive = ViewBindings.findChildViewById(rootView, id);
      if (seventyFive == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.top;
      Guideline top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tune;
      AppCompatImageButton tune = ViewBindings.findChildViewById(rootView, id);
      if (tune == null) {
        break missingId;
      }

      return new CameraResultPreviewBinding((ConstraintLayout) rootView, bottom, center, close,
          confirm, filterOptions, image, retake, root, seventyFive, share, top, tune);
    }
    // Resolves the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
