/*
 * Binds R.layout.layout_grid_missing_footer, a ConstraintLayout holding an importPost button and a
 * title text. inflate creates the view tree and passes it to bind. bind requires both children and
 * throws with the ID of the first one missing, so a returned binding has both fields set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutGridMissingFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton importPost;

  @NonNull
  public final MaterialTextView title;

  private LayoutGridMissingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton importPost, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.importPost = importPost;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridMissingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridMissingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_grid_missing_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridMissingFooterBinding bind(@NonNull View rootView) {
    // The views are checked in the order importPost, then title, and id holds whichever lookup
    // failed; if both are absent, the message names import_post.
    int id;
    missingId: {
      id = R.id.import_post;
      MaterialButton importPost = ViewBindings.findChildViewById(rootView, id);
      if (importPost == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, after both children are found, so a root of the wrong type throws
      // ClassCastException only at this point.
      return new LayoutGridMissingFooterBinding((ConstraintLayout) rootView, importPost, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
