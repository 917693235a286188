/*
 * Binds the recent-search row, a LinearLayout with a delete control and a search text view, and
 * gives callers those two views as fields. bind validates both children before construction, so
 * inflate and bind together yield either a fully populated binding or an exception.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView or subclass with id button_delete satisfies the
   * lookup.
   */
  @NonNull
  public final ImageView buttonDelete;

  @NonNull
  public final MaterialTextView textSearch;

  private ItemRecentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonDelete,
      @NonNull MaterialTextView textSearch) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_search, parent, false);
    // The root was inflated against parent but not added, so this is the only attach step. A null
    // parent with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.text_search;
      MaterialTextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // Cast to LinearLayout; calling bind on a root of another type throws ClassCastException
      // after both child checks pass.
      return new ItemRecentSearchBinding((LinearLayout) rootView, buttonDelete, textSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
