/*
 * Holds typed references to the views of one day-of-week selection row. inflate builds
 * R.layout.day_of_week_selection and passes its root to bind. bind finds the name text, the
 * select_gl guideline and the selection indicator image, then wraps them with the ConstraintLayout
 * root. If any of the three is missing, bind throws a NullPointerException naming the first absent
 * resource instead of returning a partial holder.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class DayOfWeekSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final Guideline selectGl;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  private DayOfWeekSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView name, @NonNull Guideline selectGl,
      @NonNull AppCompatImageView selectionIndicator) {
    this.rootView = rootView;
    this.name = name;
    this.selectGl = selectGl;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayOfWeekSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayOfWeekSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the addView below, so
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.day_of_week_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayOfWeekSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run name, then select_gl, then selection_indicator. When several are missing, only
      // the first of these ends up in the error message.
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_gl;
      // A Guideline is itself a view in the tree, so it is found by id like the others and must be
      // present.
      Guideline selectGl = ViewBindings.findChildViewById(rootView, id);
      if (selectGl == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      AppCompatImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DayOfWeekSelectionBinding((ConstraintLayout) rootView, name, selectGl,
          selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
