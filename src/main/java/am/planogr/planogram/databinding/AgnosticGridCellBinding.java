/*
 * Wraps the agnostic_grid_cell layout. It either inflates the layout or takes a root that is
 * already inflated, finds eight required child views by ID, and keeps them as typed final fields
 * beside the card root. Both inflate overloads end in bind, so every instance comes from the same
 * lookup, and the private constructor only stores the references. bind stops at the first absent
 * child, so a binding never holds a null field. Callers read the public fields directly; nothing
 * here changes the views.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridAutopostImage;
import am.planogr.planogram.view.grid.GridImageMetadataContainer;
import am.planogr.planogram.view.grid.GridScheduleImage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class AgnosticGridCellBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final GridAutopostImage autopostBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageInstagramIcon;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final GridImageMetadataContainer meta;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final GridScheduleImage statusBadge;

  private AgnosticGridCellBinding(@NonNull MaterialCardView rootView,
      @NonNull GridAutopostImage autopostBadge, @NonNull ImageView image,
      @NonNull ImageView imageInstagramIcon, @NonNull ImageView imageMultiIcon,
      @NonNull ImageView imageVideoIcon, @NonNull GridImageMetadataContainer meta,
      @NonNull ProgressBar progress, @NonNull GridScheduleImage statusBadge) {
    this.rootView = rootView;
    this.autopostBadge = autopostBadge;
    this.image = image;
    this.imageInstagramIcon = imageInstagramIcon;
    this.imageMultiIcon = imageMultiIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.meta = meta;
    this.progress = progress;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgnosticGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that need a container are ignored. The view
    // also stays detached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgnosticGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the cell root and not the parent.
    // When attachToParent is true, the root is added on the next step; a null parent in that case
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.agnostic_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgnosticGridCellBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each step stores its ID before searching, so a break leaves id at the first missing view.
    // For example, if both image and meta are absent, the message names image, because image is
    // checked second and meta sixth.
    missingId: {
      id = R.id.autopost_badge;
      // findChildViewById searches below rootView and returns null when no view has that ID. The
      // result is assigned to the declared type, so a view of another class with this ID throws
      // ClassCastException.
      GridAutopostImage autopostBadge = ViewBindings.findChildViewById(rootView, id);
      if (autopostBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_instagram_icon;
      ImageView imageInstagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagramIcon == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.meta;
      GridImageMetadataContainer meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_badge;
      GridScheduleImage statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // MaterialCardView.
      return new AgnosticGridCellBinding((MaterialCardView) rootView, autopostBadge, image,
          imageInstagramIcon, imageMultiIcon, imageVideoIcon, meta, progress, statusBadge);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
