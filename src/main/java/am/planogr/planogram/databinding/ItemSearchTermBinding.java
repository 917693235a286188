/*
 * Binds the search-term row, a RelativeLayout with one keyword text view; inflate builds it and
 * bind checks that the text view exists before creating the binding.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemSearchTermBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference; it is non-null in any binding that bind returns.
   */
  @NonNull
  public final MaterialTextView textKeyword;

  private ItemSearchTermBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView textKeyword) {
    this.rootView = rootView;
    this.textKeyword = textKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout params fit that container, but added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTermBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.text_keyword;
      MaterialTextView textKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textKeyword == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSearchTermBinding((RelativeLayout) rootView, textKeyword);
    }
    // Reached only when text_keyword was not found under the root; the message carries that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
