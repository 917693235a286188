/*
 * Binds the item_editor_list card: a CardView root whose children include a ConstraintLayout
 * container, a match-height main image, icons for delete, error alert, reel, selection and video,
 * and a title text. It reuses the editor_grid_item IDs that ItemEditorGridBinding also looks up,
 * but with different view types for the container, the image and the selector. inflate creates the
 * tree with parent-derived layout params, attaches it only on request, and forwards to bind. bind
 * resolves the eight children in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first one missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchHeightImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemEditorListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout here, whereas the grid binding's container is a FrameLayout; code shared
   * between the two item kinds can only treat it as a ViewGroup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView editorGridItemDelete;

  /**
   * The error alert and the reel icon have no counterpart in ItemEditorGridBinding, so code shared
   * between the list and grid items cannot rely on them.
   */
  @NonNull
  public final ImageView editorGridItemErrorAlert;

  @NonNull
  public final MatchHeightImageView editorGridItemImage;

  @NonNull
  public final AppCompatImageView editorGridItemReelIcon;

  /**
   * A plain ImageView here, while ItemEditorGridBinding types its selector as a GridImageView.
   */
  @NonNull
  public final ImageView editorGridItemSelector;

  @NonNull
  public final MaterialTextView editorGridItemTitle;

  @NonNull
  public final ImageView editorGridItemVideoIcon;

  /**
   * Same CardView object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final CardView root;

  private ItemEditorListBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView editorGridItemDelete, @NonNull ImageView editorGridItemErrorAlert,
      @NonNull MatchHeightImageView editorGridItemImage,
      @NonNull AppCompatImageView editorGridItemReelIcon,
      @NonNull ImageView editorGridItemSelector, @NonNull MaterialTextView editorGridItemTitle,
      @NonNull ImageView editorGridItemVideoIcon, @NonNull CardView root) {
    this.rootView = rootView;
    this.container = container;
    this.editorGridItemDelete = editorGridItemDelete;
    this.editorGridItemErrorAlert = editorGridItemErrorAlert;
    this.editorGridItemImage = editorGridItemImage;
    this.editorGridItemReelIcon = editorGridItemReelIcon;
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
  public static ItemEditorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_editor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_delete;
      ImageView editorGridItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemDelete == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_error_alert;
      ImageView editorGridItemErrorAlert = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemErrorAlert == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_image;
      // The view with this ID must be a MatchHeightImageView in this layout, or the assignment
      // throws ClassCastException; ItemEditorGridBinding reads the same ID as a GridImageView.
      MatchHeightImageView editorGridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemImage == null) {
        break missingId;
      }

      // Mixed-case ID; like editor_grid_item_videoIcon below, it must match the layout spelling
      // exactly.
      id = R.id.editor_grid_item_reelIcon;
      AppCompatImageView editorGridItemReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemReelIcon == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_selector;
      ImageView editorGridItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemSelector == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_title;
      MaterialTextView editorGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemTitle == null) {
        break missingId;
      }

      id = R.id.editor_grid_item_videoIcon;
      ImageView editorGridItemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorGridItemVideoIcon == null) {
        break missingId;
      }

      // Not looked up: the passed-in view is cast, so a root that is not a CardView throws
      // ClassCastException instead of being reported as missing.
      CardView root = (CardView) rootView;

      return new ItemEditorListBinding((CardView) rootView, container, editorGridItemDelete,
          editorGridItemErrorAlert, editorGridItemImage, editorGridItemReelIcon,
          editorGridItemSelector, editorGridItemTitle, editorGridItemVideoIcon, root);
    }
    // id is still set to the lookup that broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
