/*
 * Binds the single_item_selection_layout views to final fields: a name text, a Guideline and a
 * selection indicator image under a ConstraintLayout root. The inflate overloads produce the view
 * tree and hand it to bind. bind resolves the three children in a fixed order and either builds
 * the binding with all of them or throws, naming the first id it could not find.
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

public final class SingleItemSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView name;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper, yet bind still requires it,
   * so removing it from the layout makes binding throw.
   */
  @NonNull
  public final Guideline selectGl;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  private SingleItemSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SingleItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleItemSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView, so the value
    // passed to bind is always the inflated root; an attaching inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.single_item_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleItemSelectionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order: name, then select_gl, then selection_indicator. If both name and
      // the indicator are absent, the message names only name.
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_gl;
      Guideline selectGl = ViewBindings.findChildViewById(rootView, id);
      if (selectGl == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      AppCompatImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      return new SingleItemSelectionLayoutBinding((ConstraintLayout) rootView, name, selectGl,
          selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
