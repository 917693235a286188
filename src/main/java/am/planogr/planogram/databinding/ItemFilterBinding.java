/*
 * Holds the single CheckedTextView of the item_filter layout under its LinearLayout root. inflate
 * inflates the layout with the parent's layout params, attaches it only if asked, then calls bind.
 * bind looks up checked_text_filter and constructs the binding only when that view is found.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view bound here; a layout without it cannot produce a binding.
   */
  @NonNull
  public final CheckedTextView checkedTextFilter;

  private ItemFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkedTextFilter) {
    this.rootView = rootView;
    this.checkedTextFilter = checkedTextFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs;
    // the addView below attaches it on request.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    // The same early-exit shape as the multi-view bindings; with a single lookup, the only ID that
    // can be reported is checked_text_filter.
    missingId: {
      id = R.id.checked_text_filter;
      CheckedTextView checkedTextFilter = ViewBindings.findChildViewById(rootView, id);
      if (checkedTextFilter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFilterBinding((LinearLayout) rootView, checkedTextFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
