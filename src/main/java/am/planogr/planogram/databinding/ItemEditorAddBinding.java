/*
 * Wraps the item_editor_add layout, whose only view is its root: a MatchHeightImageView that
 * serves as the add button. With no children to look up, bind only checks the view for null and
 * then exposes it twice, as the root and as buttonAdd.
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

public final class ItemEditorAddBinding implements ViewBinding {
  @NonNull
  private final MatchHeightImageView rootView;

  /**
   * Refers to the same object as rootView, so a listener or state set through either one is seen
   * through both.
   */
  @NonNull
  public final MatchHeightImageView buttonAdd;

  private ItemEditorAddBinding(@NonNull MatchHeightImageView rootView,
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
  public static ItemEditorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_editor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorAddBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only guard; a null would otherwise pass through both
    // casts and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one view, so the button is the root itself cast to its type; a root
    // of any other type throws ClassCastException.
    MatchHeightImageView buttonAdd = (MatchHeightImageView) rootView;

    return new ItemEditorAddBinding((MatchHeightImageView) rootView, buttonAdd);
  }
}
