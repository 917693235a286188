/*
 * Binds the analyze_blocker layout, a ConstraintLayout root holding a lock image, a title, a
 * description and a button. bind resolves four children by ID and also exposes the root a second
 * time as blockingRoot, so getRoot() and blockingRoot are the same object. Both inflate overloads
 * end in bind, and a missing child aborts with an exception instead of producing a partial
 * binding.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AnalyzeBlockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind sets it from the root itself rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout blockingRoot;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final MaterialTextView title;

  private AnalyzeBlockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blockingRoot, @NonNull MaterialButton cta,
      @NonNull MaterialTextView description, @NonNull AppCompatImageView lock,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.blockingRoot = blockingRoot;
    this.cta = cta;
    this.description = description;
    this.lock = lock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root, then added
    // to parent only on request. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.analyze_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeBlockerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The root is taken as blockingRoot without a lookup, so it cannot be reported missing. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout blockingRoot = (ConstraintLayout) rootView;

      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AnalyzeBlockerBinding((ConstraintLayout) rootView, blockingRoot, cta, description,
          lock, title);
    }
    // Only reached through a break, with id naming the first of cta, description, lock and title
    // that was not found. For example, a layout lacking only title reports title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
