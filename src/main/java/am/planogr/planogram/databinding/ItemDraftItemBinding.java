/*
 * Gives typed access to the item_draft_item layout: a FrameLayout root holding a nested container
 * frame, a grid image view, two icon image views and a title text. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only on request, then pass the root to
 * bind. bind looks up the five children in a fixed order and builds the binding only once all of
 * them are found. Because construction happens only at the end of bind, an instance never carries
 * a null view; a missing child becomes a NullPointerException that names that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemDraftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GridImageView imageDraftItem;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView textItemTitle;

  private ItemDraftItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull GridImageView imageDraftItem, @NonNull ImageView imageMultiIcon,
      @NonNull ImageView imageVideoIcon, @NonNull MaterialTextView textItemTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageDraftItem = imageDraftItem;
    this.imageMultiIcon = imageMultiIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.textItemTitle = textItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true makes inflate return the layout root
    // instead of parent; attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.item_draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out past the return and
    // lands on the error path, with id set to the failing resource.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_draft_item;
      GridImageView imageDraftItem = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_item_title;
      MaterialTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; container is looked up by ID among the root's descendants,
      // separately from the root.
      return new ItemDraftItemBinding((FrameLayout) rootView, container, imageDraftItem,
          imageMultiIcon, imageVideoIcon, textItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
