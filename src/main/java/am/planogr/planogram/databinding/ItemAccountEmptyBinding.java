/*
 * Binds a view inflated from item_account_empty, exposing a guideline and two text views, the
 * title and the message. Inflation and binding work as in the other row classes: inflate delegates
 * to bind, and bind either returns a fully populated instance or throws. No state is kept beyond
 * the final view references.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * #ItemAccountEmptyBinding Corresponding item_account_empty.xml file layout
 */
public final class ItemAccountEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout guideline. bind requires it like the text views, so removing it from the
   * layout makes binding fail even though nothing is displayed for it.
   */
  @NonNull
  public final Guideline centerGl;

  @NonNull
  public final MaterialTextView emptyMessage;

  @NonNull
  public final MaterialTextView emptyTitle;

  private ItemAccountEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGl,
      @NonNull MaterialTextView emptyMessage, @NonNull MaterialTextView emptyTitle) {
    this.rootView = rootView;
    this.centerGl = centerGl;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that attach the view themselves later, for example a list
    // adapter returning it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so it can build layout params; attaching is done by hand
    // below, so the returned root is always the layout's top view.
    View root = inflater.inflate(R.layout.item_account_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.center_gl;
      Guideline centerGl = ViewBindings.findChildViewById(rootView, id);
      if (centerGl == null) {
        break missingId;
      }

      id = R.id.empty_message;
      MaterialTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      MaterialTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // Only a root that is a ConstraintLayout passes this cast. Another root type fails here with
      // ClassCastException rather than with the missing-view error below.
      return new ItemAccountEmptyBinding((ConstraintLayout) rootView, centerGl, emptyMessage,
          emptyTitle);
    }
    // The label break lands here with id equal to the first absent child, e.g. empty_title when
    // the other two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
