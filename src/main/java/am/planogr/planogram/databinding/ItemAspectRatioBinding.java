/*
 * Binds a view from item_aspect_ratio to a tick image, a ratio label and an AspectRatioShape
 * preview from the cropping package. The static inflate overloads create the view and then bind
 * it; bind can also wrap a view created elsewhere. Fields are final and set once in the private
 * constructor, so one binding always refers to one inflated hierarchy.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.cropping.view.AspectRatioShape;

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
 * #ItemAspectRatioBinding Corresponding item_aspect_ratio.xml file layout
 */
public final class ItemAspectRatioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAutoPostEnabled;

  @NonNull
  public final MaterialTextView textAspectRatio;

  /**
   * The lookup is generic, so the assignment casts to AspectRatioShape. A view with this id of any
   * other class throws ClassCastException instead of being reported missing.
   */
  @NonNull
  public final AspectRatioShape viewPreviewShape;

  private ItemAspectRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAutoPostEnabled, @NonNull MaterialTextView textAspectRatio,
      @NonNull AspectRatioShape viewPreviewShape) {
    this.rootView = rootView;
    this.imageAutoPostEnabled = imageAutoPostEnabled;
    this.textAspectRatio = textAspectRatio;
    this.viewPreviewShape = viewPreviewShape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, keeping root equal to the layout's top
    // view whatever the flag.
    View root = inflater.inflate(R.layout.item_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAspectRatioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Children are checked in this fixed order, so if several are absent the message names the
      // first of them, here image_auto_post_enabled.
      id = R.id.image_auto_post_enabled;
      ImageView imageAutoPostEnabled = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoPostEnabled == null) {
        break missingId;
      }

      id = R.id.text_aspect_ratio;
      MaterialTextView textAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (textAspectRatio == null) {
        break missingId;
      }

      id = R.id.view_preview_shape;
      AspectRatioShape viewPreviewShape = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewShape == null) {
        break missingId;
      }

      // All children were found, so the constructor receives only non-null views. The root cast
      // requires a ConstraintLayout.
      return new ItemAspectRatioBinding((ConstraintLayout) rootView, imageAutoPostEnabled,
          textAspectRatio, viewPreviewShape);
    }
    // Uses the resources of rootView to map the failed id to its name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
