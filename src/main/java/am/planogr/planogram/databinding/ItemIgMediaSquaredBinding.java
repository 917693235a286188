/*
 * Binds the item_ig_media_squared layout: a FrameLayout root holding a GridImageView photo, a
 * video icon and a view with id multi. Rows are built either by inflate, which passes the fresh
 * root on to bind, or by calling bind on a root inflated elsewhere. bind requires all three
 * children and throws on the first gap, so every field of a constructed instance is set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIgMediaSquaredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with id image_photo must be a GridImageView, or assigning the lookup result in bind
   * throws ClassCastException.
   */
  @NonNull
  public final GridImageView imagePhoto;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final AppCompatImageView multi;

  private ItemIgMediaSquaredBinding(@NonNull FrameLayout rootView,
      @NonNull GridImageView imagePhoto, @NonNull ImageView imageVideoIcon,
      @NonNull AppCompatImageView multi) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.imageVideoIcon = imageVideoIcon;
    this.multi = multi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIgMediaSquaredBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIgMediaSquaredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ig_media_squared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIgMediaSquaredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run photo, then video icon, then multi; the first null sets the id reported below.
    missingId: {
      id = R.id.image_photo;
      GridImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.multi;
      AppCompatImageView multi = ViewBindings.findChildViewById(rootView, id);
      if (multi == null) {
        break missingId;
      }

      return new ItemIgMediaSquaredBinding((FrameLayout) rootView, imagePhoto, imageVideoIcon,
          multi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
