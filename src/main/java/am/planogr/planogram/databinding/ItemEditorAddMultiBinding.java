/*
 * Wraps the item_editor_add_multi layout, whose single view is its root: a MatchHeightImageView
 * used as the add button. bind checks the view for null and then exposes that same object both as
 * the root and as buttonAdd.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchHeightImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemEditorAddMultiBinding implements ViewBinding {
  @NonNull
  private final MatchHeightImageView rootView;

  /**
   * Same object as rootView; changes made through either reference apply to the one view.
   */
  @NonNull
  public final MatchHeightImageView buttonAdd;

  private ItemEditorAddMultiBinding(@NonNull MatchHeightImageView rootView,
      @NonNull MatchHeightImageView buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public MatchHeightImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorAddMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorAddMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-attach pattern as the single add item; only the layout
    // resource differs.
    View root = inflater.inflate(R.layout.item_editor_add_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorAddMultiBinding bind(@NonNull View rootView) {
    // This is the only null check, because there are no lookups that would fail first; without it,
    // casting null would succeed and leave the fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button; a root that is not a MatchHeightImageView throws ClassCastException.
    MatchHeightImageView buttonAdd = (MatchHeightImageView) rootView;

    return new ItemEditorAddMultiBinding((MatchHeightImageView) rootView, buttonAdd);
  }
}
