/*
 * Binds the qs_carousel_cell layout to typed fields: a ConstraintLayout root containing two nested
 * ConstraintLayouts, two image views and two text views. inflate creates the tree detached and
 * optionally adds it to the given parent. bind then finds all six children by id, in alphabetical
 * order of id, before constructing the instance. A missing child stops the search at that point
 * and is reported by its resource name in a NullPointerException.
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

import com.google.android.material.textview.MaterialTextView;

public final class QsCarouselCellBinding implements ViewBinding {
  /**
   * Returned by getRoot. cell is looked up below this view, so it is a separate, nested
   * ConstraintLayout rather than the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ConstraintLayout metadata;

  @NonNull
  public final AppCompatImageView recommendedProvider;

  @NonNull
  public final AppCompatImageView removeQs;

  @NonNull
  public final MaterialTextView signifyScheduled;

  @NonNull
  public final MaterialTextView time;

  private QsCarouselCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cell, @NonNull ConstraintLayout metadata,
      @NonNull AppCompatImageView recommendedProvider, @NonNull AppCompatImageView removeQs,
      @NonNull MaterialTextView signifyScheduled, @NonNull MaterialTextView time) {
    this.rootView = rootView;
    this.cell = cell;
    this.metadata = metadata;
    this.recommendedProvider = recommendedProvider;
    this.removeQs = removeQs;
    this.signifyScheduled = signifyScheduled;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsCarouselCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsCarouselCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, while a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.qs_carousel_cell, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsCarouselCellBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still holding its resource id, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.cell;
      ConstraintLayout cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.metadata;
      ConstraintLayout metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.recommended_provider;
      AppCompatImageView recommendedProvider = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProvider == null) {
        break missingId;
      }

      id = R.id.remove_qs;
      AppCompatImageView removeQs = ViewBindings.findChildViewById(rootView, id);
      if (removeQs == null) {
        break missingId;
      }

      id = R.id.signify_scheduled;
      MaterialTextView signifyScheduled = ViewBindings.findChildViewById(rootView, id);
      if (signifyScheduled == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Casting rootView requires the cell layout's root to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new QsCarouselCellBinding((ConstraintLayout) rootView, cell, metadata,
          recommendedProvider, removeQs, signifyScheduled, time);
    }
    // Example: if there is no remove_qs view, the first three lookups succeed and the message ends
    // in id/remove_qs after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
