/*
 * Inflates the empty-grid-load dialog and exposes its cta button and its empty-state title and
 * message text views as public final fields. The one-argument inflate delegates with no parent.
 * The three-argument one inflates, attaches if asked, then calls bind, which checks each ID in
 * turn and throws on the first missing one.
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

public final class DialogEmptyGridLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final MaterialTextView emptyMessage;

  @NonNull
  public final MaterialTextView emptyTitle;

  private DialogEmptyGridLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cta, @NonNull MaterialTextView emptyMessage,
      @NonNull MaterialTextView emptyTitle) {
    this.rootView = rootView;
    this.cta = cta;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyGridLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, with attachToRoot false.
   * addView runs separately, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogEmptyGridLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_empty_grid_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in the order cta, empty_message, empty_title. If both text views are missing,
   * only empty_message is named, because the block exits at the first null.
   */
  @NonNull
  public static DialogEmptyGridLoadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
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

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException instead of producing the missing-ID message.
      return new DialogEmptyGridLoadBinding((ConstraintLayout) rootView, cta, emptyMessage,
          emptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
