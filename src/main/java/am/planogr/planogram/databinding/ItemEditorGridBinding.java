/*
 * Binds the item_editor_grid card: a CardView root containing a container frame, delete and video
 * icons, two grid image views for the image and the selector, and a title text. inflate builds the
 * view tree with the parent's layout params, attaches it only when asked, and passes it to bind.
 * bind fetches the six children in a fixed order and stops at the first missing one by throwing a
 * NullPointerException that names it. The root is exposed both through getRoot and through the
 * public root field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemEditorGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView editorGridItemDelete;

  @NonNull
  public final GridImageView editorGridItemImage;

  @NonNull
  public final GridImageView editorGridItemSelector;

  @NonNull
  public final MaterialTextView editorGridItemTitle;

  @NonNull
  public final ImageView editorGridItemVideoIcon;

  /**
   * Holds the same CardView object as rootView, set from the cast in bind, so code may use either
   * this field or getRoot.
   */
  @NonNull
  public final CardView root;

  private ItemEditorGridBinding(@NonNull CardView rootView, @NonNull FrameLayout container,
      @NonNull ImageView editorGridItemDelete, @NonNull GridImageView editorGridItemImage,
      @NonNull GridImageView editorGridItemSelector,
      @NonNull MaterialTextView editorGridItemTitle, @NonNull ImageView editorGridItemVideoIcon,
      @NonNull CardView root) {
    this.rootView = rootView;
    this.container = container;
    this.editorGridItemDelete = editorGridItemDelete;
    this.editorGridItemImage = editorGridItemImage;
    this.editorGridItemSelector = editorGridItemSelector;
    this.editorGridItemTitle = editorGridItemTitle;
    this.editorGridItemVideoIcon = editorGridItemVideoIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params and returns the
    // root itself for bind.
    View root = inflater.inflate(R.layout.item_editor_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_delete;
      ImageView editorGridItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemDelete == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_image;
      GridImageView editorGridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemImage == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_selector;
      GridImageView editorGridItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemSelector == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_title;
      MaterialTextView editorGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemTitle == null) {
        break missingId;
      }

      // This ID is mixed case, unlike the snake-case IDs around it, and it must match the layout
      // exactly for the lookup to succeed.
      id = R.id.editor_grid_item_videoIcon;
      ImageView editorGridItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemVideoIcon == null) {
        break missingId;
      }

      // root is not looked up: it is the view that was passed in, cast, so it can never be
      // reported as missing, but a root that is not a CardView throws ClassCastException here.
      CardView root = (CardView) rootView;

      return new ItemEditorGridBinding((CardView) rootView, container, editorGridItemDelete,
          editorGridItemImage, editorGridItemSelector, editorGridItemTitle, editorGridItemVideoIcon,
          root);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
