/*
 * Binds the activity_cropping layout, a RelativeLayout root containing an included app bar, an
 * update button, an actions container, a CropImageView, a RecyclerView of aspect presets and a
 * ProgressBar. inflate builds the tree and calls bind. bind fetches each child by id, wraps the
 * app bar view in its own LayoutAppbarBinding, and returns the holder or throws naming the first
 * id not found.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public final class ActivityCroppingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested app bar binding rather than the raw view, so its contents are reached through
   * bar.
   */
  @NonNull
  public final LayoutAppbarBinding bar;

  @NonNull
  public final MaterialButton buttonUpdate;

  @NonNull
  public final LinearLayout containerActions;

  /**
   * Comes from the com.canhub.cropper library; the view under image_crop_view must be of this
   * class, or the assignment in bind fails.
   */
  @NonNull
  public final CropImageView imageCropView;

  @NonNull
  public final RecyclerView listAspectPresets;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityCroppingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAppbarBinding bar, @NonNull MaterialButton buttonUpdate,
      @NonNull LinearLayout containerActions, @NonNull CropImageView imageCropView,
      @NonNull RecyclerView listAspectPresets, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bar = bar;
    this.buttonUpdate = buttonUpdate;
    this.containerActions = containerActions;
    this.imageCropView = imageCropView;
    this.listAspectPresets = listAspectPresets;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent before bind runs, so a missing view throws with the root already
   * attached.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bar, button_update, container_actions, image_crop_view, list_aspect_presets and
   * progress_bar in that order; the first null ends the search.
   */
  @NonNull
  public static ActivityCroppingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The nested binding is built as soon as bar is found, before the remaining lookups.
      LayoutAppbarBinding binding_bar = LayoutAppbarBinding.bind(bar);

      id = R.id.button_update;
      MaterialButton buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.container_actions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.image_crop_view;
      CropImageView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.list_aspect_presets;
      RecyclerView listAspectPresets = ViewBindings.findChildViewById(rootView, id);
      if (listAspectPresets == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ActivityCroppingBinding((RelativeLayout) rootView, binding_bar, buttonUpdate,
          containerActions, imageCropView, listAspectPresets, progressBar);
    }
    // getResourceName gives package:type/entry, so a missing progress bar reports a name ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
