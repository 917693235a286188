/*
 * Exposes the three image views of the item_draft_story layout, a main image plus multi and video
 * icons, under a FrameLayout root. inflate uses the given parent for layout params, attaches only
 * on request, then calls bind; bind can also be called on a view inflated elsewhere. The three
 * lookups run in a fixed order, and the first one that returns null stops the process with a
 * NullPointerException carrying that view's resource name. A binding that is returned therefore
 * holds all three views.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDraftStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageDraftItem;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageVideoIcon;

  private ItemDraftStoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageDraftItem,
      @NonNull ImageView imageMultiIcon, @NonNull ImageView imageVideoIcon) {
    this.rootView = rootView;
    this.imageDraftItem = imageDraftItem;
    this.imageMultiIcon = imageMultiIcon;
    this.imageVideoIcon = imageVideoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The result is assigned to ImageView, so the view with this ID must be an ImageView or a
      // subclass of it, or the assignment throws ClassCastException.
      id = R.id.image_draft_item;
      ImageView imageDraftItem = ViewBindings.findChildViewById(rootView, id);
      if (imageDraftItem == null) {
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

      // The root must be a FrameLayout, or this cast throws.
      return new ItemDraftStoryBinding((FrameLayout) rootView, imageDraftItem, imageMultiIcon,
          imageVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
