/*
 * Binds the analyze_selection_sheet_item layout: inflate builds the tree and passes it to bind.
 * bind finds the icon, name, select_gl guideline and selection indicator among the root's
 * descendants and stores them in final fields beside the ConstraintLayout root. Here every field
 * comes from a search below the root; none is the root itself. The lookups stop at the first
 * absent id and throw instead of returning a partial binding.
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

public final class AnalyzeSelectionSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final Guideline selectGl;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  private AnalyzeSelectionSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView name, @NonNull Guideline selectGl,
      @NonNull AppCompatImageView selectionIndicator) {
    this.rootView = rootView;
    this.icon = icon;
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
  public static AnalyzeSelectionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeSelectionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root rather than the parent. The addView below
    // attaches it on request, and with attachToParent true that needs a non-null parent.
    View root = inflater.inflate(R.layout.analyze_selection_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeSelectionSheetItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    // The checks run in a fixed order, so if both icon and name are absent, only icon is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      // Even after every child is found, this cast throws ClassCastException if the root passed to
      // bind is not a ConstraintLayout.
      return new AnalyzeSelectionSheetItemBinding((ConstraintLayout) rootView, icon, name,
          selectGl, selectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
