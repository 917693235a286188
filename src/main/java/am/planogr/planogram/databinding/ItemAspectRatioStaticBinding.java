/*
 * Binds a view from item_aspect_ratio_static to its ratio label and preview image. It reuses the
 * ids text_aspect_ratio and view_preview_shape, but here the preview is a plain ImageView rather
 * than a custom shape. Inflation always passes through bind, which either returns a complete
 * binding or throws naming the first missing child.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * #ItemAspectRatioStaticBinding Corresponding item_aspect_ratio_static.xml file layout
 */
public final class ItemAspectRatioStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textAspectRatio;

  /**
   * Typed ImageView here. The lookup's cast follows this type, so this layout must declare an
   * ImageView (or subclass) under view_preview_shape.
   */
  @NonNull
  public final ImageView viewPreviewShape;

  private ItemAspectRatioStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textAspectRatio, @NonNull ImageView viewPreviewShape) {
    this.rootView = rootView;
    this.textAspectRatio = textAspectRatio;
    this.viewPreviewShape = viewPreviewShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAspectRatioStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAspectRatioStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_aspect_ratio_static, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked to attach. addView then uses the params the inflater
      // derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAspectRatioStaticBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.text_aspect_ratio;
      MaterialTextView textAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (textAspectRatio == null) {
        break missingId;
      }

      // Second and last lookup; if the label above was missing this line is never reached and id
      // still names text_aspect_ratio.
      id = R.id.view_preview_shape;
      ImageView viewPreviewShape = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewShape == null) {
        break missingId;
      }

      return new ItemAspectRatioStaticBinding((ConstraintLayout) rootView, textAspectRatio,
          viewPreviewShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException whose message carries the resource name of the absent
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
